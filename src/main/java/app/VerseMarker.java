/*
 * Holds a chapter number, an array of verse offsets and a count, all public and mutable.
 */
package app;

final class VerseMarker {

    public int chapter;
    public int[] ayahOffsets;
    public int count;

    public VerseMarker(MarkerTable owner, int chapter, int[] ayahOffsets, int count) {
        this.chapter = chapter;
        this.ayahOffsets = ayahOffsets;
        this.count = count;
    }
}
