package app;

import java.util.Vector;

import unnamed.MenuAction;
import unnamed.IconPainter;
import unnamed.ListScreen;
import unnamed.Resources;
import unnamed.ProgressStore;
import unnamed.ListLoader;
import unnamed.ListItem;

/**
 * Shows every stored progress position of every surah, one row per position.
 */
public final class SurahListScreen extends ListScreen {

	private MenuAction playButton;
	
	public SurahListScreen() {
		super(Resources.strings.get(22), (byte) 0);
	}
	
	protected final void initMenu() {
		backAction = new MenuAction(1, Resources.strings.get(13), "/gfx/ret.bin");
		optionsAction = new MenuAction(0, Resources.strings.get(12), "/gfx/op.bin");
		addAction(backAction, 0);
		addAction(optionsAction, 1);
		playButton = new MenuAction(5, Resources.strings.get(33));
		// playButton replaces the options command in slot 1 and is also the select action, so
		// choosing a row runs case 5.
		addAction(playButton, 1);
		setDefaultAction(playButton);
	}
	
	protected final void fillList(ListLoader list) {
		// Sorting is off so rows stay in surah order, then in stored order.
		list.setSorted(false);
		
		QuranIndexScreen q = QuranIndexScreen.getInstance();
    	
		// one item for each stored position of each surah
    	for (int i=0; i < 114; ++i) {
    		// get the corresponding index item
    		int idxId = q.getItemType(i);
    		Vector positions = ProgressStore.getInstance()
    				.getEntries(idxId);
    		// create each item
    		IconPainter t = Resources.getFont();
    		for (int j=0; j < positions.size(); ++j) {
    			int pg = ((Integer) positions.elementAt(j)).intValue();
    			String desc = SuraTable.names[i] + ": ";
    			String iTxt = desc + pg;
    			short[] lbl = t.encode(new StringBuffer(iTxt));
    			// The id carries the page number and the position carries the surah index; case 5 reads
    			// both back.
    			ListItem item = new ListItem(pg, null, lbl, null);
    			item.position = i;
    			// add to the list
    			list.add(item);
    		}
    	}    	
	}
	
    public final void onMenuAction(MenuAction item) {
    	switch (item.getId()) {
	        case 1:
	        	// Back to main menu
	        	viewer.show(MainMenu.getInstance());
	        	return;
    	
    		case 5:
    			// Does nothing on an empty list.
    			if (list.size() > 0) {
	    			// get selected page
	    			int selP = list.getSelected().id;
	    			close();
	    			QuranIndexScreen q = QuranIndexScreen.getInstance();
	    			// get position number of the selected surah
	    			int cSid = list.getSelected().position;
	    			// The surah is selected before the playback screen is built, and the page is
	    			// opened only after the screen is shown.
	    			q.selectItem(cSid);
	    			PlaybackScreen p = new PlaybackScreen(this, null);
	    			
	    			viewer.show(p);
	    			// Open the selected page
	        		p.playFrom(selP);
    			}
        		break;
    		default:
    			break;
    	}
    }
}
