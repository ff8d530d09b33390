package unnamed;

import sama.framework.app.Application;

/**
 * What the screens need to know of the device.
 */
public abstract class DeviceProfile {
	public boolean isSmall;
	public boolean isLarge;

	public abstract int getBackgroundColor();

	/** Reads the screen size: narrower than 200 is small, wider than 300 large. */
	public void prepare() {
		int width = Application.appViewer.getWidth();
		isSmall = width < 200;
		isLarge = width > 300;
	}
}
