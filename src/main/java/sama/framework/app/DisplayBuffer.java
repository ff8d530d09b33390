package sama.framework.app;

import javax.microedition.lcdui.Graphics;

/**
 * The viewer's drawing buffer, for widgets that redraw themselves between full paints.
 */
public final class DisplayBuffer {
	public static Graphics lock() {
		return Application.appViewer.getGraphics();
	}

	public static void flush() {
		Application.appViewer.flushGraphics();
	}
}
