package unnamed;

/**
 * Colour of spinner arrows.
 */
public final class Spinner {
	public static int color = 0x7E3806;
}
