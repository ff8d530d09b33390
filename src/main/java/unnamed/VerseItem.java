package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A row of the index or the juz list: a number label, a name and the bookmark and progress marks.
 */
public final class VerseItem extends ListItem {
	public int number;
	public final String numberLabel;
	public boolean bookmarked;
	public boolean performed;

	public VerseItem(int id, Image icon, short[] codes, String numberLabel, String name) {
		super(id, icon, codes != null ? codes : Resources.getFont().encode(name), null);
		this.numberLabel = numberLabel;
	}

	public void setBookmarked(boolean bookmarked) {
		this.bookmarked = bookmarked;
	}

	public void setPerformed(boolean performed) {
		this.performed = performed;
	}
}
