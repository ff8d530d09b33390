package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The main font: the system face at medium size.
 */
public final class DefaultRenderer extends TextDecoder {
	private static DefaultRenderer instance;

	private DefaultRenderer() {
		super(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 1);
	}

	public static DefaultRenderer getInstance() {
		if (instance == null) {
			instance = new DefaultRenderer();
		}
		return instance;
	}
}
