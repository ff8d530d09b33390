package sama.framework.app;

import unnamed.Icons;

/**
 * Asks whether the user is sure, over a picture of the parent.
 */
public final class ConfirmDialog extends InfoDialog {
	public ConfirmDialog(Portlet parent, DialogListener listener) {
		super(null, parent, listener, Icons.menuStrings.getMenuString(11), 100, false);
	}
}
