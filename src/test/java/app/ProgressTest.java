/*
 * Tests the progress marks of a sura, opened as option row 4 of playback. Marking takes an ayah
 * number in an overlay, rows read "آیة : n", and entries go to ProgressStore under the sura number
 * in the order added. The sura's index row then shows the performed mark, and marks can be played,
 * deleted and listed for every sura from menu frame 3.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import sama.framework.app.MessageDialog;
import unnamed.NoteOverlay;
import unnamed.ProgressStore;
import unnamed.Resources;
import unnamed.VerseItem;

public class ProgressTest {
	@BeforeClass
	public static void boot() throws Exception {
		Host.boot();
	}

	private static AyahListScreen openMarks(int sura) throws Exception {
		Host.openSura(sura);
		Host.option(4);
		return (AyahListScreen) Host.current();
	}

	private static void mark(String ayah) {
		Host.option(0);
		Host.type(ayah);
		// -7 confirms the ayah typed in the overlay.
		Host.keys(-7);
	}

	/** Waits for the missing-recitation message of the playback just opened and answers it. */
	private static PlaybackScreen playback() throws Exception {
		Host.await(() -> Host.current() instanceof MessageDialog);
		Host.keys(-5);
		return (PlaybackScreen) Host.current();
	}

	@Test
	public void markListPlayDeleteAndListEveryMark() throws Exception {
		AyahListScreen marks = openMarks(112);
		mark("2");
		mark("4");
		// Sura 112 is cached with 4 ayahs and ayah 9 is refused, so only 2 rows remain.
		mark("9");
		assertSame(marks, Host.current());
		assertEquals(2, marks.list.size());
		assertTrue(Arrays.equals(Resources.getFont().encode("آیة : 4"), marks.list.getItem(1).getCodes()));
		assertTrue(((VerseItem) QuranIndexScreen.getInstance().getItem(111)).performed);

		marks.list.select(1);
		Host.keys(-5);
		// Row 1 holds ayah 4, so playback opens at chunk 4.
		assertEquals(4, PlaybackScreen.getChunkIndex(playback()));
		assertEquals(112, QuranIndexScreen.getInstance().getCurrentId());

		marks = openMarks(112);
		marks.list.select(0);
		Host.option(2);
		Host.keys(-5);
		assertEquals(1, marks.list.size());
		// After row 0 (ayah 2) is deleted, a fresh store read holds only 4.
		assertEquals(Arrays.asList(new Integer(4)), new ProgressStore().getEntries(112));

		QuranIndexScreen.getInstance().selectItem(0);
		Host.openMenuItem(3);
		SurahListScreen all = (SurahListScreen) Host.current();
		assertEquals(1, all.list.size());
		// Rows of the all-suras list read "name: ayah".
		assertTrue(Arrays.equals(Resources.getFont().encode(SuraTable.names[111] + ": 4"), all.list.getItem(0).getCodes()));
		Host.keys(-5);
		assertEquals(4, PlaybackScreen.getChunkIndex(playback()));
		assertEquals(112, QuranIndexScreen.getInstance().getCurrentId());

		// Four short ayahs let playback from the mark list finish sura 112 and move on to 113.
		Host.cache(Host.card, 112, 4, 5);
		marks = openMarks(112);
		Host.keys(-5);
		playback();
		assertEquals(113, QuranIndexScreen.getInstance().getCurrentId());
		Host.keys(-6);
		assertSame(marks, Host.current());
		mark("2");
		// Back returns to the marks of 112, and marking 2 again appends it after 4.
		assertEquals(Arrays.asList(new Integer(4), new Integer(2)), new ProgressStore().getEntries(112));
	}

	@Test
	public void emptyListOffersNoDeleteAndPlaysNothing() throws Exception {
		AyahListScreen marks = openMarks(113);
		assertEquals(0, marks.list.size());
		// Option row 1, play, does nothing on an empty list.
		Host.option(1);
		assertSame(marks, Host.current());
		Host.option(2);
		assertTrue("no delete row: the third row wraps to add", Host.current() instanceof NoteOverlay);
		Host.type("6");
		Host.keys(-7);
		assertSame(marks, Host.current());
		assertEquals(0, marks.list.size());
		// Ayah 6 is refused, so the list stays empty and row 112 (sura 113) gets no performed
		// mark.
		assertTrue(!((VerseItem) QuranIndexScreen.getInstance().getItem(112)).performed);
	}
}
