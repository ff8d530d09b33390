package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Draws list rows right to left: the number (the item's label, or the row number when the list is
 * numbered), the name, and for index rows a bookmark mark and a progress mark at the left.
 */
public final class IndexProfile extends ItemRenderer {
	public void renderItems(ItemCanvas screen, int viewX, int viewY, Vector items, boolean symbolic) {
		Graphics g = screen.getGraphics();
		IconPainter font = Resources.getFont();
		int w = screen.getWidth() - ScrollBar.width;
		int h = screen.getRowHeight();
		int numberWidth = font.measure(font.encode("000 "));
		int y = viewY;
		for (int i = screen.getFirstVisible(); i < items.size() && y + h <= viewY + screen.getViewHeight(); i++) {
			ListItem item = (ListItem) items.elementAt(i);
			g.setColor(i == screen.getSelectedIndex() ? Skin.selectionColor : Skin.backgroundColor);
			g.fillRect(viewX, y, w, h);
			g.setColor(ListLoader.textColor);
			int right = viewX + w - 3;
			int top = y + (h - font.getHeight()) / 2;
			String number = item instanceof VerseItem ? ((VerseItem) item).numberLabel
					: symbolic ? String.valueOf(i + 1) : null;
			if (number != null) {
				font.drawNext(g, top, right, font.encode(number));
				right -= numberWidth;
			}
			font.drawNext(g, top, right, item.getCodes());
			if (item instanceof VerseItem) {
				VerseItem verse = (VerseItem) item;
				g.setColor(Skin.highlightColor);
				if (verse.bookmarked) {
					g.fillTriangle(viewX + 4, y + 2, viewX + 12, y + 2, viewX + 8, y + h - 3);
				}
				if (verse.performed) {
					g.fillArc(viewX + 16, y + h / 2 - 4, 8, 8, 0, 360);
				}
			}
			g.setColor(Skin.borderColor);
			g.drawLine(viewX, y + h - 1, viewX + w, y + h - 1);
			y += h;
		}
	}
}
