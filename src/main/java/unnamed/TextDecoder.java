package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A painter whose font style can change.
 */
public class TextDecoder extends IconPainter {
	/** A font of the given face and style; edge 0 is small, 1 medium and 2 large. */
	public TextDecoder(int face, int style, int edge) {
		super(Font.getFont(face, style,
				edge == 0 ? Font.SIZE_SMALL : edge == 2 ? Font.SIZE_LARGE : Font.SIZE_MEDIUM));
	}

	public void setStyle(int style) {
		font = Font.getFont(font.getFace(), style, font.getSize());
		offsetY = font.getHeight();
	}
}
