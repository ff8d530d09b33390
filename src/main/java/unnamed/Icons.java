/*
 * The static helpers hand out label renderers from the shared menuStrings table, which must be
 * assigned before any of them is called; subclasses supply the label encoding and the menu
 * strings.
 */
package unnamed;

/**
 * The menu string table and the label renderers it supplies.
 */
public abstract class Icons {
	public static MenuStrings menuStrings;
	public boolean ready;

	public static IconPainter get(int size) {
		return menuStrings.blRendererAt(size);
	}

	public static IconPainter getAlt(int size) {
		return menuStrings.bkRendererAt(size);
	}

	/**
	 * Small is size 0 and large is size 2, through blRendererFor rather than blRendererAt.
	 */
	public static IconPainter getSmall() {
		return menuStrings.blRendererFor(0);
	}

	public static IconPainter getLarge() {
		return menuStrings.blRendererFor(2);
	}

	public short[] encodeLabel(String text) {
		return encodeString(text);
	}

	protected abstract short[] encodeString(String text);

	public abstract short[] getMenuString(int index);
}
