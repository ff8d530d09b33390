package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import sama.framework.app.Screen;

/**
 * The widgets of a form, one below the other. Up and down move the focus; other keys go to the
 * focused widget.
 */
public final class MenuContext {
	public static int menuHeight = 2 * Resources.getFont().getHeight() + 12;
	public static int lowMemColor = 0x312804;
	public static int highlightColor = 0xFFFFFF;
	public static int selectionColor = 0xE8D9AE;
	public static int borderColor = 0xA08049;
	/** 1 scrolls the form just far enough that the focused widget is in view. */
	public int scrollMode;
	private final Screen screen;
	private final Vector widgets = new Vector();
	private int focus = -1;

	MenuContext(Screen screen) {
		this.screen = screen;
	}

	/** Adds the widget; the first one added takes the focus. */
	public void add(Widget widget) {
		widget.menuContext = this;
		widgets.addElement(widget);
		if (focus < 0) {
			focus(widget);
		}
	}

	public Graphics getGraphics() {
		return screen.getGraphics();
	}

	public void refresh() {
		screen.refresh();
	}

	/** A widget that reports to this context changed its value. */
	void onChange(Widget widget) {
		refresh();
	}

	void focus(Widget widget) {
		Widget old = focused();
		focus = widgets.indexOf(widget);
		if (old != null && old != widget) {
			old.onActivate(false);
		}
		widget.onActivate(true);
	}

	Widget focused() {
		return focus < 0 ? null : (Widget) widgets.elementAt(focus);
	}

	void paint(Graphics g, int top) {
		int width = screen.getWidth();
		int y = top;
		int from = 0;
		while (scrollMode == 1 && from < focus && (focus - from + 1) * (menuHeight + 2) > screen.getContentHeight()) {
			from++;
		}
		for (int i = from; i < widgets.size(); i++) {
			Widget widget = (Widget) widgets.elementAt(i);
			widget.layout(0, width);
			g.setColor(i == focus ? selectionColor : highlightColor);
			g.fillRect(0, y, width, widget.area.height);
			g.setColor(borderColor);
			g.drawRect(0, y, width - 1, widget.area.height - 1);
			g.setColor(FormStyle.textColor);
			widget.renderAt(g, y, 0);
			y += widget.area.height + 2;
		}
	}

	boolean handleKey(int code, boolean repeated) {
		if ((code == -1 || code == -2) && !widgets.isEmpty()) {
			focus((Widget) widgets.elementAt((focus + (code == -1 ? widgets.size() - 1 : 1)) % widgets.size()));
			return true;
		}
		Widget widget = focused();
		return widget != null && widget.handleKey(code, repeated);
	}

	boolean handlePointer(int x, int y) {
		for (int i = 0; i < widgets.size(); i++) {
			Widget widget = (Widget) widgets.elementAt(i);
			if (widget.area != null && widget.area.contains(x, y)) {
				return widget.handlePointerPress(x, y);
			}
		}
		return false;
	}
}
