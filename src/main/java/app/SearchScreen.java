/*
 * Each time the list fills, every sura text resource is read and passed through plain(), and so is
 * the query, so the marks that plain() drops never decide a match. The word is typed in a native
 * TextBox. commandAction stores it and calls load(). Opening a row selects the row's sura in the
 * shared index screen, then starts playback at the row's ayah.
 */
package app;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import sama.framework.app.Application;

import unnamed.IconPainter;
import unnamed.ListItem;
import unnamed.ListLoader;
import unnamed.ListScreen;
import unnamed.MenuAction;
import unnamed.Resources;
import unnamed.StreamUtil;

/**
 * Lists every ayah of the shipped sura texts that holds the word asked for, as "name : ayah";
 * opening a row plays that sura from that ayah. Vowel marks are not compared.
 */
public final class SearchScreen extends ListScreen implements CommandListener {
	/**
	 * Starts empty, so a fill before any search adds no rows.
	 */
	private String word = "";

	public SearchScreen() {
		super(Resources.strings.get(76));
	}

	protected void initMenu() {
		addAction(new MenuAction(1, Resources.strings.get(13), "/gfx/ret.bin"), 0);
		addAction(new MenuAction(0, Resources.strings.get(12), "/gfx/op.bin"), 1);
		addAction(new MenuAction(2, Resources.strings.get(76)), 1);
		MenuAction open = new MenuAction(3, Resources.strings.get(65));
		addAction(open, 1);
		setDefaultAction(open);
	}

	protected void fillList(ListLoader list) {
		String key = plain(word);
		IconPainter font = Resources.getFont();
		// The key check sits in the loop condition, so an empty query, or one made only of dropped
		// marks, reads no file.
		for (int sura = 1; key.length() > 0 && sura <= 114; sura++) {
			InputStream is = getClass().getResourceAsStream("/c/" + sura + ".c");
			if (is == null) {
				continue;
			}
			try {
				String text = plain(StreamUtil.readCharText(new DataInputStream(is)).toString());
				is.close();
				int start = 0;
				// An ayah runs from start to the next U+FD3F, and ayah numbers count these marks
				// from 1.
				for (int ayah = 1, mark; (mark = text.indexOf('\uFD3F', start)) >= 0; ayah++) {
					if (text.substring(start, mark).indexOf(key) >= 0) {
						ListItem item = new ListItem(ayah, null, font.encode(SuraTable.names[sura - 1] + " : " + ayah), null);
						// position keeps the zero-based sura index for selectItem, while the item
						// id keeps the ayah.
						item.position = sura - 1;
						list.add(item);
					}
					// The next ayah begins just after the U+FD3E that follows the mark.
					start = text.indexOf('\uFD3E', mark) + 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** The text without vowel marks, with a plain alif for alif wasla. */
	private static String plain(String text) {
		StringBuffer result = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\u0671') {
				result.append('\u0627');
			} else if ((c < '\u064B' || c > '\u065F') && c != '\u0670' && (c < '\u06D6' || c > '\u06ED')) {
				result.append(c);
			}
		}
		return result.toString().trim();
	}

	public void onMenuAction(MenuAction action) {
		switch (action.getId()) {
		case 1:
			viewer.show(MainMenu.getInstance());
			break;
		case 2:
			TextBox box = new TextBox(null, word, 30, TextField.ANY);
			box.addCommand(new Command("Cancel", Command.BACK, 1));
			box.addCommand(new Command("Ok", Command.OK, 2));
			box.setCommandListener(this);
			Application.showOtherForm(box);
			break;
		case 3:
			// With no rows, getSelected is never called.
			if (list.size() > 0) {
				ListItem item = list.getSelected();
				QuranIndexScreen.getInstance().selectItem(item.position);
				PlaybackScreen playback = new PlaybackScreen(this, null);
				viewer.show(playback);
				playback.playFrom(item.id);
			}
			break;
		}
	}

	/** OK searches the typed word, unless it is empty; both keys return to the list. */
	public void commandAction(Command c, Displayable d) {
		String typed = ((TextBox) d).getString();
		// If the typed text is empty once plain() has run, word and the list stay as they were.
		if (c.getCommandType() == Command.OK && plain(typed).length() > 0) {
			word = typed;
			load();
		}
		Application.showSamaForm();
	}
}
