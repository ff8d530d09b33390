package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sama.framework.app.Portlet;

/**
 * A box drawn over a still picture of a screen, holding a panel. The left soft key closes it with
 * the cancel action, the right one with the OK action and fire with the default action; other
 * keys go to the panel.
 */
public final class NoteOverlay extends Portlet {
	public static int backgroundColor = 0xFFFDF5;
	public static int borderColor = Skin.borderColor;
	public static int textColor = 0x000000;
	private Image background;
	private final int height;
	private final NotesPanel panel;
	private final MenuAction cancelAction;
	private final MenuAction okAction;
	private final MenuAction defaultAction;

	public NoteOverlay(Image background, int height, NotesPanel panel, MenuAction cancelAction,
			MenuAction okAction, short[] title, MenuAction defaultAction, boolean modal) {
		this.background = background;
		this.height = height;
		this.panel = panel;
		this.cancelAction = cancelAction;
		this.okAction = okAction;
		this.defaultAction = defaultAction;
		dialog = true;
	}

	private int top() {
		return (getHeight() - height) / 2;
	}

	public void paint() {
		Graphics g = getGraphics();
		if (background != null) {
			g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
		int top = top();
		int w = getWidth();
		g.setColor(backgroundColor);
		g.fillRect(0, top, w, height);
		g.setColor(borderColor);
		g.drawRect(0, top, w - 1, height - 1);
		g.setColor(textColor);
		panel.paint(g, top, 0, w, false);
		IconPainter font = Resources.getFont();
		int keys = top + height - font.getHeight() - 3;
		g.setColor(textColor);
		font.drawPrev(g, keys, 4, cancelAction.getLabel());
		font.drawNext(g, keys, w - 4, okAction.getLabel());
	}

	public boolean handleKey(int code, boolean repeated) {
		if (code == -6) {
			panel.onDialogResult(cancelAction);
		} else if (code == -7) {
			panel.onDialogResult(okAction);
		} else if (code == -5) {
			panel.onDialogResult(defaultAction);
		} else if (panel.onKey(code, repeated)) {
			panel.paint(getGraphics(), top(), 0, getWidth(), true);
			flushGraphics();
		} else {
			return false;
		}
		return true;
	}

	public boolean handlePointer(int x, int y) {
		return panel.onPointerPress(x, y);
	}

	/** Lets the background picture go. */
	public void dismiss() {
		background = null;
	}
}
