/*
 * Each load builds a new MenuContext bound to this screen and lets the subclass fill it through
 * initView before the base load runs; it is painted below the content top. Keys and presses go to
 * the base Screen first, then to the context, refreshing when a widget takes them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import sama.framework.app.Screen;

/**
 * A form: a column of widgets that initView adds to the content when the screen loads.
 */
public abstract class MenuScreen extends Screen {
	public MenuContext content;

	public MenuScreen(short[] title) {
		super(title);
	}

	protected abstract void initView(MenuContext view);

	public void load() {
		content = new MenuContext(this);
		initView(content);
		super.load();
	}

	protected void paintContent(Graphics g) {
		content.paint(g, getContentTop());
	}

	public boolean handleKey(int code, boolean repeated) {
		if (super.handleKey(code, repeated)) {
			return true;
		}
		if (content.handleKey(code, repeated)) {
			content.refresh();
			return true;
		}
		return false;
	}

	public boolean handlePointer(int x, int y) {
		if (super.handlePointer(x, y)) {
			return true;
		}
		if (content.handlePointer(x, y)) {
			content.refresh();
			return true;
		}
		return false;
	}
}
