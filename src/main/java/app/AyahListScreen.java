/*
 * Shows one sura's saved ayahs as a list. From it the user can play from the selected ayah, remove
 * that ayah after confirmation, or open the ProgressStore overview. fillList builds the rows from
 * ProgressStore entries, onShow rebuilds the menu according to the list's size, and onMenuAction
 * dispatches by action id. The sura number is a static field, so creating another instance
 * replaces it for every instance.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import unnamed.ListItem;
import unnamed.ListLoader;
import unnamed.ListScreen;
import unnamed.MenuAction;
import unnamed.ProgressStore;
import unnamed.Resources;
import unnamed.TextDecoder;

/**
 * Lists the ayahs recorded in ProgressStore for one sura. Removing one needs the confirm dialog,
 * whose result arrives in onDialogClosed.
 */
public final class AyahListScreen extends ListScreen implements sama.framework.app.DialogListener {
    private static int suraNumber;
    private MenuAction deleteButton;
    private MenuAction playButton;
    private Vector ayahIndexes;
    private final sama.framework.app.Screen returnScreen;

	public AyahListScreen(int suraIndex, sama.framework.app.Screen returnScreen) {
		super(Resources.strings.get(22));
		suraNumber = suraIndex;
		this.returnScreen = returnScreen;
	}

	protected final void initMenu() {
		backAction = new MenuAction(1, Resources.strings.get(13), "/gfx/ret.bin");
		optionsAction = new MenuAction(0, Resources.strings.get(12), "/gfx/op.bin");
		addAction(backAction, 0);
		addAction(optionsAction, 1);
		deleteButton = new MenuAction(4, Resources.strings.get(20));
		playButton = new MenuAction(5, Resources.strings.get(33));
		addAction(optionsAction, 1);
		addAction(playButton, 1);
		setDefaultAction(playButton);
	}

	public final void onShow() {
		super.onShow();
		// What this list adds lands under its own sura, even after playback moved the index on.
		QuranIndexScreen.getInstance().selectItem(suraNumber - 1);
		clearActions();
		addAction(optionsAction, 1);
		addAction(new MenuAction(6, Resources.strings.get(30)), 1);

		addAction(playButton, 1);
		// Delete is offered only when the list has rows.
		if (list.size() == 0) {
			return;
		}

		addAction(deleteButton, 1);
	}

	protected final void fillList(ListLoader listLoader) {
		short[] text;

		listLoader.setIndexed(false);
		ayahIndexes = ProgressStore.getInstance().getEntries(suraNumber);
		TextDecoder decoder = (TextDecoder)Resources.getFont();

		for (int i = 0; i < this.ayahIndexes.size(); ++i) {
			int ayah = ((Integer) this.ayahIndexes.elementAt(i)).intValue();
			// The label prefix depends on Resources.language, and 1 selects the second spelling.
			String suraStr = "آیه : ";
			if(Resources.language == 1){
				suraStr = "آیة : ";
			}
			text = decoder.encode(new StringBuffer(new StringBuffer().append(suraStr).append(ayah).toString()));
			
			// The item id is the ayah number, which is read back when playing or removing.
			listLoader.add(new ListItem(ayah, null, text, null));
		}

	}

	public final void onMenuAction(MenuAction menuAction) {
		switch (menuAction.getId()) {
		case 1: {
			viewer.show(returnScreen);
			break;
		}
		case 4: {
			if (list.size() > 0) {
				viewer.show(new sama.framework.app.ConfirmDialog(this, this));
			}

			return;
		}
		case 5: {
			if (list.size() > 0) {
				// The ayah is read before close, because close sets list to null.
				int ayah = list.getSelected().id;
				close();
				PlaybackScreen playback = new PlaybackScreen(this, null);
				viewer.show(playback);
				playback.playFrom(ayah);
			}

			return;
		}
		case 6: {
			// This screen is painted into a capture of the display as the overview's backdrop; img
			// stays null when there is no viewer.
			Image img = null;
			if (viewer != null) {
				img = viewer.captureImage();
				paintTo(img.getGraphics());
			}

			ProgressStore.getInstance().showOverview(this, img);
			return;
		}
		}

		return;
	}

	public final void onDialogClosed(Object o) {
		// Removes the selected ayah from the store and from the list; when the last row goes, the
		// index screen's status is refreshed.
		int ayah = list.getSelected().id;
		ProgressStore.getInstance().remove(suraNumber, ayah);
		list.removeSelected();
		if (list.size() == 0) {
			QuranIndexScreen.getInstance().refreshStatus();
		}

		list.update();
		refresh();
	}

    /**
     * Drops the list when the screen is closed.
     */
	public final void close() {
		list = null;
		destroy();
	}

}
