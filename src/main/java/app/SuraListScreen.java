/*
 * Lists every saved note across all 114 suras, and each row gives the sura name, the note's id and
 * the start of its text. Choosing a row opens that note in an AyahScreen. fillList asks the index
 * screen for the sura number at each position and asks NotesManager for that sura's notes. It
 * stores the position and sura number on each item for onMenuAction to read.
 */
package app;

import java.util.Vector;

import unnamed.Bookmark;
import unnamed.ListItem;
import unnamed.ListLoader;
import unnamed.ListScreen;
import unnamed.MenuAction;
import unnamed.NotesManager;
import unnamed.Resources;
import unnamed.TextDecoder;

public final class SuraListScreen extends ListScreen {
	
	private MenuAction openButton;

	public SuraListScreen() {
		super(Resources.strings.get(64), (byte) 0);
	}

	protected final void initMenu() {
		backAction = new MenuAction(1, Resources.strings.get(13), "/gfx/ret.bin");
		optionsAction = new MenuAction(0, Resources.strings.get(12), "/gfx/op.bin");
		addAction(backAction, 0);
		openButton = new MenuAction(5, Resources.strings.get(33));
		addAction(optionsAction, 1);
		addAction(openButton, 1);
		setDefaultAction(openButton);
	}

	protected final void fillList(ListLoader listLoader) {
		listLoader.setIndexed(false);
		QuranIndexScreen quran = QuranIndexScreen.getInstance();
		
		for (int id = 0; id < 114; ++id) {
			// Names are looked up by the position id, and notes by the number that getItemType
			// returns for that position.
			int suraNumber = quran.getItemType(id);
			Vector bookmarks = NotesManager.getInstance().getNotes(suraNumber);
			TextDecoder decoder = (TextDecoder)Resources.getFont();

			for (int i2 = 0; i2 < bookmarks.size(); ++i2) {
				Bookmark bookmark = (Bookmark) bookmarks.elementAt(i2);
				String buffer = new StringBuffer().append(SuraTable.names[id]).append(" (").toString();
				String quote;
				// Quotes longer than 30 characters are cut to 30 and followed by " . ."; a
				// 45-character note shows only its first 30 characters.
				if ((quote = bookmark.text).length() > 30) {
					quote = new StringBuffer().append(quote.substring(0, 30)).append(" . .").toString();
				}

				// The row text reads: name, " (", note id, " ) : ", then the quote.
				short[] text = decoder.encode(new StringBuffer().append(new StringBuffer().append(buffer).append(
						bookmark.id).toString()).append(" ) : ").append(quote).toString());
				ListItem item;
				(item = new ListItem(bookmark.id, null, text, null)).position = id;
				item.suraNumber = suraNumber;
				listLoader.add(item);
			}
		}

	}

	public final void onMenuAction(MenuAction action) {
		switch (action.getId()) {
		case 1: {
			viewer.show(MainMenu.getInstance());
			break;
		}
		case 5: {
			if (list.size() > 0) {
				ListItem item;
				int ayah = (item = list.getSelected()).id;
				int position = item.position;
				int suraNumber = item.suraNumber;
				// The AyahScreen gets the note's sura number, its list position and its id as the
				// ayah, and returns to this list.
				viewer.show(new AyahScreen(this, suraNumber, position, ayah));
			}
		}
		}

	}

}
