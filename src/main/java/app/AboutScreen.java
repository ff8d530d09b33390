/*
 * Shows the device code from ActivationCode above a code input field and checks what the user
 * types against it. Action 1 returns to the ActivationScreen given to the constructor. Action 2
 * verifies the typed code; on success it marks AppSettings as activated and shows a message dialog
 * over a snapshot of this screen. Closing a dialog leads to the MainMenu singleton. Keys go to the
 * command bar first and then to the code field; pointer events go to the code field before the
 * base class.
 */
package app;

import javax.microedition.lcdui.Image;

import sama.framework.app.Config;
import sama.framework.app.DialogListener;
import sama.framework.app.MessageDialog;

import unnamed.MenuScreen;
import unnamed.MenuAction;
import unnamed.CodeInput;
import unnamed.MenuContext;
import unnamed.AppSettings;
import unnamed.Code;
import unnamed.InfoLabel;
import unnamed.ActivationCode;

public final class AboutScreen extends MenuScreen 
implements DialogListener {

	/**
	 * Static and shared by every instance; it is passed to the MenuScreen constructor as this
	 * screen's title.
	 */
	private static short[] title = {91, 98, 168, 77, -2, 123, 168, 129, 51, -2, 67, 130, 73, -2, 169, 91, 128, 169, 131};
	/**
	 * Shown by the back action (id 1).
	 */
	private ActivationScreen nextScreen;
	
	private InfoLabel infoText;
	/**
	 * The code input field: action 2 reads the code from it, and handleKey and handlePointer pass
	 * events to it.
	 */
	private CodeInput menu;
	
    public AboutScreen(ActivationScreen nextScreen) {
    	super(title);
    	this.nextScreen = nextScreen;
    }
    
	/**
	 * The ids given here must match the cases in onMenuAction: 1 is back and 2 is verify. They
	 * fill command slots 0 and 1.
	 */
	protected final void initMenu() {
		short[] backLabel = {169, 67, 114, 130, 169, 93};
		short[] verifyLabel = {157, 168, 49, 48, 134};
		
		backAction = new MenuAction(1, backLabel);
		addAction(backAction, 0);
		addAction(new MenuAction(2, verifyLabel), 1);
	}
	
	protected final void initView(MenuContext cnv) {
		// The device code is fetched again each time the view is built.
		StringBuffer activation_code = ActivationCode.getInstance().getDeviceCode();

		short[] codeLabel = {119, 70, 168, 131, 61, -2, 123, 130, 49, 168, 77, 32};
		infoText = new InfoLabel(null, codeLabel, activation_code);
		
		cnv.add(infoText);

		short[] inputLabel = {83, 134, -2, 91, 98, 168, 77, -2, 123, 168, 129, 51, 32};
		menu = new CodeInput(cnv, null, inputLabel);
		cnv.add(menu);
		// Focus is set last, after both widgets are added, so typed keys reach the code field.
		cnv.scrollMode = 1;
		menu.focus();
	}
	
    public final void onMenuAction(MenuAction item) {
    	switch (item.getId()) {
    		case 1:
    			viewer.show(nextScreen);
    			return;
    			
    		case 2:
       			Code cell = menu.getCode();
    			
    			boolean activated = ActivationCode.getInstance().verify(cell);
    			// successful activation?
    			Image tmp = null;
    			if (activated) {
    				// store user settings
    				AppSettings settings = AppSettings.getInstance();
    				settings.setActivated(true);
    				
    			    // Draw the screen to the image
        			if (viewer != null) {
        			    // The screen is painted onto a captured image, and the dialog is drawn
        			    // over that picture of the current view.
        			    tmp = viewer.captureImage();
        			    paintTo(tmp.getGraphics());
        			}
        			
					short[] successMessage = {165, 168, -2, 157, 118, 82, 130, -2, 169, 129, -2, 137, 130, 49, 134, -2, 119, 70,
							168, 23, -2, 75, 106, 90, 168, -2, 87, 164, 76, -2, 169, 129, -2, 169, 123, 156, 90,
							168, 135, 61, -2, 169, 129, -2, 67, 130, 73, -2, 169, 91, 128, 169, 131, -2, 131, 169,
							59, 66, 70, 168, 51, -2, 175, 69, -2, 131, 169, -2, 165, 168, -2, 135, 87, 158, -2, 71,
							106, 168, 75, 98, 60, -2, 91, 130, 71, 168, 49, 48, 134, 23};
					viewer.show(
							(new MessageDialog(tmp, this, this, false, successMessage, null, 140, null)).create()
							);
    			} else {
    			    // Draw the screen to the image
        			if (viewer != null) {
        			    tmp = viewer.captureImage();
        			    paintTo(tmp.getGraphics());
        			}

        			// show error message
					short[] failureMessage = {83, 134, -2, 65, 169, 131, 135, -2, 119, 134, 61, -2, 71, 98, 156, 164, 130, -2, 67,
							70, 50, 165, 168, 119, 134, 23};
					// The dialog width is 100 when sizeMode is 1 and 185 when it is 2. For any
					// other sizeMode no dialog is shown.
					if (Config.sizeMode == 1) {
	    				viewer.show(
	    						(new MessageDialog(tmp, this, null, true, failureMessage, null, 100, null)).create()
	    						);
					} else if (Config.sizeMode == 2) {
	    				viewer.show(
	    						(new MessageDialog(tmp, this, null, true, failureMessage, null, 185, null)).create()
	    						);
					}
    			}
    			return;
    		default:
    			break;
		}
    }
    
    /**
     * Closing either dialog goes to the main menu, not back to this screen.
     */
    public final void onDialogClosed(Object obj) {
    	viewer.show(MainMenu.getInstance());
    }
    
    /**
     * Returns true only when the command bar consumes the key. A key the code field consumes
     * refreshes the content but still returns false.
     */
    public final boolean handleKey(int code, boolean bIsRepeated) {
    	// command bar handler
        if (commandBar.handleKey(code))
            return true;

        // widget key handlers
    	if (menu.handleKey(code, bIsRepeated)) {
    		content.refresh();
    		return false;
    	}
    	return false;
    }
    
    public final boolean handlePointer(int x, int y) {
    	// widget pointer handler
        if (menu.handlePointer(x, y))
            return true;
        
        return super.handlePointer(x, y);
    }
}
