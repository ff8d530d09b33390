package sama.framework.app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps small data blocks in RMS, one record store of one record per name.
 */
public final class AppUtil {
	private static final class Output extends DataOutputStream {
		Output() {
			super(new ByteArrayOutputStream());
		}

		byte[] toByteArray() {
			return ((ByteArrayOutputStream) out).toByteArray();
		}
	}

	/** Opens the named record for reading; throws when there is none. */
	public static DataInputStream open(String name) throws IOException {
		try {
			RecordStore store = RecordStore.openRecordStore(name, false);
			try {
				return new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
			} finally {
				store.closeRecordStore();
			}
		} catch (RecordStoreException e) {
			throw new IOException(e.toString());
		}
	}

	public static void close(DataInputStream in) throws IOException {
		in.close();
	}

	/** A stream whose bytes save() stores. */
	public static DataOutputStream createOutput() {
		return new Output();
	}

	public static void save(String name, DataOutputStream out) throws IOException {
		byte[] data = ((Output) out).toByteArray();
		try {
			RecordStore store = RecordStore.openRecordStore(name, true);
			try {
				if (store.getNumRecords() == 0) {
					store.addRecord(data, 0, data.length);
				} else {
					store.setRecord(1, data, 0, data.length);
				}
			} finally {
				store.closeRecordStore();
			}
		} catch (RecordStoreException e) {
			throw new IOException(e.toString());
		}
	}

	/** Resource paths are the same for every screen size here. */
	public static String resolvePath(String path) {
		return path;
	}
}
