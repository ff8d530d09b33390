package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * What a NoteOverlay shows in its box and tells of its keys. The panel is drawn at top, left and
 * width; full is false when the whole overlay is drawn and true when only the field is redrawn.
 */
public interface NotesPanel {
	void paint(Graphics g, int top, int left, int width, boolean full);

	boolean onKey(int key, boolean repeated);

	/** The overlay was closed by this action. */
	void onDialogResult(MenuAction action);

	boolean onPointerPress(int x, int y);
}
