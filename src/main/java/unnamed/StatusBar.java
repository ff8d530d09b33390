package unnamed;

/**
 * Colour of the soft key bar.
 */
public final class StatusBar {
	public static int backgroundColor = 0xE8D9AE;
}
