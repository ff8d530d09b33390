package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A text field. While it is open, typed characters are appended and clear (-8) deletes the last
 * one.
 */
public class TextView extends Widget {
	protected StringBuffer text;
	private boolean open;
	private int scrollbarX;

	public TextView(MenuContext ctx, String iconPath, short[] label, String text, boolean multiline) {
		super(label);
		menuContext = ctx;
		badge = iconPath == null ? null : ImageWidget.loadImage(iconPath);
		this.text = new StringBuffer(text == null ? "" : text);
	}

	/** Empties the field and closes it. */
	public void reset() {
		text.setLength(0);
		open = false;
	}

	/** Opens the field for typing. */
	public void open() {
		open = true;
	}

	/** Ends typing; the text stays. */
	public void flush() {
		open = false;
	}

	public void setText(StringBuffer text) {
		this.text = text;
	}

	/** The text as a number; 0 when it is not one. */
	public int getNumber() {
		try {
			return Integer.parseInt(text.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Sets the x of the bar that shows, for a text longer than the field, how much of it is in view. */
	public void setPosition(int x) {
		scrollbarX = x;
	}

	public boolean isOpen() {
		return open || super.isOpen();
	}

	public void render(Graphics g) {
		super.render(g);
		g.setColor(FormStyle.highlightColor);
		g.fillRect(itemX, itemY, itemWidth, itemHeight);
		g.setColor(FormStyle.borderColor);
		g.drawRect(itemX, itemY, itemWidth - 1, itemHeight - 1);
		g.setColor(FormStyle.textColor);
		short[] codes = iconPainter.encode(text);
		int width = iconPainter.measure(codes);
		ClipState clip = new ClipState(g);
		clip.set(itemX + 2, itemY, itemWidth - 4, itemHeight);
		int x = Math.min(itemX + 3, itemX + itemWidth - 5 - width);
		iconPainter.drawPrev(g, itemY + 2, x, codes);
		if (isOpen()) {
			g.drawLine(x + width + 1, itemY + 2, x + width + 1, itemY + itemHeight - 3);
		}
		clip.restore();
		if (scrollbarX > 0) {
			ScrollBar.paint(g, scrollbarX, itemY, itemHeight, 0, itemWidth, width + 8);
		}
	}

	public boolean handleKey(int key, boolean longPress) {
		if (!isOpen()) {
			return false;
		}
		if (key == -8) {
			if (text.length() > 0) {
				text.setLength(text.length() - 1);
			}
		} else if (key > 0) {
			text.append((char) key);
		} else {
			return false;
		}
		return true;
	}

	/** A press on the field opens it. */
	public boolean handlePointer(int x, int y) {
		if (area != null && area.contains(x, y)) {
			open();
			focus();
			return true;
		}
		return false;
	}

	protected void onActivate(boolean active) {
		open = active;
	}
}
