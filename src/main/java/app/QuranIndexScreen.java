/*
 * Builds the singleton chapter index from a bundled record file. Each item is flagged as
 * bookmarked or performed from NotesManager and ProgressStore. Other screens read the singleton's
 * selected item to load chapter text, translation, text codes and page counts, and call it to
 * refresh the flags. The list is cached under "_index" after filling and again on close.
 * getCachePath builds a per-chapter .bin path. The first time it runs with no configured path, it
 * picks a default storage root and saves it to settings.
 */
package app;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.InputStream;

import unnamed.MenuAction;
import unnamed.ListScreen;
import unnamed.ProgressStore;
import unnamed.AppSettings;
import unnamed.NotesManager;
import unnamed.ListLoader;
import unnamed.ListItem;
import unnamed.VerseItem;
import unnamed.Resources;
import unnamed.StreamUtil;

public final class QuranIndexScreen extends ListScreen {

    private boolean firstLoad = true;
    /**
     * Created lazily by getInstance, which also calls prepare once; calling the public constructor
     * directly skips prepare.
     */
    private static QuranIndexScreen instance = null;

    public static QuranIndexScreen getInstance() {
        if (instance == null) {
            instance = new QuranIndexScreen();
            instance.prepare();
        }
        return instance;
    }

    public QuranIndexScreen() {
        super(Resources.strings.get(61), QuranApp.indexProfile);
    }

    /**
     *
     * Sets the fixed commands of this screen.
     *
     */
    protected final void initMenu() {
        // Action ids: 0 shows the main menu, 1 opens playback, 3 opens the juz menu; id 2 has no
        // case in onMenuAction.
        addAction(new MenuAction(0,
                Resources.strings.get(13), "/gfx/ret.bin"), 0);
        addAction(new MenuAction(2,
                Resources.strings.get(12), "/gfx/op.bin"), 1);
        // Language 1 gets an inline code array as its label, other languages string 33.
        addAction(new MenuAction(1,
                Resources.language == 1 ? new short[]{99, 130, 113} : Resources.strings.get(33)), 1);
        addAction(new MenuAction(3,
                Resources.strings.get(67)), 1);
        // The default is a fresh unlabeled action with id 1, so the select key takes the playback
        // branch.
        setDefaultAction(new MenuAction(1, null));
    }

    /**
     *
     * Adds items to ListLoader for this controller.
     *
     */
    protected final void fillList(ListLoader il) {
        VerseItem item;
        boolean fullIndex = false;
        int suraIndex = 1;
        setFullIndex(fullIndex);
        try {
            NotesManager bkStore = NotesManager.getInstance();
            ProgressStore perf = ProgressStore.getInstance();
            // Each record is an int id, a skipped int, a boolean, a text and another boolean; only
            // the id is kept. Reading stops at EOFException, which also closes the streams.
            InputStream is = this.getClass().getResourceAsStream("/c/b.i");
            DataInputStream dis = new DataInputStream(is);
            int suraId;
            try {
                while (true) {
                    suraId = StreamUtil.readInt(dis);
                    StreamUtil.readInt(dis);
                    dis.readBoolean();
                    StreamUtil.readText(dis);
                    dis.readBoolean();
                    // suraIndex is post-incremented inside the label. For the first record the
                    // label is "1", the name index is 0 and number becomes 1.
                    item = new VerseItem(suraId, null, null,
                            String.valueOf(suraIndex++), SuraTable.names[suraIndex - 2]);
                    item.number = suraIndex - 1;
                    // A chapter counts as bookmarked when its notes section holds any note, and as
                    // performed when its progress chapter holds any entry.
                    item.setBookmarked(bkStore.getSection(suraId).notes.size() > 0);
                    item.setPerformed(perf.getChapter(suraId).entries.size() > 0);
                    il.add(item);
                }
            } catch (EOFException e) { // end of file
                dis.close();
                is.close();
            }
        } catch (Exception e) {
        }

        // finish is skipped on small screens, but the cache is written either way.
        if (!smallScreen) {
            il.finish();
        }
        il.saveCache("_index");
    }

    public final void close() {
        list.saveCache("_index");
        super.close();
    }

    public final void onMenuAction(MenuAction action) {
        switch (action.getId()) {
            case 0:
                viewer.show(MainMenu.getInstance());
                break;
            case 1:
                // The index is closed, which saves its cache, before playback is shown.
                close();
                viewer.show(new PlaybackScreen(this, null));
                break;
            case 3:
                viewer.show(new JuzMenu());
                break;
        }
    }

