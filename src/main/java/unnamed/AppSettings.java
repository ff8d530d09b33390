package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import sama.framework.app.AppUtil;

/**
 * The user's settings, kept in the "_settings" store.
 */
public final class AppSettings {
	private static AppSettings instance;
	/** Set while a recitation chunk plays. */
	public boolean modified;
	/** Where the recitation cache lies; null until first chosen. */
	public String storagePath;
	/** True once a storage path was saved. */
	public boolean pathConfigured;
	public String activationCode;
	private boolean activated;
	/** 0 low, 1 medium, 2 high. */
	int quality = 2;
	/** 0 to 100. */
	int volume = 100;
	/** Font mode: 1 reads in the alternate font. */
	int mode;
	/** View mode: 1 shows the translation in the alternate font. */
	int viewMode;

	public static AppSettings getInstance() {
		if (instance == null) {
			instance = new AppSettings();
		}
		return instance;
	}

	/** Reads the store; a missing one leaves the defaults. A second instance keeps its own copy. */
	public AppSettings() {
		try {
			DataInputStream in = AppUtil.open("_settings");
			storagePath = readText(in);
			pathConfigured = storagePath != null;
			activationCode = readText(in);
			activated = in.readBoolean();
			modified = in.readBoolean();
			quality = in.readInt();
			volume = in.readInt();
			mode = in.readInt();
			viewMode = in.readInt();
			AppUtil.close(in);
		} catch (Exception e) {
		}
	}

	private static String readText(DataInputStream in) throws java.io.IOException {
		return in.readBoolean() ? in.readUTF() : null;
	}

	private static void writeText(DataOutputStream out, String text) throws java.io.IOException {
		out.writeBoolean(text != null);
		if (text != null) {
			out.writeUTF(text);
		}
	}

	public void save() {
		try {
			DataOutputStream out = AppUtil.createOutput();
			writeText(out, storagePath);
			writeText(out, activationCode);
			out.writeBoolean(activated);
			out.writeBoolean(modified);
			out.writeInt(quality);
			out.writeInt(volume);
			out.writeInt(mode);
			out.writeInt(viewMode);
			AppUtil.save("_settings", out);
			pathConfigured = storagePath != null;
		} catch (Exception e) {
		}
	}

	public boolean isActivated() {
		return activated;
	}

	public void setActivated(boolean activated) {
		this.activated = activated;
		save();
	}

	public int getQuality() {
		return quality;
	}

	public int getVolume() {
		return volume;
	}

	public int getMode() {
		return mode;
	}

	public int getViewMode() {
		return viewMode;
	}
}
