/*
 * Boots the app as app type 2, which opens on the activation screen, and enters a code there and
 * then a second code on the about screen. It checks that the first code and the device code are
 * stored, and that neither code tried nor the device code activates the app.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

import sama.framework.app.AppUtil;
import sama.framework.app.MessageDialog;
import sama.framework.app.Screen;
import unnamed.ActivationCode;
import unnamed.AppSettings;
import unnamed.Code;

public class ActivationTest {
	@BeforeClass
	public static void boot() throws Exception {
		// Set before booting so the started app reads it.
		QuranApp.appType = 2;
		Host.boot();
	}

	@Test
	public void everyCodeIsRefused() throws Exception {
		ActivationScreen activation = (ActivationScreen) Host.current();
		Field loaded = Screen.class.getDeclaredField("loaded");
		loaded.setAccessible(true);
		// Keys are sent only after the screen's private loaded flag turns true, read through
		// reflection.
		Host.await(() -> loaded.getBoolean(activation));
		Host.type("1234");
		Host.keys(-5);
		assertEquals(1234, QuranApp.progCode);
		assertEquals("1234", AppSettings.getInstance().activationCode);
		AboutScreen about = (AboutScreen) Host.current();
		String device = ActivationCode.getInstance().getDeviceCode().toString();
		DataInputStream stored = AppUtil.open("_dcode");
		// The device code must be kept in the _dcode record as a UTF string.
		assertEquals(device, stored.readUTF());

		Host.type("5678");
		// A second code on the about screen brings a message dialog; select returns to the about
		// screen, and the left soft key to activation.
		Host.keys(-7);
		assertTrue(Host.current() instanceof MessageDialog);
		Host.keys(-5);
		assertSame(about, Host.current());
		Host.keys(-6);
		assertSame(activation, Host.current());
		assertFalse(ActivationCode.getInstance().verify(new Code(device)));
		assertFalse(AppSettings.getInstance().isActivated());
	}
}
