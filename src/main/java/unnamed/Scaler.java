package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Stretches an image sideways, keeping its left and right edges.
 */
public final class Scaler {
	/** A copy of the image at the given width: the left and right edge columns are kept, the middle repeated. */
	public static Image scale(int width, Image image, int left, int right) {
		int w = image.getWidth();
		int h = image.getHeight();
		left = Math.max(0, Math.min(left, w / 2));
		right = Math.max(0, Math.min(right, w - left));
		int middle = w - left - right;
		Image result = Image.createImage(Math.max(1, width), h);
		Graphics g = result.getGraphics();
		if (middle > 0) {
			for (int x = left; x < width - right; x += middle) {
				g.drawRegion(image, left, 0, Math.min(middle, width - right - x), h, Sprite.TRANS_NONE, x, 0,
						Graphics.TOP | Graphics.LEFT);
			}
		}
		if (left > 0) {
			g.drawRegion(image, 0, 0, left, h, Sprite.TRANS_NONE, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
		if (right > 0) {
			g.drawRegion(image, w - right, 0, right, h, Sprite.TRANS_NONE, width - right, 0,
					Graphics.TOP | Graphics.LEFT);
		}
		return result;
	}
}
