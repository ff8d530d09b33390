package unnamed;

/**
 * Colours a reader draws its text with.
 */
public final class TextStyle {
	public int textColor = 0x000000;
	public int backgroundColor = 0xFFFDF5;
	private static TextStyle defaultStyle;

	public static TextStyle getDefault() {
		if (defaultStyle == null) {
			defaultStyle = new TextStyle();
		}
		return defaultStyle;
	}
}
