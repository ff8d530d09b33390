/*
 * Fills the screen with one colour and draws a centred splash picture chosen by QuranApp.appType
 * and the screen width. Widths under 240 use the small picture, widths over 300 the large one, and
 * anything else the middle one. Types 2 and 3 share one set of pictures, and any other type shows
 * only the fill. Pictures are loaded again on every paint.
 */
package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sama.framework.app.Portlet;

import unnamed.MenuAction;
import unnamed.ImageWidget;

public final class SplashScreen extends Portlet {
	public final void paint() {
		Image splash = null;
		Graphics g = getGraphics();
		
		g.setColor(0xa08049);
		int w = getWidth();
		int h = getHeight();
		g.fillRect(0, 0, w, h);
		switch (QuranApp.appType) {
		case 0:
			// For example, a width of 240 is neither under 240 nor over 300, so type 0 loads
			// 2.bin.
			if (w < 240) {
				splash = ImageWidget.loadImage("/qi/2s.bin");
			} else if (w > 300) {
				splash = ImageWidget.loadImage("/qi/2l.bin");
			} else {
				splash = ImageWidget.loadImage("/qi/2.bin");
			}
			g.drawImage(splash,
					w / 2, h / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			break;
		case 1:
			if (w < 240) {
				splash = ImageWidget.loadImage("/qi/1s.bin");
			} else if (w > 300) {
				splash = ImageWidget.loadImage("/qi/1l.bin");
			} else {
				splash = ImageWidget.loadImage("/qi/1.bin");
			}
			g.drawImage(splash,
					w / 2, h / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			break;
		case 2:
		case 3:
			if (w < 240) {
				splash = ImageWidget.loadImage("/qi/sps.bin");
			} else if (w > 300) {
				splash = ImageWidget.loadImage("/qi/spl.bin");
			} else {
				splash = ImageWidget.loadImage("/qi/sp.bin");
			}
			g.drawImage(splash,
					w / 2, h / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			break;
		default:
			break;
		}
	}

	/**
	 * No commands are handled.
	 */
	public final void onCommand(MenuAction item) {}
}
