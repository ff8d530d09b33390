package unnamed;

/**
 * A field holding a storage path; path follows every edit.
 */
public final class PathField extends TextView {
	public String path;

	public PathField(MenuContext ctx, String iconPath, short[] label, String path) {
		super(ctx, iconPath, label, path, false);
		this.path = path;
	}

	public boolean handleKey(int key, boolean longPress) {
		boolean handled = super.handleKey(key, longPress);
		path = text.toString();
		return handled;
	}
}
