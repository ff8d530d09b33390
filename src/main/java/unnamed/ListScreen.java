package unnamed;

import javax.microedition.lcdui.Graphics;

import sama.framework.app.Screen;

/**
 * A screen of rows that fillList adds when the screen loads. Up and down move the selection,
 * fire runs the default action.
 */
public abstract class ListScreen extends Screen {
	public ListLoader list;
	/** Whether saveCache may keep this list. */
	public boolean cacheEnabled = true;
	/** Whether the program is activated. */
	public boolean unlocked = AppSettings.getInstance().isActivated();
	private final ItemRenderer renderer;

	public ListScreen(short[] title) {
		this(title, new IndexProfile());
	}

	public ListScreen(short[] title, byte style) {
		this(title);
	}

	public ListScreen(short[] title, ItemRenderer renderer) {
		super(title);
		this.renderer = renderer;
	}

	protected abstract void fillList(ListLoader list);

	public void load() {
		list = new ListLoader(this);
		fillList(list);
		super.load();
	}

	/** Whether the rows show their number: the same switch as setNumbered. */
	public void setFullIndex(boolean full) {
		list.setNumbered(full);
	}

	public void setNumbered(boolean numbered) {
		list.setNumbered(numbered);
	}

	protected void paintContent(Graphics g) {
		renderer.renderItems(list, 0, getContentTop(), list.items, list.numbered);
		int rows = getContentHeight() / list.getRowHeight();
		ScrollBar.paint(g, getWidth() - ScrollBar.width, getContentTop(), getContentHeight(),
				list.getFirstVisible(), rows, list.size());
	}

	public boolean handleKey(int code, boolean repeated) {
		if (super.handleKey(code, repeated)) {
			return true;
		}
		if (code != -1 && code != -2) {
			return false;
		}
		list.select(list.getSelectedIndex() + (code == -1 ? -1 : 1));
		refresh();
		return true;
	}

	/** A press on a row selects it; a press on the selected row runs the default action. */
	public boolean handlePointer(int x, int y) {
		if (super.handlePointer(x, y)) {
			return true;
		}
		int row = list.getFirstVisible() + (y - getContentTop()) / list.getRowHeight();
		if (y < getContentTop() || row >= list.size()) {
			return false;
		}
		if (row == list.getSelectedIndex()) {
			return commandBar.handleKey(-5);
		}
		list.select(row);
		refresh();
		return true;
	}
}
