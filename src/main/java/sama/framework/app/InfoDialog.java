/*
 * Turns a message dialog into a question, so a Cancel key is drawn and the left soft key goes back
 * to the parent without telling the listener.
 */
package sama.framework.app;

import javax.microedition.lcdui.Image;

import unnamed.Resources;

/**
 * A yes/no question; the short form asks string 11.
 */
public class InfoDialog extends MessageDialog {
	public InfoDialog(Image background, Portlet parent, DialogListener listener, boolean error) {
		// The short form always uses a box 100 pixels high.
		this(background, parent, listener, Resources.strings.get(11), 100, error);
	}

	public InfoDialog(Image background, Portlet parent, DialogListener listener, short[] text, int height,
			boolean error) {
		super(background, parent, listener, error, text, null, height, null);
		question = true;
	}
}
