package app;

import java.util.Hashtable;

/**
 * Builds, once per chapter, the VerseMarker that holds the offsets of its ayah number marks
 * (code 19).
 */
final class MarkerTable {
	private static final MarkerTable instance = new MarkerTable();
	private final Hashtable markers = new Hashtable();

	static MarkerTable getInstance() {
		return instance;
	}

	VerseMarker getMarker(int chapter, short[] codes) {
		VerseMarker marker = (VerseMarker) markers.get(new Integer(chapter));
		if (marker == null) {
			int[] offsets = new int[codes.length];
			int count = 0;
			for (int i = 0; i < codes.length; i++) {
				if (codes[i] == 19) {
					offsets[count++] = i;
				}
			}
			marker = new VerseMarker(this, chapter, offsets, count);
			markers.put(new Integer(chapter), marker);
		}
		return marker;
	}
}
