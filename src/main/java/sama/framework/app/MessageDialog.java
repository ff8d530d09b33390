package sama.framework.app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.IconPainter;
import unnamed.Icons;
import unnamed.ReaderPainter;
import unnamed.Resources;
import unnamed.Skin;

/**
 * A message in a box drawn over a background picture (or over its parent when there is none).
 * OK goes back to the parent and tells the listener; a question's Cancel only goes back.
 */
public class MessageDialog extends Portlet {
	private final Image background;
	private final Portlet parent;
	private final DialogListener listener;
	private final boolean error;
	private final short[] text;
	private final int height;
	/** A question has a Cancel key beside OK. */
	boolean question;

	public MessageDialog(Image background, Portlet parent, DialogListener listener, boolean error,
			short[] text, short[] title, int height, Image icon) {
		this.background = background;
		this.parent = parent;
		this.listener = listener;
		this.error = error;
		this.text = text;
		this.height = height;
		dialog = true;
	}

	public Portlet create() {
		return this;
	}

	public void paint() {
		Graphics g = getGraphics();
		if (background != null) {
			g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
		} else if (parent != null) {
			parent.paintTo(g);
		}
		int w = getWidth() - 10;
		int top = (getHeight() - height) / 2;
		g.setColor(Skin.backgroundColor);
		g.fillRect(5, top, w, height);
		g.setColor(error ? 0xC00000 : Skin.borderColor);
		g.drawRect(5, top, w - 1, height - 1);
		IconPainter font = Resources.getFont();
		int keys = top + height - font.getHeight() - 3;
		ReaderPainter body = new ReaderPainter(w - 10, keys - top - 5, text, font, 0, true, null);
		body.x = 10;
		body.y = top + 5;
		body.paint(g, false);
		g.setColor(Skin.textColor);
		font.drawNext(g, keys, w, Icons.menuStrings.getMenuString(10));
		if (question) {
			font.drawPrev(g, keys, 10, Icons.menuStrings.getMenuString(0));
		}
	}

	/** Left soft key cancels a question; the right one and fire accept. */
	public boolean handleKey(int code, boolean repeated) {
		if (code == -6 && question) {
			viewer.show(parent);
		} else if (code == -5 || code == -6 || code == -7) {
			viewer.show(parent);
			if (listener != null) {
				listener.onDialogClosed(this);
			}
		} else {
			return false;
		}
		return true;
	}

	/** A press on the left half answers as the left soft key, on the right half as the right one. */
	public boolean handlePointer(int x, int y) {
		return handleKey(x < getWidth() / 2 ? -6 : -7, false);
	}
}
