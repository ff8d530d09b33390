package sama.framework.app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.DeviceProfile;

/**
 * Base of the MIDlet. It keeps the one viewer and the device profile, and switches the display
 * between the viewer and the native forms some screens open.
 */
public abstract class Application extends MIDlet {
	public static AppViewer appViewer;
	public static boolean hasLowMemory;
	public static DeviceProfile deviceProfile;

	private static Application instance;

	public Application() {
		instance = this;
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public static void quitApp() {
		instance.destroyApp(true);
		instance.notifyDestroyed();
	}

	/**
	 * Returns from a native form to the viewer and repaints the portlet it shows.
	 */
	public static void showSamaForm() {
		Display.getDisplay(instance).setCurrent(appViewer);
		ScreenManager.getCurrent().refresh();
	}

	public static void showOtherForm(Displayable form) {
		Display.getDisplay(instance).setCurrent(form);
	}
}
