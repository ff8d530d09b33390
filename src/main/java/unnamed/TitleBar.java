/*
 * Paints the title band at the top of a screen. getHeight sizes the band from the shared font, and
 * paint fills it with the set image or a fixed colour, then draws an optional border, an optional
 * shadow copy of the title, the title itself and a bottom line. Colours and switches are static,
 * so every screen shares them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The title band at the top of every screen.
 */
public final class TitleBar {
	public static int textColor = 0xFFFFFF;
	public static int borderColor = 0x7E3806;
	public static int lineColor = 0x7E3806;
	public static int shadowColor = 0x000000;
	public static boolean customBackground;
	public static boolean drawBorder = true;
	public static boolean drawShadow = true;
	private static Image background;
	private static String style;

	public static int getHeight() {
		// Six pixels over the font height leave room for the title drawn at y 3 (shadow at 4) and
		// the line at h - 1; a 14-pixel font gives a 20-pixel band.
		return Resources.getFont().getHeight() + 6;
	}

	/** The name of the style the background image was made for. */
	public static void setStyle(String name) {
		style = name;
	}

	public static void setBackground(Image image) {
		background = image;
	}

	public static void paint(Graphics g, short[] title, int width) {
		int h = getHeight();
		// The image is used only when customBackground is set and an image was given; otherwise
		// the band gets the fixed fill.
		if (customBackground && background != null) {
			g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
		} else {
			g.setColor(0xA08049);
			g.fillRect(0, 0, width, h);
		}
		if (drawBorder) {
			g.setColor(borderColor);
			g.drawRect(0, 0, width - 1, h - 1);
		}
		IconPainter font = Resources.getFont();
		if (drawShadow) {
			g.setColor(shadowColor);
			// The shadow is drawn first, one pixel right and down, so the text drawn next covers
			// all of it but its edge.
			font.drawCentered(g, 4, width / 2 + 1, title);
		}
		g.setColor(textColor);
		font.drawCentered(g, 3, width / 2, title);
		g.setColor(lineColor);
		// The line is drawn last so it stays over the fill or image on the band's bottom row.
		g.drawLine(0, h - 1, width, h - 1);
	}
}
