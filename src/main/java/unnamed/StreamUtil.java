package unnamed;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the formats of the data files.
 */
public final class StreamUtil {
	public static int readInt(DataInputStream in) throws IOException {
		return in.readInt();
	}

	/** A modified-UTF-8 text (DataInput.readUTF). */
	public static StringBuffer readText(DataInputStream in) throws IOException {
		return new StringBuffer(in.readUTF());
	}

	/** A char count, then that many UTF-16 chars. */
	public static StringBuffer readCharText(DataInputStream in) throws IOException {
		int count = in.readInt();
		StringBuffer text = new StringBuffer(count);
		for (int i = 0; i < count; i++) {
			text.append(in.readChar());
		}
		return text;
	}

	/** A big-endian four-byte length. */
	public static int readLength(InputStream in) throws IOException {
		int value = 0;
		for (int i = 0; i < 4; i++) {
			int b = in.read();
			if (b < 0) {
				throw new EOFException();
			}
			value = value << 8 | b;
		}
		return value;
	}
}
