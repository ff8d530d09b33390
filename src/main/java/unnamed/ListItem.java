package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A row of a list: an id the screen acts on, its label codes and where it belongs.
 */
public class ListItem {
	public int id;
	/** Index of the sura (or row) the item stands for. */
	public int position;
	public int suraNumber;
	public Image icon;
	public Object data;
	protected short[] codes;

	public ListItem(int id, Image icon, short[] codes, Object data) {
		this.id = id;
		this.icon = icon;
		this.codes = codes;
		this.data = data;
	}

	public short[] getCodes() {
		return codes;
	}
}
