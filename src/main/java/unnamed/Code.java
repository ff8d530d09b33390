package unnamed;

/**
 * An activation code as the user typed it.
 */
public final class Code {
	public final String value;

	public Code(String value) {
		this.value = value;
	}
}
