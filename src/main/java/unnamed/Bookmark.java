package unnamed;

/**
 * A note on one ayah: id is the ayah number.
 */
public final class Bookmark {
	public final int id;
	public String text;

	public Bookmark(NotesManager owner, int id, String text) {
		this.id = id;
		this.text = text;
	}
}
