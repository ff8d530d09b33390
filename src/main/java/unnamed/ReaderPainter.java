package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Lays codes out in lines of the given width, breaking at spaces and line breaks, and draws a
 * page of linesPerPage lines from the top line at (x, y). The current line is kept in the page.
 */
public final class ReaderPainter {
	public TextStyle style;
	public int linesPerPage;
	public int x;
	public int y;
	private final int width;
	private final short[] codes;
	private final IconPainter font;
	private final boolean rightAligned;
	private final int[] theme;
	private int[] lineStarts;
	private int top;
	private int current;
	private int mode;

	public ReaderPainter(int width, int height, short[] codes, IconPainter font, int offset, boolean rightAligned,
			int[] theme) {
		this.width = width;
		this.codes = codes == null ? new short[0] : codes;
		this.font = font;
		this.rightAligned = rightAligned;
		this.theme = theme;
		linesPerPage = Math.max(1, height / font.getHeight());
		layout();
		scrollToOffset(offset);
	}

	private void layout() {
		Vector starts = new Vector();
		starts.addElement(new Integer(0));
		int lineWidth = 0;
		for (int i = 0; i < codes.length;) {
			if (codes[i] == -4) {
				starts.addElement(new Integer(++i));
				lineWidth = 0;
				continue;
			}
			int end = i;
			while (end < codes.length && codes[end] != -2 && codes[end] != -4) {
				end++;
			}
			if (end < codes.length && codes[end] == -2) {
				end++;
			}
			int w = font.width(codes, i, end);
			if (lineWidth > 0 && lineWidth + w > width) {
				starts.addElement(new Integer(i));
				lineWidth = 0;
			}
			lineWidth += w;
			i = end;
		}
		lineStarts = new int[starts.size()];
		for (int i = 0; i < lineStarts.length; i++) {
			lineStarts[i] = ((Integer) starts.elementAt(i)).intValue();
		}
	}

	/** 1 scrolls by lines, anything else by pages. */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public short[] getCodes() {
		return codes;
	}

	public void paint(Graphics g, boolean full) {
		int lineHeight = font.getHeight();
		if (full) {
			g.setColor(style != null ? style.backgroundColor : theme != null ? theme[0] : 0xFFFFFF);
			g.fillRect(x, y, width, linesPerPage * lineHeight);
		}
		g.setColor(style != null ? style.textColor : theme != null ? theme[1] : 0x000000);
		for (int line = top; line < lineStarts.length && line < top + linesPerPage; line++) {
			int end = line + 1 < lineStarts.length ? lineStarts[line + 1] : codes.length;
			font.draw(g, y + (line - top) * lineHeight, rightAligned ? x + width : x, codes, lineStarts[line], end,
					rightAligned ? Graphics.RIGHT : Graphics.LEFT);
		}
		ScrollBar.paint(g, rightAligned ? x : x + width - ScrollBar.width, y, linesPerPage * lineHeight, top,
				linesPerPage, lineStarts.length);
	}

	public void scrollToStart() {
		top = 0;
		current = 0;
	}

	/** Makes the line that holds the offset current, scrolling as little as keeps it in the page. */
	public void scrollToOffset(int offset) {
		current = 0;
		while (current + 1 < lineStarts.length && lineStarts[current + 1] <= offset) {
			current++;
		}
		if (current < top) {
			top = current;
		} else if (current >= top + linesPerPage) {
			top = current - linesPerPage + 1;
		}
	}

	public int getCurrentLine() {
		return current;
	}

	/** Moves the page down one line. */
	public void scrollLine() {
		scroll(1);
	}

	/** Moves the page by lines (mode 1) or pages, forward for a positive step; its top line becomes current. */
	public void scroll(int step) {
		top = Math.max(0, Math.min(top + step * (mode == 1 ? 1 : linesPerPage), lineStarts.length - 1));
		current = top;
	}
}
