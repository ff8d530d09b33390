/*
 * Checks that choices on the settings screen are stored and used by playback: quality becomes the
 * player rate and volume goes to the player's VolumeControl. It also checks that the storage path
 * set from playback option 5 picks the folder read for recitation. Further tests cover a spinner
 * laid out wider than its background and back discarding changes.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.junit.BeforeClass;
import org.junit.Test;

import sama.framework.app.Application;
import sama.framework.app.MessageDialog;
import unnamed.AppSettings;
import unnamed.AudioPlayer;
import unnamed.SettingsScreen;
import unnamed.SpinnerWidget;

public class SettingsTest {
	@BeforeClass
	public static void boot() throws Exception {
		Host.boot();
	}

	/** Opens the storage path, deletes the old end of the path, types the new one and saves. */
	private static void setFolder(String oldFolder, String folder) {
		// Key -8 erases one character each, so the loop removes the old folder name before typing
		// the new one.
		Host.option(5);
		assertTrue(Host.current() instanceof StoragePathScreen);
		for (int i = 0; i < oldFolder.length(); i++) {
			Host.keys(-8);
		}
		Host.type(folder);
		Host.option(0);
	}

	@Test
	public void settingsAndStoragePathAreKeptAndUsedByPlayback() throws Exception {
		Host.openMenuItem(5);
		assertTrue(Host.current() instanceof SettingsScreen);
		// Up, down, two lefts and -7 to save leave quality 0 and volume 50.
		Host.keys(-3, -2, -4, -4, -7);
		assertSame(MainMenu.getInstance(), Host.current());
		AppSettings stored = new AppSettings();
		assertEquals(0, stored.getQuality());
		assertEquals(50, stored.getVolume());

		PlaybackScreen playback = Host.openSura(1);
		File other = new File(Host.card.getParentFile(), "other");
		Host.cache(other, 1, 7, 100);
		setFolder("", "file:///e/other/");
		assertSame(playback, Host.current());
		assertEquals("file:///e/other/", new AppSettings().storagePath);
		Host.keys(-5);
		Host.await(() -> AudioPlayer.getState() == Player.STARTED);
		// Quality 0 gives a player rate of 60.
		assertEquals(60, AudioPlayer.rate);
		Field player = AudioPlayer.class.getDeclaredField("player");
		player.setAccessible(true);
		// The private static player is read by reflection to check that its volume is the stored
		// 50.
		assertEquals(50, ((VolumeControl) ((Player) player.get(null)).getControl("VolumeControl")).getLevel());
		Host.option(1);

		setFolder("other/", "empty/");
		Host.keys(-5);
		Host.await(() -> Host.current() instanceof MessageDialog);
	}

	@Test
	public void spinnerLowOverASmallerBackgroundSteps() throws Exception {
		Vector items = new Vector();
		items.addElement(new short[] {49});
		items.addElement(new short[] {50});
		// The 100x100 background is smaller than the 176-pixel width given to layout.
		SpinnerWidget spinner = new SpinnerWidget(null, null, null, items, 0, Image.createImage(100, 100));
		spinner.layout(0, 176);
		// renderAt runs before the key because it sets the top and refreshes the layout.
		spinner.renderAt(Application.appViewer.getGraphics(), 90, 0);
		// The left key (-3) steps from item 0 to 1.
		assertTrue(spinner.handleKey(-3, false));
		assertEquals(1, spinner.getSelectedIndex());
	}

	@Test
	public void backLeavesSettingsUnsaved() throws Exception {
		int volume = AppSettings.getInstance().getVolume();
		Host.openMenuItem(5);
		Host.keys(-2, -4, -6);
		assertSame(MainMenu.getInstance(), Host.current());
		// Both a fresh read and the shared instance keep the old volume.
		assertEquals(volume, new AppSettings().getVolume());
		assertEquals(volume, AppSettings.getInstance().getVolume());
	}
}
