package sama.framework.app;

/**
 * Application-wide switches.
 */
public final class Config {
	/** 1 for small screens, 2 for large ones. */
	public static int sizeMode = 1;
	public static boolean hyperlinks = true;
}
