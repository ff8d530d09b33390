package app;

import sama.framework.app.Application;
import sama.framework.app.Config;
import sama.framework.app.DialogListener;
import sama.framework.app.InfoDialog;

import unnamed.BookmarkScreen;
import unnamed.MenuAction;
import unnamed.ListScreen;
import unnamed.ListLoader;
import unnamed.ListItem;
import unnamed.Platform;

/**
 * List-based main menu. Each item's id picks the screen to open in onCommand.
 */
public final class MainMenuScreen extends ListScreen implements DialogListener {
	
	public MainMenuScreen() {
		super(Platform.strings.getText(69), (byte) 0);
	}
	
	protected final void fillList(ListLoader list) {
		addItem(new ListItem(0, Platform.strings.getText(61)));
		addItem(new ListItem(1, Platform.strings.getText(76)));
		addItem(new ListItem(2, Platform.strings.getText(75)));
		addItem(new ListItem(3, Platform.strings.getText(77)));
		addItem(new ListItem(4, Platform.strings.getText(8)));
	}
	
	protected final void initItems() {
		setCommand(new MenuAction(0, Platform.strings.getText(8)), 0);
		setCommand(new MenuAction(1, Platform.strings.getText(1)), 1);
		// The select action reuses id 1, so choosing a row behaves the same as command 1.
		setSelectCommand(new MenuAction(1, null));
	}
	
    /**
     * Both dialogs opened here have this screen as listener, so closing either one quits the app.
     */
    public final void onDialogClosed(Object obj) {
    	Application.quitApp();
    }
	
    public final void onCommand(MenuAction item) {
    	switch (item.getId()) {
	        case 0:
				viewer.show((new InfoDialog(null, this, this, false)).create());
				return;
	       
	        case 1: 
				switch (content.getSelectedItem().id) {
					case 0:
						viewer.show(QuranIndexScreen.getInstance());
						break;
					case 1:
						viewer.show(new SearchScreen());
						break;
					case 2:
						viewer.show(new BookmarkScreen(this));
						break;
					case 3:
		    			viewer.show(new HelpScreen());
						break;
					case 4:
			    		// Size mode 1 shows the dialog without text and size mode 2 shows it with
			    		// the text and 185; any other mode shows nothing.
			    		short[] dialogText = Platform.strings.getText(11);
			    		if (Config.sizeMode == 1) {
			        		viewer.show(
			        				(new InfoDialog(null, this, this, false)).create()
			        				);
			    		} else if (Config.sizeMode == 2) {
			        		viewer.show(
			        				(new InfoDialog(null, this, this, dialogText, 185, false)).create()
			        				);
			    		}
		    			break;
					default:
						return;
				}
				return;
	        default:
	        	break;
    	}
	}		
}
