/*
 * Drives the notes of a sura, opened as option row 3 of playback. Adding a note asks for an ayah
 * in an overlay and then opens a TextBox editor. Rows read "آیة ( n ) : text", with text over
 * thirty characters cut. Notes can be viewed, played, deleted and listed for every sura, and an
 * ayah past the sura's count or a cancel opens no editor.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

import sama.framework.app.MessageDialog;
import unnamed.NotesManager;
import unnamed.Resources;
import unnamed.VerseItem;

public class NotesTest {
	@BeforeClass
	public static void boot() throws Exception {
		Host.boot();
	}

	private static BookmarkListScreen openNotes() throws Exception {
		Host.openSura(1);
		Host.option(3);
		return (BookmarkListScreen) Host.current();
	}

	/** Runs the add action and types the ayah number; OK answers the overlay. */
	private static void askAyah(String ayah, boolean ok) {
		Host.option(0);
		Host.type(ayah);
		// -7 confirms the overlay; -6 cancels it.
		Host.keys(ok ? -7 : -6);
	}

	private static void addNote(String ayah, String text) throws Exception {
		askAyah(ayah, true);
		TextBox editor = (TextBox) Host.form();
		// The editor's OK command is fired straight on the box, as the test cannot press native
		// form keys.
		editor.setString(text);
		((NoteEditorBox) editor).commandAction(new Command("Ok", Command.OK, 2), editor);
	}

	private static void assertRow(BookmarkListScreen notes, int row, String text) {
		assertTrue(Arrays.equals(Resources.getFont().encode(text), notes.list.getItem(row).getCodes()));
	}

	@Test
	public void addViewPlayDeleteAndListEveryNote() throws Exception {
		// Sura 1 is cached as 7 ayahs of 25 frames, so playing a note's ayah finds its recitation.
		Host.cache(Host.card, 1, 7, 25);
		BookmarkListScreen notes = openNotes();
		addNote("3", "first");
		addNote("5", "a note that is longer than thirty characters");
		assertSame(notes, Host.current());
		assertEquals(2, notes.list.size());
		assertRow(notes, 0, "آیة ( 3 ) : first");
		// The 45-character note keeps its first 30 characters, up to "thi", and then " . .".
		assertRow(notes, 1, "آیة ( 5 ) : a note that is longer than thi . .");
		assertTrue(((VerseItem) QuranIndexScreen.getInstance().getItem(0)).bookmarked);

		notes.list.select(0);
		Host.keys(-5);
		AyahScreen ayah = (AyahScreen) Host.current();
		assertTrue(Arrays.equals(Resources.getFont().encode("آیة 3 :\nfirst"), ayah.painter.getCodes()));
		Host.keys(-5);
		// Select on the ayah screen plays from the note's ayah, chunk 3.
		assertEquals(3, PlaybackScreen.getChunkIndex((PlaybackScreen) Host.current()));
		Host.await(() -> Host.current() instanceof MessageDialog);
		// The dialog comes once playback runs past sura 1; select answers it and two backs return
		// to the notes list.
		Host.keys(-5, -6, -6);
		assertSame(notes, Host.current());
		askAyah("9", true);
		// Ayah 9 is refused because sura 1 has 7 ayahs, even though playback moved on to sura 2.
		assertNull("sura 1 has 7 ayahs, though playback ran into sura 2", Host.form());

		notes = openNotes();
		notes.list.select(1);
		// Option row 2 deletes; back on its question keeps both notes, select removes one, and a
		// fresh NotesManager finds one note left in storage.
		Host.option(2);
		Host.keys(-6);
		assertEquals(2, notes.list.size());
		Host.option(2);
		Host.keys(-5);
		assertEquals(1, notes.list.size());
		assertEquals(1, new NotesManager().getNotes(1).size());

		// Menu frame 4 lists the notes of every sura, as "name (3 ) : first".
		Host.openMenuItem(4);
		SuraListScreen all = (SuraListScreen) Host.current();
		assertEquals(1, all.list.size());
		assertTrue(Arrays.equals(Resources.getFont().encode(SuraTable.names[0] + " (3 ) : first"),
				all.list.getItem(0).getCodes()));
		Host.keys(-5);
		assertTrue(Host.current() instanceof AyahScreen);

		notes = openNotes();
		Host.option(2);
		Host.keys(-5);
		// Deleting the last note of sura 1 clears the bookmark mark on its index row.
		assertFalse(((VerseItem) QuranIndexScreen.getInstance().getItem(0)).bookmarked);
	}

	@Test
	public void outOfRangeAyahOrCancelOpensNoEditor() throws Exception {
		BookmarkListScreen notes = openNotes();
		askAyah("9", true);
		assertNull(Host.form());
		assertSame(notes, Host.current());
		// A cancelled overlay leaves the list shown and opens no editor.
		askAyah("2", false);
		assertNull(Host.form());
		assertSame(notes, Host.current());
	}
}
