package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws code arrays with a MIDP font. A code is the value of the character it stands for, but
 * for -2 (a space), -4 (a line break) and 19 and 20, which enclose an ayah number (U+FD3F and
 * U+FD3E in the texts). A null label draws nothing.
 */
public class IconPainter {
	protected Font font;
	/** How far below a label its item is drawn: one line. */
	public int offsetY;

	public IconPainter(Font font) {
		this.font = font;
		offsetY = font.getHeight();
	}

	public short[] encode(String text) {
		return encode(new StringBuffer(text));
	}

	public short[] encode(StringBuffer text) {
		short[] codes = new short[text == null ? 0 : text.length()];
		for (int i = 0; i < codes.length; i++) {
			char c = text.charAt(i);
			codes[i] = c == ' ' ? -2 : c == '\n' ? -4 : c == '\uFD3F' ? 19 : c == '\uFD3E' ? 20 : (short) c;
		}
		return codes;
	}

	/** The characters the codes from..to stand for; line breaks are left out. */
	static String toText(short[] codes, int from, int to) {
		StringBuffer text = new StringBuffer(to - from);
		for (int i = from; i < to; i++) {
			short c = codes[i];
			if (c != -4) {
				text.append(c == -2 ? ' ' : c == 19 ? '\uFD3F' : c == 20 ? '\uFD3E' : (char) c);
			}
		}
		return text.toString();
	}

	public int getHeight() {
		return font.getHeight();
	}

	public int measure(short[] codes) {
		return codes == null ? 0 : width(codes, 0, codes.length);
	}

	int width(short[] codes, int from, int to) {
		return font.stringWidth(toText(codes, from, to));
	}

	/** Draws the label with its right edge at x. */
	public void drawNext(Graphics g, int y, int x, short[] label) {
		draw(g, y, x, label, Graphics.RIGHT);
	}

	/** Draws the label with its left edge at x. */
	public void drawPrev(Graphics g, int y, int x, short[] label) {
		draw(g, y, x, label, Graphics.LEFT);
	}

	public void drawCentered(Graphics g, int y, int x, short[] label) {
		draw(g, y, x, label, Graphics.HCENTER);
	}

	void draw(Graphics g, int y, int x, short[] codes, int from, int to, int anchor) {
		g.setFont(font);
		g.drawString(toText(codes, from, to), x, y, Graphics.TOP | anchor);
	}

	private void draw(Graphics g, int y, int x, short[] label, int anchor) {
		if (label != null) {
			draw(g, y, x, label, 0, label.length, anchor);
		}
	}
}
