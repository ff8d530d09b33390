/*
 * Form field colours, kept as 0xRRGGBB statics that can be reassigned at run time.
 */
package unnamed;

/**
 * Colours of form fields.
 */
public final class FormStyle {
	public static int textColor = 0x000000;
	public static int selectionColor = 0xE8D9AE;
	public static int borderColor = 0xA08049;
	public static int highlightColor = 0xFFFFFF;
}
