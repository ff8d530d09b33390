/*
 * Sends the current ayah by SMS from playback option 6. A native form holds the number in field 0
 * and the ayah text in field 1, and Send writes the number, a tab, the ayah and blank lines to the
 * outbox file that Host sets. A five-digit number keeps the form open, and Return sends nothing.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.nio.file.Files;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class SmsTest {
	@BeforeClass
	public static void boot() throws Exception {
		Host.boot();
	}

	private static NoteForm openForm(PlaybackScreen playback, String number) throws Exception {
		Host.option(6);
		NoteForm form = (NoteForm) Host.form();
		((TextField) form.get(0)).setString(number);
		return form;
	}

	private static String outbox() throws Exception {
		// A missing outbox file counts as empty.
		return Host.outbox.exists() ? new String(Files.readAllBytes(Host.outbox.toPath()), "UTF-8") : "";
	}

	@Test
	public void sendsTheAyahToTheNumber() throws Exception {
		PlaybackScreen playback = Host.openSura(112);
		NoteForm form = openForm(playback, "+15550100123");
		String ayah = ((TextField) form.get(1)).getString();
		assertEquals("قُلْ هُوَ ٱللَّهُ أَحَدٌ", ayah);
		form.commandAction(new Command("Send", Command.OK, 2), form);
		// Each message ends with three newlines in the outbox.
		Host.await(() -> outbox().equals("+15550100123\t" + ayah + "\n\n\n"));
		assertNull(Host.form());
		assertSame(playback, Host.current());
	}

	@Test
	public void shortNumberOrReturnSendsNothing() throws Exception {
		PlaybackScreen playback = Host.openSura(112);
		String before = outbox();
		NoteForm form = openForm(playback, "12345");
		form.commandAction(new Command("Send", Command.OK, 2), form);
		// "12345" is refused, so the form stays shown.
		assertSame(form, Host.form());
		((TextField) form.get(0)).setString("+15550100123");
		form.commandAction(new Command("Return", Command.BACK, 1), form);
		assertNull(Host.form());
		Thread.sleep(200);
		assertEquals(before, outbox());
		// Return sends nothing, not even the valid number typed before it.
		assertFalse(outbox().contains("12345\t"));
	}
}
