package unnamed;

/**
 * Colour of highlighted widgets.
 */
public final class HighlightWidget {
	public static int color = 0xE8D9AE;
}
