package unnamed;

/**
 * Colours of lists, boxes and the soft key menu.
 */
public final class Skin {
	public static int textColor = 0x000000;
	public static int highlightColor = 0x7E3806;
	public static int backgroundColor = 0xFFFDF5;
	public static int borderColor = 0xA08049;
	public static int shadowColor = 0x000000;
	/** Minimum height of a list row. */
	public static int itemHeight = 0;
	public static int selectionColor = 0xE8D9AE;
	public static int frameColor = 0xA08049;
	public static boolean customColors;
}
