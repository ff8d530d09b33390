/*
 * Lists the thirty juz and starts playback at the start of the selected one. fillList adds rows
 * with ids 0 to 29. onMenuAction maps the selected id through SuraTable.juzStarts to a sura index
 * and an ayah.
 */
package app;

import unnamed.ListItem;
import unnamed.ListLoader;
import unnamed.ListScreen;
import unnamed.MenuAction;
import unnamed.Resources;
import unnamed.VerseItem;

public final class JuzMenu extends ListScreen {

    public JuzMenu() {
        super(Resources.strings.get(67), QuranApp.indexProfile);
    }
    protected final void initMenu() {
        addAction(new MenuAction(0, Resources.strings.get(13), "/gfx/ret.bin"), 0);
        addAction(new MenuAction(2, Resources.strings.get(12), "/gfx/op.bin"), 1);
        addAction(new MenuAction(1, Resources.language == 1 ?  new short[] {99,130,113} : Resources.strings.get(33)), 1);
        addAction(new MenuAction(0, new short[] {169, 137,156,48,168,131,-2,169,75,122,64,131,56}), 1);
        // The default action carries id 1, so it takes the same path as the menu entry with id 1.
        setDefaultAction(new MenuAction(1, null));
    }

    protected final void fillList(ListLoader listLoader) {
        int v = 0;
        setNumbered(false);
        // i and v both start at 0 and rise together, so each label shows v + 1; the row with id 4
        // is labelled 5.
        for (int i = 0; v < 30; ++v) {
        	VerseItem verseItem;
        	if(Resources.language == 1){
        		verseItem = new VerseItem(v, null, null,  String.valueOf(v + 1), new StringBuffer().append("الجز ء ").append(i + 1).toString());
        	}
        	else{
        		verseItem = new VerseItem(v, null, null, String.valueOf(v + 1), new StringBuffer().append("جز ء ").append(i + 1).toString());
        	}
        	listLoader.add(verseItem);
        	++i;
        }

        // When the list is not unlocked, app types other than 0 get a limited list.
        if (!unlocked && QuranApp.appType != 0) {
            listLoader.markLimited();
        }

    }
    public final void onMenuAction(MenuAction action) {
        switch(action.getId()) {
            case 0:
                viewer.show(QuranIndexScreen.getInstance());
                return;
            case 1:
                close();
                ListItem item = list.getSelected();
                // juzStarts[id][0] is one-based and is lowered by one for selectItem, and
                // juzStarts[id][1] is the ayah to play from.
                QuranIndexScreen.getInstance().selectItem(SuraTable.juzStarts[item.id][0] - 1);
                PlaybackScreen playback = new PlaybackScreen(this, null);
                viewer.show(playback);
                playback.playFrom(SuraTable.juzStarts[item.id][1]);
            default:
                return;
        }
    }

}
