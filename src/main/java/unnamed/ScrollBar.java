package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The scroll bar beside lists, texts and the playback progress.
 */
public final class ScrollBar {
	public static int shadowColor = 0x000000;
	public static int textColor = 0x000000;
	public static int highlightColor = 0xFFFFFF;
	public static int trackColor = 0xF0E6CC;
	public static int borderColor = 0xA08049;
	public static int width = 4;

	/** A vertical bar at x showing which part (first, shown) of total is in view. */
	public static void paint(Graphics g, int x, int y, int height, int first, int shown, int total) {
		if (total <= shown) {
			return;
		}
		g.setColor(trackColor);
		g.fillRect(x, y, width, height);
		g.setColor(borderColor);
		g.fillRect(x, y + height * first / total, width, Math.max(2, height * shown / total));
	}
}
