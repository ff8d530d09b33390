package app;

import java.util.Vector;

import unnamed.MenuAction;
import unnamed.IconPainter;
import unnamed.ListScreen;
import unnamed.Platform;
import unnamed.ProgressStore;
import unnamed.ListLoader;
import unnamed.ListItem;

/**
 * Shows every stored progress position of every surah, one row per position.
 */
public final class SurahListScreen extends ListScreen {

	private MenuAction backBtn;
	
	public SurahListScreen() {
		super(Platform.strings.getText(22), (byte) 0);
	}
	
	protected final void initItems() {
		backCommand = new MenuAction(1, Platform.strings.getText(13), "/gfx/ret.bin");
		optionsCommand = new MenuAction(0, Platform.strings.getText(12), "/gfx/op.bin");
		setCommand(backCommand, 0);
		setCommand(optionsCommand, 1);
		backBtn = new MenuAction(5, Platform.strings.getText(33));
		// backBtn replaces the options command in slot 1 and is also the select action, so
		// choosing a row runs case 5.
		setCommand(backBtn, 1);
		setSelectCommand(backBtn);
	}
	
	protected final void fillList(ListLoader list) {
		// Sorting is off so rows stay in surah order, then in stored order.
		list.setSorted(false);
		
		QuranIndexScreen q = QuranIndexScreen.getInstance();
    	
		// one item for each stored position of each surah
    	for (int i=0; i < 114; ++i) {
    		// get the corresponding index item
    		int idxId = q.getIndexEntry(i);
    		Vector positions = ProgressStore.getInstance()
    				.getEntries(idxId);
    		// create each item
    		IconPainter t = Platform.getFont();
    		for (int j=0; j < positions.size(); ++j) {
    			int pg = ((Integer) positions.elementAt(j)).intValue();
    			String desc = SuraTable.names[i] + ": ";
    			String iTxt = desc + pg;
    			short[] lbl = t.encode(new StringBuffer(iTxt));
    			// The id carries the page number and the tag carries the surah index; case 5 reads
    			// both back.
    			ListItem item = new ListItem(pg, null, lbl, null);
    			item.tag = i;
    			// add to the list
    			list.addItem(item);
    		}
    	}    	
	}
	
    public final void onCommand(MenuAction item) {
    	switch (item.getId()) {
	        case 1:
	        	// Back to main menu
	        	viewer.show(MainMenu.getInstance());
	        	return;
    	
    		case 5:
    			// Does nothing on an empty list.
    			if (content.getCount() > 0) {
	    			// get selected page
	    			int selP = content.getSelectedItem().id;
	    			stopScrolling();
	    			QuranIndexScreen q = QuranIndexScreen.getInstance();
	    			// get position number of the selected surah
	    			int cSid = content.getSelectedItem().tag;
	    			// The surah is selected before the playback screen is built, and the page is
	    			// opened only after the screen is shown.
	    			q.select(cSid);
	    			PlaybackScreen p = new PlaybackScreen(this, null);
	    			
	    			viewer.show(p);
	    			// Open the selected page
	        		p.openPage(selP);
    			}
        		break;
    		default:
    			break;
    	}
    }
}
