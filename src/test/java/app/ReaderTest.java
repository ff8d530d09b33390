/*
 * Covers the text screens. The translation reader is option row 2 of playback and has a
 * go-to-verse overlay, help shows the introduction from menu frame 6, and menu frame 2 holds the
 * search screen. Its query box is a native TextBox answered by calling the screen's command
 * action.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

import sama.framework.app.MessageDialog;
import unnamed.ReaderPainter;
import unnamed.Resources;

public class ReaderTest {
	@BeforeClass
	public static void boot() throws Exception {
		Host.boot();
	}

	/**
	 * Key -7 confirms the verse and -6 cancels it.
	 */
	private static void goTo(String verse, int key) {
		Host.option(0);
		Host.type(verse);
		Host.keys(key);
	}

	@Test
	public void translationOpensAtTheAyahAndGoesToAVerse() throws Exception {
		PlaybackScreen playback = Host.openSura(1);
		Host.option(2);
		ReaderScreen reader = (ReaderScreen) Host.current();
		assertTrue(Arrays.equals(Resources.getFont().encode(QuranIndexScreen.getInstance().loadTranslation()),
				reader.painter.getCodes()));
		assertEquals(0, reader.painter.getCurrentLine());
		Field width = ReaderPainter.class.getDeclaredField("width");
		width.setAccessible(true);
		// The painter's private width, read by reflection, must equal the width that createLayout
		// gives.
		assertEquals(reader.createLayout().width, width.getInt(reader.painter));
		goTo("5", -7);
		assertSame(reader, Host.current());
		int line = reader.painter.getCurrentLine();
		assertTrue(line > 0);
		// Verse 50 is past the 7 ayahs of sura 1, so the line stays; a cancelled go-to also leaves
		// it.
		goTo("50", -7);
		assertEquals(line, reader.painter.getCurrentLine());
		goTo("1", -6);
		assertEquals(line, reader.painter.getCurrentLine());
		Host.keys(-6);
		assertSame(playback, Host.current());
	}

	@Test
	public void helpShowsTheIntroductionAndScrolls() throws Exception {
		Host.openMenuItem(6);
		IntroScreen help = (IntroScreen) Host.current();
		assertTrue(help.painter.getCodes().length > 1000);
		Host.keys(-2, -2);
		// Two down keys scroll two lines.
		assertEquals(2, help.painter.getCurrentLine());
		Host.keys(-6);
		assertSame(MainMenu.getInstance(), Host.current());
	}

	private static void search(SearchScreen screen, String word) throws Exception {
		Host.option(0);
		TextBox box = (TextBox) Host.form();
		box.setString(word);
		screen.commandAction(new Command("Ok", Command.OK, 2), box);
	}

	@Test
	public void searchListsAyahsAndOpensOne() throws Exception {
		Host.openMenuItem(2);
		SearchScreen screen = (SearchScreen) Host.current();
		// "أحد" matches two ayahs, and row 1 is sura 112, ayah 4.
		search(screen, "أحد");
		assertEquals(2, screen.list.size());
		assertTrue(Arrays.equals(Resources.getFont().encode(SuraTable.names[111] + " : 4"),
				screen.list.getItem(1).getCodes()));
		// A blank query keeps the previous two results.
		search(screen, " ");
		assertEquals(2, screen.list.size());
		screen.list.select(1);
		Host.keys(-5);
		Host.await(() -> Host.current() instanceof MessageDialog);
		Host.keys(-5);
		// Opening a result plays its ayah once the missing-recitation message is answered.
		assertEquals(4, PlaybackScreen.getChunkIndex((PlaybackScreen) Host.current()));
		assertEquals(112, QuranIndexScreen.getInstance().getCurrentId());
		Host.keys(-6);
		// A word found nowhere empties the list.
		search(screen, "زمرد");
		assertEquals(0, screen.list.size());
	}
}
