package unnamed;

/**
 * Background of the filter selector.
 */
public final class FilterSelector {
	public static int backgroundColor = 0xE8D9AE;
}
