package sama.framework.app;

import javax.microedition.lcdui.Graphics;

import unnamed.MenuAction;

/**
 * Base of everything the viewer shows.
 */
public abstract class Portlet {
	public AppViewer viewer = Application.appViewer;
	/** When set, painting goes into this instead of the screen. */
	protected Graphics graphics;
	/** A dialog is drawn over the portlet it leaves, which stays open. */
	protected boolean dialog;

	public abstract void paint();

	public Graphics getGraphics() {
		return graphics != null ? graphics : viewer.getGraphics();
	}

	public void flushGraphics() {
		if (graphics == null) {
			viewer.flushGraphics();
		}
	}

	/** Repaints, if this portlet is the one shown or paints into an image. */
	public void refresh() {
		if (graphics != null || viewer.current == this) {
			paint();
			flushGraphics();
		}
	}

	public int getWidth() {
		return viewer.getWidth();
	}

	public int getHeight() {
		return viewer.getHeight();
	}

	public boolean handleKey(int code, boolean repeated) {
		return false;
	}

	public boolean handlePointer(int x, int y) {
		return false;
	}

	public void onShow() {
	}

	/** Called when the viewer leaves this portlet. */
	public void close() {
	}

	public void onMenuAction(MenuAction action) {
	}

	/** Paints into the given graphics, e.g. of an image that serves as a dialog background. */
	public void paintTo(Graphics g) {
		Graphics old = graphics;
		graphics = g;
		try {
			paint();
		} finally {
			graphics = old;
		}
	}
}
