package unnamed;

import javax.microedition.lcdui.Graphics;

import sama.framework.app.Screen;

/**
 * A screen that shows a text through its painter, which initView builds; up and down scroll it.
 */
public abstract class TextScreen extends Screen {
	public ReaderPainter painter;

	public TextScreen(short[] title) {
		super(title);
	}

	public TextScreen(short[] title, byte style) {
		super(title);
	}

	protected abstract void initView();

	public void load() {
		super.load();
		initView();
	}

	/** The area the text is drawn in. */
	protected Area createLayout() {
		return new Area(0, getContentTop(), getContentWidth(), getContentHeight());
	}

	protected void paintContent(Graphics g) {
		if (painter != null) {
			Area area = createLayout();
			painter.x = area.x;
			painter.y = area.y;
			painter.paint(g, true);
		}
	}

	public boolean handleKey(int code, boolean repeated) {
		if (super.handleKey(code, repeated)) {
			return true;
		}
		if (painter != null && (code == -1 || code == -2)) {
			painter.scroll(code == -1 ? -1 : 1);
			refresh();
			return true;
		}
		return false;
	}
}
