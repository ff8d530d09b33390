package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Small arrows drawn in place of images.
 */
public final class ImageUtils {
	/** A triangle of the given size pointing left, its tip at (x, y). */
	public static void drawArrowLeft(Graphics g, int x, int y, int size, int color) {
		g.setColor(color);
		g.fillTriangle(x, y, x + size, y - size, x + size, y + size);
	}

	public static void drawArrowRight(Graphics g, int x, int y, int size, int color) {
		g.setColor(color);
		g.fillTriangle(x, y, x - size, y - size, x - size, y + size);
	}
}
