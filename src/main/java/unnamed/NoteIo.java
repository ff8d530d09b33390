/*
 * Reads and writes note texts as DataInput/DataOutput modified UTF-8, so writeString and
 * readString form a matching pair.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Reads and writes the texts of notes.
 */
public final class NoteIo {
	public static StringBuffer readString(DataInputStream in) throws IOException {
		return new StringBuffer(in.readUTF());
	}

	public static void writeString(DataOutputStream out, String text) throws IOException {
		out.writeUTF(text);
	}
}
