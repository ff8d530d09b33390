package sama.framework.app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The full-screen canvas that shows one portlet at a time and hands it the keys and pointer
 * presses.
 */
public class AppViewer extends GameCanvas {
	public boolean simpleMode;
	public boolean forceDefaultFont;
	/** Background and text colour of the readers. */
	public int[] theme = {0xFFFDF5, 0x000000};
	public int height;

	Portlet current;

	public AppViewer() {
		super(false);
		setFullScreenMode(true);
		height = getHeight();
	}

	/** The longer side of the screen, which picks the size mode. */
	public static int getDisplaySize() {
		return Math.max(Application.appViewer.getWidth(), Application.appViewer.getHeight());
	}

	/**
	 * Shows the portlet. The one it leaves is closed, unless the new one is a dialog drawn over
	 * it.
	 */
	public void show(Portlet portlet) {
		Portlet left = current;
		current = portlet;
		if (left != null && left != portlet && !portlet.dialog) {
			left.close();
		}
		portlet.onShow();
		portlet.refresh();
	}

	/** A new mutable image of the screen's size. */
	public Image captureImage() {
		return Image.createImage(getWidth(), getHeight());
	}

	public Graphics getGraphics() {
		return super.getGraphics();
	}

	public void keyPressed(int code) {
		if (current != null) {
			current.handleKey(code, false);
		}
	}

	public void keyRepeated(int code) {
		if (current != null) {
			current.handleKey(code, true);
		}
	}

	public void pointerPressed(int x, int y) {
		if (current != null) {
			current.handlePointer(x, y);
		}
	}
}
