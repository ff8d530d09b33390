package unnamed;

import java.util.Vector;

/**
 * The notes (Bookmarks) of one sura.
 */
public final class NoteSection {
	public final int sectionId;
	public Vector notes;

	public NoteSection(NotesManager owner, int sectionId, Vector notes) {
		this.sectionId = sectionId;
		this.notes = notes;
	}
}
