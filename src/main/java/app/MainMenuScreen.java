/*
 * Fills a list with five entries. Command 0 shows an InfoDialog; command 1, which is also the
 * default action, opens a screen for the selected row. Closing a dialog quits the application.
 */
package app;

import sama.framework.app.Application;
import sama.framework.app.Config;
import sama.framework.app.DialogListener;
import sama.framework.app.InfoDialog;

import unnamed.MenuAction;
import unnamed.ListScreen;
import unnamed.ListLoader;
import unnamed.ListItem;
import unnamed.Resources;

public final class MainMenuScreen extends ListScreen implements DialogListener {
	
	public MainMenuScreen() {
		super(Resources.strings.get(69), (byte) 0);
	}
	
	/**
	 * Each item's id is matched by the inner switch in onMenuAction case 1, and the ids run from 0
	 * to 4.
	 */
	protected final void fillList(ListLoader list) {
		list.add(new ListItem(0, null, Resources.strings.get(61), null));
		list.add(new ListItem(1, null, Resources.strings.get(76), null));
		list.add(new ListItem(2, null, Resources.strings.get(75), null));
		list.add(new ListItem(3, null, Resources.strings.get(77), null));
		list.add(new ListItem(4, null, Resources.strings.get(8), null));
	}
	
	protected final void initMenu() {
		addAction(new MenuAction(0, Resources.strings.get(8)), 0);
		addAction(new MenuAction(1, Resources.strings.get(1)), 1);
		// The default action has id 1, so picking a row runs the same path as the select command.
		setDefaultAction(new MenuAction(1, null));
	}
	
    public final void onDialogClosed(Object obj) {
    	Application.quitApp();
    }
	
    public final void onMenuAction(MenuAction item) {
    	switch (item.getId()) {
	        case 0:
				viewer.show((new InfoDialog(null, this, this, false)).create());
				return;
	       
	        case 1: 
				switch (list.getSelected().id) {
					case 0:
						viewer.show(QuranIndexScreen.getInstance());
						break;
					case 1:
						viewer.show(new SearchScreen());
						break;
					case 2:
						viewer.show(new SuraListScreen());
						break;
					case 3:
		    			viewer.show(new IntroScreen());
						break;
					case 4:
			    		// The text is passed only when sizeMode is 2. sizeMode 1 shows a dialog
			    		// without it, and any other value shows nothing.
			    		short[] dialogText = Resources.strings.get(11);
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
