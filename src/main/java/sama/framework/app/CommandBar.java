package sama.framework.app;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.IconPainter;
import unnamed.MenuAction;
import unnamed.Resources;
import unnamed.Skin;
import unnamed.StatusBar;

/**
 * The soft key bar of a screen. The left key runs the slot 0 action. The right key runs the one
 * slot 1 action, or, when there are several, opens a list of the ones after the first, which
 * names the key. Fire runs the default action. A slot 1 action replaces the one of the same id.
 */
public final class CommandBar {
	MenuAction left;
	final Vector options = new Vector();
	MenuAction defaultAction;
	private final Screen screen;
	private boolean open;
	private int selected;

	CommandBar(Screen screen) {
		this.screen = screen;
	}

	static int getHeight() {
		return Resources.getFont().getHeight() + 6;
	}

	void add(MenuAction action, int slot) {
		if (action == null) {
			return;
		}
		if (slot == 0) {
			left = action;
			return;
		}
		for (int i = 0; i < options.size(); i++) {
			if (((MenuAction) options.elementAt(i)).getId() == action.getId()) {
				options.setElementAt(action, i);
				return;
			}
		}
		options.addElement(action);
	}

	public boolean handleKey(int code) {
		if (open) {
			int count = options.size() - 1;
			if (code == -1 || code == -2) {
				selected = (selected + (code == -1 ? count - 1 : 1)) % count;
			} else if (code == -5 || code == -7) {
				run((MenuAction) options.elementAt(selected + 1));
				return true;
			} else if (code == -6) {
				open = false;
			}
			screen.refresh();
			return true;
		}
		if (code == -6 && left != null) {
			run(left);
		} else if (code == -7 && options.size() == 1) {
			run((MenuAction) options.firstElement());
		} else if (code == -7 && options.size() > 1) {
			open = true;
			selected = 0;
			screen.refresh();
		} else if (code == -5 && defaultAction != null) {
			run(defaultAction);
		} else {
			return false;
		}
		return true;
	}

	private void run(MenuAction action) {
		if (open) {
			open = false;
			screen.refresh();
		}
		screen.onMenuAction(action);
	}

	/** A press on the bar acts as its soft key; one on the open list picks that row. */
	boolean handlePointer(int x, int y) {
		int h = getHeight();
		int barTop = screen.getHeight() - h;
		if (y >= barTop) {
			return handleKey(x < screen.getWidth() / 2 ? -6 : -7);
		}
		int listTop = barTop - (options.size() - 1) * h;
		if (open && y >= listTop) {
			selected = (y - listTop) / h;
			return handleKey(-5);
		}
		return false;
	}

	void paint(Graphics g) {
		IconPainter font = Resources.getFont();
		int w = screen.getWidth();
		int h = getHeight();
		int top = screen.getHeight() - h;
		g.setColor(StatusBar.backgroundColor);
		g.fillRect(0, top, w, h);
		g.setColor(Skin.textColor);
		if (left != null) {
			left.paint(g, font, top + 3, 3, false);
		}
		if (!options.isEmpty()) {
			((MenuAction) options.firstElement()).paint(g, font, top + 3, w - 3, true);
		}
		if (open) {
			int rows = options.size() - 1;
			int y = top - rows * h;
			g.setColor(Skin.backgroundColor);
			g.fillRect(w / 3, y, w - w / 3, rows * h);
			for (int i = 0; i < rows; i++) {
				g.setColor(i == selected ? Skin.selectionColor : Skin.backgroundColor);
				g.fillRect(w / 3, y + i * h, w - w / 3, h);
				g.setColor(Skin.textColor);
				((MenuAction) options.elementAt(i + 1)).paint(g, font, y + i * h + 3, w - 3, true);
			}
			g.setColor(Skin.borderColor);
			g.drawRect(w / 3, y, w - w / 3 - 1, rows * h);
		}
	}
}
