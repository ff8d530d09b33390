package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The alternate reading font: the proportional face at large size.
 */
public final class AlternateDecoder extends TextDecoder {
	private static AlternateDecoder instance;

	private AlternateDecoder() {
		super(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, 2);
	}

	public static AlternateDecoder getInstance() {
		if (instance == null) {
			instance = new AlternateDecoder();
		}
		return instance;
	}
}
