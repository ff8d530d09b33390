/*
 * The scroller's colours, kept as 0xRRGGBB statics that can be reassigned at run time.
 */
package unnamed;

/**
 * Colours of the alignment scroller.
 */
public final class AlignmentScroll {
	public static int highlightColor = 0xFFFFFF;
	public static int trackColor = 0xF0E6CC;
	public static int selectionColor = 0xE8D9AE;
	public static int textColor = 0x000000;
	public static int borderColor = 0xA08049;
}
