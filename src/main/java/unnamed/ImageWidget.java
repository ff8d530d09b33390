package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Loads the images that widgets and screens show.
 */
public final class ImageWidget {
	public static int frameColor = 0xA08049;

	/** The image at the resource path, or a 1x1 blank one if it cannot be read. */
	public static Image loadImage(String path) {
		try {
			return Image.createImage(path);
		} catch (Exception e) {
			return Image.createImage(1, 1);
		}
	}
}
