package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.QuranIndexScreen;

import sama.framework.app.AppUtil;
import sama.framework.app.Application;
import sama.framework.app.Config;

/**
 * The ayahs marked as recited, per sura, kept in the "_cprog" store. showOverview asks an ayah
 * number in a NoteOverlay and marks it.
 */
public final class ProgressStore implements NotesPanel {
	/** The marked ayahs of one sura, as Integers in the order they were added. */
	public static final class Chapter {
		public final int id;
		public final Vector entries = new Vector();

		Chapter(int id) {
			this.id = id;
		}
	}

	private static ProgressStore instance;
	private final Vector chapters = new Vector();
	private TextView field;
	private NoteOverlay overlay;
	private ListScreen screen;

	public static ProgressStore getInstance() {
		if (instance == null) {
			instance = new ProgressStore();
		}
		return instance;
	}

	/** Reads the store; a missing one leaves it empty. */
	public ProgressStore() {
		try {
			DataInputStream in = AppUtil.open("_cprog");
			for (int i = in.readInt(); i > 0; i--) {
				Vector entries = getChapter(in.readInt()).entries;
				for (int j = in.readInt(); j > 0; j--) {
					entries.addElement(new Integer(in.readInt()));
				}
			}
			AppUtil.close(in);
		} catch (Exception e) {
		}
	}

	/** Never null: a sura without marks gets an empty chapter. */
	public Chapter getChapter(int id) {
		for (int i = 0; i < chapters.size(); i++) {
			Chapter chapter = (Chapter) chapters.elementAt(i);
			if (chapter.id == id) {
				return chapter;
			}
		}
		Chapter chapter = new Chapter(id);
		chapters.addElement(chapter);
		return chapter;
	}

	public Vector getEntries(int id) {
		return getChapter(id).entries;
	}

	public void remove(int sura, int ayah) {
		getEntries(sura).removeElement(new Integer(ayah));
		save();
	}

	private void save() {
		try {
			DataOutputStream out = AppUtil.createOutput();
			out.writeInt(chapters.size());
			for (int i = 0; i < chapters.size(); i++) {
				Chapter chapter = (Chapter) chapters.elementAt(i);
				out.writeInt(chapter.id);
				out.writeInt(chapter.entries.size());
				for (int j = 0; j < chapter.entries.size(); j++) {
					out.writeInt(((Integer) chapter.entries.elementAt(j)).intValue());
				}
			}
			AppUtil.save("_cprog", out);
		} catch (Exception e) {
		}
	}

	/** Asks an ayah number of the selected sura over the background; OK marks it and reloads the screen. */
	public void showOverview(ListScreen screen, Image background) {
		this.screen = screen;
		if (field != null) {
			field.setText(new StringBuffer());
		}
		MenuAction ok = new MenuAction(1, Icons.menuStrings.getMenuString(10));
		overlay = new NoteOverlay(background, 110, this, new MenuAction(0, Icons.menuStrings.getMenuString(0)), ok,
				null, ok, false);
		Application.appViewer.show(overlay);
		field.open();
	}

	public void paint(Graphics g, int top, int left, int width, boolean full) {
		if (field == null) {
			field = new TextView(null, null, null, null, false);
		}
		field.layout(left, Config.sizeMode == 2 ? 200 : 135);
		if (full) {
			field.render(g);
		} else {
			field.renderAt(g, top + 25, 0);
		}
	}

	public boolean onKey(int key, boolean repeated) {
		return field.handleKey(key, repeated);
	}

	/** Only OK with a number from 1 to the sura's ayah count marks it, once. */
	public void onDialogResult(MenuAction action) {
		field.flush();
		overlay.dismiss();
		int ayah = field.getNumber();
		QuranIndexScreen index = QuranIndexScreen.getInstance();
		if (action.getId() == 1 && ayah > 0 && ayah <= QuranIndexScreen.getPageCount()) {
			Vector entries = getEntries(index.getCurrentItem().id);
			if (!entries.contains(new Integer(ayah))) {
				entries.addElement(new Integer(ayah));
				save();
				index.refreshStatus();
			}
			screen.load();
		}
		Application.appViewer.show(screen);
	}

	public boolean onPointerPress(int x, int y) {
		field.flush();
		return field.handlePointerPress(x, y);
	}
}
