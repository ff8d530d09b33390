/*
 * A mutable rectangle; the copy constructor gives a separate object with the same four values.
 */
package unnamed;

/**
 * A rectangle.
 */
public final class Area {
	public int x;
	public int y;
	public int width;
	public int height;

	public Area(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Area(Area other) {
		this(other.x, other.y, other.width, other.height);
	}

	public int right() {
		return x + width;
	}

	/**
	 * Bounds are half-open, so Area(0, 0, 10, 5) contains (9, 4) but not (10, 4).
	 */
	public boolean contains(int px, int py) {
		return px >= x && px < x + width && py >= y && py < y + height;
	}
}