    public final String getCachePath() {
        String fileName = "snd" + getCurrentId();
        if (firstLoad && !AppSettings.getInstance().pathConfigured) {
            firstLoad = false;
            String rootUrl = System.getProperty("fileconn.dir.memorycard");
            if (rootUrl == null) {
                rootUrl = "file:///E:/";
            }
            if (QuranApp.appType == 1) {
                rootUrl = rootUrl + "MawsoahQuran/";
            } else {
                rootUrl = rootUrl + "SamaQuran/";
            }
            AppSettings.getInstance().storagePath = rootUrl;
            AppSettings.getInstance().save();
            return rootUrl + fileName + ".bin";
        } else {
            return AppSettings.getInstance().storagePath + fileName + ".bin";
        }
    }

    public final StringBuffer loadSurahText() {
        StringBuffer surah = null;
        try {
            // The resource name comes from the selected item id, so id 18 reads "/c/18.c".
            InputStream is = this.getClass().getResourceAsStream("/c/" + list.getSelected().id + ".c");
            DataInputStream dis = new DataInputStream(is);
            surah = StreamUtil.readCharText(dis);
            if (list.getSelected().id == 18) {
                // For item 18 only, the character at index 9 is replaced with a carriage return.
                surah.setCharAt(9, (char) 13);
            }

            // drop a sukun that directly precedes a hamza.
            int strSize = surah.length();
            StringBuffer surah2 = new StringBuffer();
            for (int i = 0; i < strSize; i++) {
                char c = surah.charAt(i);
                // The bound keeps charAt(i + 1) in range. A matching pair is written as the single
                // hamza, and i++ skips the hamza already written.
                if (i < strSize - 1) {
                    if (c == 1618) {
                        if (surah.charAt(i + 1) == 1569) {
                            surah2.append((char) 1569);
                            i++;
                            continue;
                        }
                    }
                }
                surah2.append(c);
            }
            surah = surah2;
            dis.close();
            is.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return surah;
    }

    public final short[] getTextData() {
        return list.getSelected().getCodes();
    }

    public final int getCurrentId() {
        return ((VerseItem) list.getSelected()).number;
    }

    public final ListItem getItem(int index) {
        return list.getItem(index);
    }

    public final void selectItem(int index) {
        list.select(index);
        list.update();
    }

    public final ListItem getCurrentItem() {
        return list.getSelected();
    }

    public static String getSurahName(int suraID) {
        return SuraTable.names[suraID];
    }

    public final StringBuffer loadTranslation() {
        StringBuffer rowData = null;
        try {
            // The file name is the zero-padded chapter number, so chapter 7 reads "/q/tr/007.bin";
            // on failure the result may be null.
            InputStream is = this.getClass().getResourceAsStream("/q/tr/" + padId(getCurrentId()) + ".bin");
            DataInputStream dis = new DataInputStream(is);
            rowData = StreamUtil.readText(dis);
            dis.close();
            is.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rowData;
    }

    /**
     * Left-pads with zeros to three characters: 7 gives "007", 42 gives "042", 114 stays "114".
     */
    public static String padId(int id) {
        StringBuffer sId = new StringBuffer(String.valueOf(id));
        while (sId.length() != 3) {
            sId.insert(0, '0');
        }
        return sId.toString();
    }

    public static int getPageCount() {
        // pageCounts is zero-based while getCurrentId is one-based, hence the minus one.
        return SuraTable.pageCounts[getInstance().getCurrentId() - 1];
    }

    /**
     * Recomputes every item's bookmark flag from the notes store by item id, then repaints;
     * refreshStatus does the same for the performed flag.
     */
    public final void refreshMarks() {
        NotesManager bkStore = NotesManager.getInstance();
        int size = list.size();
        VerseItem item;
        for (int i = 0; i < size; i++) {
            item = (VerseItem) list.getItem(i);
            item.setBookmarked(bkStore.getSection(item.id).notes.size() > 0);
        }
        refresh();
    }

    public final void refreshStatus() {
        ProgressStore perf = ProgressStore.getInstance();
        int size = list.size();
        VerseItem item;
        for (int i = 0; i < size; i++) {
            item = (VerseItem) list.getItem(i);
            item.setPerformed(perf.getChapter(item.id).entries.size() > 0);
        }
        refresh();
    }

    public final int getItemType(int index) {
        ListItem li = list.getItem(index);
        return li.id;
    }

    /**
     * Loads only when no list exists yet, with caching disabled for that load.
     */
    public final void onShow() {
        if (list == null) {
            cacheEnabled = false;
            super.load();
        }
    }
}
