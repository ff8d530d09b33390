package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Stretches an image sideways, keeping its left and right edges and its transparency.
 */
public final class Scaler {
	/** A copy of the image at the given width: the left and right edge columns are kept, the middle repeated. */
	public static Image scale(int width, Image image, int left, int right) {
		int w = image.getWidth();
		int h = image.getHeight();
		width = Math.max(1, width);
		left = Math.max(0, Math.min(left, w / 2));
		right = Math.max(0, Math.min(right, w - left));
		int middle = Math.max(1, w - left - right);
		int[] source = new int[w * h];
		image.getRGB(source, 0, w, 0, 0, w, h);
		int[] result = new int[width * h];
		for (int x = 0; x < width; x++) {
			int from = x < left ? x : x >= width - right ? w - (width - x) : left + (x - left) % middle;
			for (int y = 0; y < h; y++) {
				result[y * width + x] = source[y * w + Math.min(from, w - 1)];
			}
		}
		return Image.createRGBImage(result, width, h, true);
	}
}
