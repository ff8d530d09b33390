package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Bold proportional labels in three sizes.
 */
public final class BkRenderer extends TextDecoder {
	private static final BkRenderer[] sizes = new BkRenderer[3];

	public BkRenderer(int edge) {
		super(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, edge);
	}

	/** The shared renderer of size index 0 (small), 1 or 2 (large). */
	public static IconPainter forIndex(int index) {
		if (sizes[index] == null) {
			sizes[index] = new BkRenderer(index);
		}
		return sizes[index];
	}

	public static IconPainter getInstance() {
		return forIndex(1);
	}
}
