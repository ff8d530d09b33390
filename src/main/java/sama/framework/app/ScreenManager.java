package sama.framework.app;

/**
 * Tells which portlet the viewer shows.
 */
public final class ScreenManager {
	public static Portlet getCurrent() {
		return Application.appViewer.current;
	}
}
