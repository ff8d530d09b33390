package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Plain proportional labels in three sizes.
 */
public final class BlRenderer extends TextDecoder {
	private static final BlRenderer[] sizes = new BlRenderer[3];

	public BlRenderer(int edge) {
		super(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, edge);
	}

	/** The shared renderer of size index 0 (small), 1 or 2 (large). */
	public static IconPainter forIndex(int index) {
		if (sizes[index] == null) {
			sizes[index] = new BlRenderer(index);
		}
		return sizes[index];
	}

	public static IconPainter getInstance() {
		return forIndex(1);
	}
}
