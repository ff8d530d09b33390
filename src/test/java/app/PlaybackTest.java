/*
 * Plays cached recitations from the memory card, each ayah in turn and then the next sura. Stop
 * saves the position in the _lpos record, and menu frame 1 reopens it. A sura with no cache shows
 * an error message.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import sama.framework.app.AppUtil;
import sama.framework.app.MessageDialog;
import unnamed.AppSettings;
import unnamed.AudioPlayer;

public class PlaybackTest {
	@BeforeClass
	public static void boot() throws Exception {
		Host.boot();
	}

	@Test
	public void playsEveryAyahThenTheNextSura() throws Exception {
		// Seven ayahs of five 20 ms frames keep the sura short enough to end within await's 10
		// seconds (200 tries of 50 ms).
		Host.cache(Host.card, 1, 7, 5);
		PlaybackScreen playback = Host.openSura(1);
		Host.keys(-5);
		// Starting playback marks the settings modified and sets the player rate to 100.
		Host.await(() -> AppSettings.getInstance().modified && AudioPlayer.rate == 100);
		Host.await(() -> PlaybackScreen.getChunkIndex(playback) == 4);
		assertTrue(playback.painter.getCurrentLine() > 0);
		Host.await(() -> Host.current() instanceof MessageDialog);
		// After the last of the 7 ayahs the chunk index is 8 and the current sura is 2.
		assertEquals(8, PlaybackScreen.getChunkIndex(playback));
		assertEquals(2, QuranIndexScreen.getInstance().getCurrentId());
		// _lpos holds the zero-based sura index (0 for sura 1) and then the chunk index.
		DataInputStream in = AppUtil.open("_lpos");
		assertEquals(0, in.readInt());
		assertEquals(8, in.readInt());
		Host.keys(-5);
		PlaybackScreen next = (PlaybackScreen) Host.current();
		assertNotSame(playback, next);
		// Answering the dialog opens a new playback screen whose return screen is still the index.
		assertSame(QuranIndexScreen.getInstance(), PlaybackScreen.getReturnScreen(next));
	}

	@Test
	public void stopKeepsThePositionThatResumeOpens() throws Exception {
		// 100 frames per ayah keep ayah 2 playing when stop is chosen.
		Host.cache(Host.card, 112, 4, 100);
		PlaybackScreen playback = Host.openSura(112);
		Host.keys(-5);
		Host.await(() -> PlaybackScreen.getChunkIndex(playback) == 2);
		// Option row 1 stops: the player state drops to 0 and the chunk stays at 2.
		Host.keys(-7, -2, -5);
		Thread.sleep(300);
		assertEquals(0, AudioPlayer.getState());
		assertEquals(2, PlaybackScreen.getChunkIndex(playback));
		Host.keys(-6);
		DataInputStream in = AppUtil.open("_lpos");
		// Sura 112 is stored as 111, then chunk 2, then a false flag.
		assertEquals(111, in.readInt());
		assertEquals(2, in.readInt());
		assertFalse(in.readBoolean());

		QuranIndexScreen.getInstance().selectItem(0);
		// Frame 1 resumes sura 112 at chunk 2 even though the index has row 0 selected.
		Host.openMenuItem(1);
		PlaybackScreen resumed = (PlaybackScreen) Host.current();
		assertEquals(112, QuranIndexScreen.getInstance().getCurrentId());
		assertEquals(2, PlaybackScreen.getChunkIndex(resumed));
	}

	@Test
	public void missingCacheShowsTheError() throws Exception {
		PlaybackScreen playback = Host.openSura(3);
		Host.keys(-5);
		Host.await(() -> Host.current() instanceof MessageDialog);
		Host.keys(-5);
		assertSame(playback, Host.current());
		// A start that fails leaves the settings unmodified.
		assertFalse(AppSettings.getInstance().modified);
	}
}
