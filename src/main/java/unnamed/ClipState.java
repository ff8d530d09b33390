/*
 * Saves a graphics' clip when created, so callers can narrow it and later put back exactly the
 * saved rectangle.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Narrows a graphics' clip and puts the old one back.
 */
public final class ClipState {
	private final Graphics g;
	private final int x;
	private final int y;
	private final int width;
	private final int height;

	public ClipState(Graphics g) {
		this.g = g;
		x = g.getClipX();
		y = g.getClipY();
		width = g.getClipWidth();
		height = g.getClipHeight();
	}

	/**
	 * clipRect intersects with the current clip, so repeated calls only shrink it; restore undoes
	 * them all.
	 */
	public void set(int cx, int cy, int cw, int ch) {
		g.clipRect(cx, cy, cw, ch);
	}

	public void restore() {
		g.setClip(x, y, width, height);
	}
}
