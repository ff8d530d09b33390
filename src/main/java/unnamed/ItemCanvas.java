package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The list a renderer draws rows on.
 */
public interface ItemCanvas {
	Graphics getGraphics();

	int getWidth();

	/** Height of the part of the screen that shows rows. */
	int getViewHeight();

	int getRowHeight();

	int getSelectedIndex();

	/** Index of the topmost row shown. */
	int getFirstVisible();
}
