/*
 * Checks the sura index. Its 114 rows carry number labels and names encoded by the shared font,
 * and bookmark and progress marks taken from the notes and progress stores. It also checks opening
 * a sura in playback, a juz list that holds only the first juz, and a sura without text opening
 * empty.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import sama.framework.app.MessageDialog;
import unnamed.Bookmark;
import unnamed.NotesManager;
import unnamed.ProgressStore;
import unnamed.Resources;
import unnamed.VerseItem;

public class IndexTest {
	@BeforeClass
	public static void boot() throws Exception {
		Host.boot();
	}

	private static QuranIndexScreen openIndex() throws Exception {
		Host.openMenuItem(0);
		QuranIndexScreen index = QuranIndexScreen.getInstance();
		assertSame(index, Host.current());
		// Row 0 is selected so each test starts alike, since one index instance serves every test.
		index.selectItem(0);
		return index;
	}

	@Test
	public void indexListsSurasWithMarksAndOpensPlayback() throws Exception {
		QuranIndexScreen index = openIndex();
		assertEquals(114, index.list.size());
		VerseItem first = (VerseItem) index.getItem(0);
		VerseItem last = (VerseItem) index.getItem(113);
		assertEquals("1", first.numberLabel);
		assertTrue(Arrays.equals(Resources.getFont().encode(SuraTable.names[0]), first.getCodes()));
		assertEquals("114", last.numberLabel);
		assertTrue(Arrays.equals(Resources.getFont().encode(SuraTable.names[113]), last.getCodes()));

		// The stores are keyed by sura number and rows start at zero, so a note under sura 2 marks
		// row 1 and a progress entry under sura 3 marks row 2.
		NotesManager.getInstance().getSection(2).notes.addElement(new Bookmark(null, 5, "note"));
		ProgressStore.getInstance().getEntries(3).addElement(new Integer(7));
		index.refreshMarks();
		index.refreshStatus();
		assertTrue(((VerseItem) index.getItem(1)).bookmarked);
		assertFalse(((VerseItem) index.getItem(1)).performed);
		assertTrue(((VerseItem) index.getItem(2)).performed);
		assertFalse(((VerseItem) index.getItem(0)).bookmarked);

		// Five moves down from row 0 reach row 5, so the sura played is 6.
		Host.keys(-2, -2, -2, -2, -2, -5);
		assertTrue(Host.current() instanceof PlaybackScreen);
		assertEquals(6, index.getCurrentId());
		Host.keys(-6);
		assertSame(index, Host.current());
	}

	@Test
	public void juzListIsLimitedToTheFirstAndPlaysIt() throws Exception {
		QuranIndexScreen index = openIndex();
		// Row 40 is selected so that playing from the juz list must move the current sura back to
		// 1.
		index.selectItem(40);
		// Option row 1 of the right soft key list opens the juz menu.
		Host.keys(-7, -2, -5);
		assertTrue(Host.current() instanceof JuzMenu);
		assertEquals(1, ((JuzMenu) Host.current()).list.size());
		Host.keys(-5);
		assertTrue(Host.current() instanceof PlaybackScreen);
		assertEquals(1, index.getCurrentId());
		// Playback starts at chunk 1, the first ayah; with no cached recitation a message dialog
		// follows and select answers it.
		assertEquals(1, PlaybackScreen.getChunkIndex((PlaybackScreen) Host.current()));
		Host.await(() -> Host.current() instanceof MessageDialog);
		Host.keys(-5);
	}

	@Test
	public void suraWithoutTextOpensEmpty() throws Exception {
		QuranIndexScreen index = openIndex();
		index.selectItem(1);
		Host.keys(-5);
		PlaybackScreen playback = (PlaybackScreen) Host.current();
		// Sura 2 opens with no text codes, while going back and opening sura 1 shows text.
		assertEquals(0, playback.painter.getCodes().length);
		index.selectItem(0);
		Host.keys(-6, -5);
		assertTrue(((PlaybackScreen) Host.current()).painter.getCodes().length > 0);
	}
}
