package unnamed;

import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import sama.framework.app.AppUtil;

/**
 * The rows of a list screen and its selection.
 */
public final class ListLoader implements ItemCanvas {
	public static int textColor = 0x000000;
	final Vector items = new Vector();
	boolean numbered = true;
	private final ListScreen screen;
	private boolean sorted = true;
	private int selected;
	private int first;

	ListLoader(ListScreen screen) {
		this.screen = screen;
	}

	public void add(ListItem item) {
		items.addElement(item);
	}

	public int size() {
		return items.size();
	}

	public ListItem getItem(int index) {
		return (ListItem) items.elementAt(index);
	}

	/** The selected row, or null when the list is empty. */
	public ListItem getSelected() {
		return items.isEmpty() ? null : getItem(selected);
	}

	public int getSelectedIndex() {
		return selected;
	}

	/** Selects the row and scrolls it into view. */
	public void select(int index) {
		if (index < 0 || index >= items.size()) {
			return;
		}
		selected = index;
		int rows = Math.max(1, getViewHeight() / getRowHeight());
		if (selected < first) {
			first = selected;
		} else if (selected >= first + rows) {
			first = selected - rows + 1;
		}
	}

	public void update() {
		screen.refresh();
	}

	public void removeSelected() {
		items.removeElementAt(selected);
		if (selected >= items.size() && selected > 0) {
			select(selected - 1);
		}
	}

	/** Sorts the rows by id, unless sorting is off. */
	public void finish() {
		for (int i = 1; sorted && i < items.size(); i++) {
			ListItem item = getItem(i);
			int j = i;
			for (; j > 0 && getItem(j - 1).id > item.id; j--) {
				items.setElementAt(items.elementAt(j - 1), j);
			}
			items.setElementAt(item, j);
		}
	}

	/** Keeps the row ids and the selection in the named record, while the screen allows caching. */
	public void saveCache(String name) {
		if (!screen.cacheEnabled) {
			return;
		}
		try {
			DataOutputStream out = AppUtil.createOutput();
			out.writeInt(items.size());
			for (int i = 0; i < items.size(); i++) {
				out.writeInt(getItem(i).id);
			}
			out.writeInt(selected);
			AppUtil.save(name, out);
		} catch (Exception e) {
		}
	}

	/** Leaves only the first row: the trial offers no more. */
	public void markLimited() {
		if (items.size() > 1) {
			items.setSize(1);
		}
	}

	public void setNumbered(boolean numbered) {
		this.numbered = numbered;
	}

	/** Whether rows are drawn with their index: the same switch as setNumbered. */
	public void setIndexed(boolean indexed) {
		numbered = indexed;
	}

	public void setSorted(boolean sorted) {
		this.sorted = sorted;
	}

	public Graphics getGraphics() {
		return screen.getGraphics();
	}

	public int getWidth() {
		return screen.getWidth();
	}

	public int getViewHeight() {
		return screen.getContentHeight();
	}

	public int getRowHeight() {
		return Math.max(Skin.itemHeight, Resources.getFont().getHeight() + 8);
	}

	public int getFirstVisible() {
		return first;
	}
}
