/*
 * Drives the main menu after boot: the exit question and its cancel, pause and resume on the
 * index, sliding, a pointer press, and quitting. The tests run in name order because they share
 * one booted app.
 */
package app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import sama.framework.app.Application;
import sama.framework.app.InfoDialog;

/**
 * Name order puts exitQuestionCancelReturnsToMenu first, while the display still shows the menu
 * from boot.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BootTest {
	@BeforeClass
	public static void boot() throws Exception {
		Host.boot();
	}

	@Test
	public void exitQuestionCancelReturnsToMenu() throws Exception {
		// One slide left and select brings the exit question as an InfoDialog; -6 cancels it.
		Host.keys(-3, -5);
		assertTrue(Host.current() instanceof InfoDialog);
		Host.keys(-6);
		assertSame(MainMenu.getInstance(), Host.current());
		// One slide right undoes the left slide, so select opens the index of frame 0.
		Host.keys(-4, -5);
		assertTrue(Host.current() instanceof QuranIndexScreen);
	}

	@Test
	public void indexStaysShownAfterPauseAndResume() throws Exception {
		Host.openMenuItem(0);
		MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).pauseApp();
		MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).startApp();
		// The sleep gives the resumed app time to settle before the check.
		Thread.sleep(3000);
		assertTrue(Host.current() instanceof QuranIndexScreen);
	}

	@Test
	public void menuSlidesWrapsAndExitQuits() throws Exception {
		Host.openMenuItem(0);
		Host.keys(-6);
		Host.keys(-4, -4);
		// A pointer press at (170, 100) after two right slides makes the next select open the
		// surah list.
		Application.appViewer.pointerPressed(170, 100);
		Host.keys(-5);
		assertTrue(Host.current() instanceof SurahListScreen);
		Host.keys(-6);
		Host.keys(-3, -3, -3, -3, -5);
		assertTrue(Host.current() instanceof InfoDialog);
		Host.keys(-7);
		// The right soft key on the exit question ends the MIDlet, seen once the current MIDlet is
		// no longer a QuranApp.
		Host.await(() -> !(MIDletBridge.getCurrentMIDlet() instanceof QuranApp));
	}
}
