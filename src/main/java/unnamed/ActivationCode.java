package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import sama.framework.app.AppUtil;

/**
 * The device code that an activation request names, and the check of the code the user types.
 */
public final class ActivationCode {
	private static ActivationCode instance;
	private StringBuffer deviceCode;

	public static ActivationCode getInstance() {
		if (instance == null) {
			instance = new ActivationCode();
		}
		return instance;
	}

	/** An eight-digit number made once and kept in the "_dcode" store. */
	public StringBuffer getDeviceCode() {
		if (deviceCode == null) {
			try {
				DataInputStream in = AppUtil.open("_dcode");
				deviceCode = new StringBuffer(in.readUTF());
				AppUtil.close(in);
			} catch (Exception e) {
				deviceCode = new StringBuffer(String.valueOf(10000000 + new Random().nextInt(90000000)));
				try {
					DataOutputStream out = AppUtil.createOutput();
					out.writeUTF(deviceCode.toString());
					AppUtil.save("_dcode", out);
				} catch (Exception e2) {
				}
			}
		}
		return deviceCode;
	}

	/** The request text sent to the vendor's licence service. */
	public String getMessage() {
		return "ACT " + getDeviceCode();
	}

	/**
	 * The activation code the vendor's licence service sent back. No such service answers here,
	 * so there is none.
	 */
	public static String getResponse() {
		return null;
	}

	/** Accepts only the code the licence service sent back. */
	public boolean verify(Code code) {
		String response = getResponse();
		return response != null && code != null && response.equals(code.value);
	}
}
