package unnamed;

/**
 * The profile of an ordinary device.
 */
public final class DefaultDeviceProfile extends DeviceProfile {
	public DefaultDeviceProfile() {
		prepare();
	}

	public int getBackgroundColor() {
		return Skin.backgroundColor;
	}
}
