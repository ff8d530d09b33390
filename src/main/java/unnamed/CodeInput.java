package unnamed;

/**
 * A field that takes an activation code.
 */
public final class CodeInput extends TextView {
	public CodeInput(MenuContext ctx, String iconPath, short[] label) {
		super(ctx, iconPath, label, null, false);
	}

	public Code getCode() {
		return new Code(text.toString().trim());
	}
}
