package unnamed;

/**
 * An RGB colour.
 */
public final class Color {
	private final int rgb;

	public Color(int rgb) {
		this.rgb = rgb;
	}

	/** The colour with each channel at 70 %. */
	public Color darker() {
		int r = (rgb >> 16 & 0xFF) * 7 / 10;
		int g = (rgb >> 8 & 0xFF) * 7 / 10;
		int b = (rgb & 0xFF) * 7 / 10;
		return new Color(r << 16 | g << 8 | b);
	}

	public int getRGB() {
		return rgb;
	}
}
