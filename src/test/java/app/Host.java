package app;

import static org.junit.Assert.fail;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import sama.framework.app.Application;
import sama.framework.app.Portlet;
import sama.framework.app.ScreenManager;

/**
 * Boots the program in MicroEmulator Headless on a thread of this JVM (one boot per test class,
 * each in its own JVM), with its memory card and SMS outbox in a temporary folder, and drives it
 * as a user does.
 */
final class Host {
	/** The recitation folder on the memory card (file:///e/MawsoahQuran/). */
	static File card;
	static File outbox;

	static void boot() throws Exception {
		File home = Files.createTempDirectory("quran").toFile();
		System.setProperty("user.home", home.getPath());
		System.setProperty("fileconn.dir.memorycard", "file:///e/");
		outbox = new File(home, "outbox.txt");
		System.setProperty("sms.outbox", outbox.getPath());
		card = new File(home, ".microemulator/filesystem/e/MawsoahQuran");
		card.mkdirs();
		new Thread(() -> Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--impl",
				"org.microemu.cldc.file.FileSystem", "app.QuranApp"})).start();
		await(() -> current() instanceof MainMenu || current() instanceof ActivationScreen);
	}

	static Portlet current() {
		return Application.appViewer == null ? null : ScreenManager.getCurrent();
	}

	static void keys(int... codes) {
		for (int code : codes) {
			Application.appViewer.keyPressed(code);
		}
	}

	/** Opens the right soft key's list and runs its row-th action. */
	static void option(int row) {
		keys(-7);
		for (int i = 0; i < row; i++) {
			keys(-2);
		}
		keys(-5);
	}

	/** The native form or text box the display shows once it has settled, if any. */
	static Displayable form() throws Exception {
		Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
		Displayable shown = display.getCurrent();
		Displayable last;
		do {
			last = shown;
			Thread.sleep(100);
			shown = display.getCurrent();
		} while (shown != last);
		return shown == Application.appViewer ? null : shown;
	}

	/** Types the text into the focused field. */
	static void type(String text) {
		for (int i = 0; i < text.length(); i++) {
			keys(text.charAt(i));
		}
	}

	static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out");
	}

	/** Shows the main menu, slides right to the frame and fires; key 0 waits for each slide. */
	static void openMenuItem(int frame) throws Exception {
		Application.appViewer.show(MainMenu.getInstance());
		Field current = MainMenu.class.getDeclaredField("current");
		current.setAccessible(true);
		while (current.getInt(MainMenu.getInstance()) != frame) {
			keys(-4, 0);
		}
		keys(-5);
	}

	/** Shows the index with the sura selected and opens it in playback. */
	static PlaybackScreen openSura(int sura) throws Exception {
		openMenuItem(0);
		QuranIndexScreen.getInstance().selectItem(sura - 1);
		keys(-5);
		return (PlaybackScreen) current();
	}

	/** Writes snd<sura>.bin: per ayah a length and an AMR-NB stream of frames 20 ms frames. */
	static void cache(File folder, int sura, int ayahs, int frames) throws Exception {
		folder.mkdirs();
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(folder, "snd" + sura + ".bin")))) {
			for (int a = 0; a < ayahs; a++) {
				out.writeInt(6 + frames * 32);
				out.writeBytes("#!AMR\n");
				for (int f = 0; f < frames; f++) {
					out.write(0x3C);
					out.write(new byte[31]);
				}
			}
		}
	}
}
