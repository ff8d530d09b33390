package sama.framework.app;

/**
 * Told when a dialog is accepted.
 */
public interface DialogListener {
	void onDialogClosed(Object result);
}
