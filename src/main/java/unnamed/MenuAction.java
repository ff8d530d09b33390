package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An action of a screen: an id that the screen's onMenuAction switches on, a label and an
 * optional icon.
 */
public final class MenuAction {
	private final int id;
	private final short[] label;
	private final Image icon;

	public MenuAction(int id, short[] label) {
		this(id, label, null);
	}

	public MenuAction(int id, short[] label, String iconPath) {
		this.id = id;
		this.label = label;
		this.icon = iconPath == null ? null : ImageWidget.loadImage(iconPath);
	}

	public int getId() {
		return id;
	}

	public short[] getLabel() {
		return label;
	}

	/** Draws the icon and the label from x, towards the left when rightAligned. */
	public void paint(Graphics g, IconPainter font, int y, int x, boolean rightAligned) {
		int iconWidth = icon == null ? 0 : icon.getWidth() + 2;
		if (icon != null) {
			g.drawImage(icon, rightAligned ? x : x + icon.getWidth(), y, Graphics.TOP | Graphics.RIGHT);
		}
		if (rightAligned) {
			font.drawNext(g, y, x - iconWidth, label);
		} else {
			font.drawPrev(g, y, x + iconWidth, label);
		}
	}
}
