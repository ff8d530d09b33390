/*
 * A widget whose value is drawn right-aligned at rightX on the item line, after the base render
 * has drawn the label.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A label with a value below it.
 */
public final class InfoLabel extends Widget {
	private final StringBuffer value;

	public InfoLabel(String iconPath, short[] label, StringBuffer value) {
		super(label);
		// With no icon path there is no badge.
		badge = iconPath == null ? null : ImageWidget.loadImage(iconPath);
		this.value = value;
	}

	public void render(Graphics g) {
		super.render(g);
		iconPainter.drawNext(g, itemY, rightX, iconPainter.encode(value));
	}

	/**
	 * Activating the label changes nothing.
	 */
	protected void onActivate(boolean active) {
	}
}
