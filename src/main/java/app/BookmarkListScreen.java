/*
 * Lists the notes saved for one chapter, one item per note, and lets the user open, delete or add
 * them. The chapter id is a static field, set by the constructor and read by fillList, the view
 * action and deletion. Items come from NotesManager, each labelled with its verse id and at most
 * 30 characters of text. After a confirmed delete the note is removed from the store and the list.
 * When the list becomes empty the index screen's bookmark marks are recomputed. reload drops the
 * list so that load rebuilds it from the store.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import sama.framework.app.ConfirmDialog;
import sama.framework.app.DialogListener;
import sama.framework.app.Screen;

import unnamed.MenuAction;
import unnamed.TextDecoder;
import unnamed.ListScreen;
import unnamed.NotesManager;
import unnamed.ListLoader;
import unnamed.ListItem;
import unnamed.Bookmark;
import unnamed.Resources;

public final class BookmarkListScreen extends ListScreen implements DialogListener {

    /**
     * Static, so building a new instance changes the chapter seen by any instance already shown.
     */
    private static int chapterId;
    private Vector items;
    private final Screen returnScreen;
    private MenuAction viewButton;
    private MenuAction deleteButton;

    public BookmarkListScreen(int chapterId, Screen returnScreen) {
        super(Resources.strings.get(64));
        BookmarkListScreen.chapterId = chapterId;
        this.returnScreen = returnScreen;
    }

    protected final void initMenu() {
        backAction = new MenuAction(1, Resources.strings.get(13), "/gfx/ret.bin");
        optionsAction = new MenuAction(0, Resources.strings.get(12), "/gfx/op.bin");
        addAction(backAction, 0);
        addAction(optionsAction, 1);
        deleteButton = new MenuAction(4, Resources.strings.get(20));
        viewButton = new MenuAction(5, Resources.strings.get(33));
        addAction(optionsAction, 1);
        addAction(viewButton, 1);
        setDefaultAction(viewButton);
    }

    /**
     * Actions are rebuilt on each show; the delete action is added only when the list has at least
     * one item, so an empty list offers no delete.
     */
    public final void onShow() {
        super.onShow();
        // What this list adds lands under its own sura, even after playback moved the index on.
        QuranIndexScreen.getInstance().selectItem(chapterId - 1);
        clearActions();
        addAction(optionsAction, 1);
        addAction(new MenuAction(6,
                Resources.strings.get(37)), 1);
        addAction(viewButton, 1);
        if (list.size() == 0) {
            return;
        }
        addAction(deleteButton, 1);
    }

    protected final void fillList(ListLoader il) {

        // prevent cached.
        cacheEnabled = false;
        items = NotesManager.getInstance().getNotes(chapterId);
        TextDecoder decoder = (TextDecoder) Resources.getFont();
        for (int i = 0; i < items.size(); i++) {
            Bookmark note = (Bookmark) items.elementAt(i);
            // The label prefix depends on the language; language 1 uses a different spelling.
            String aya = "آیه ( ";
            if (Resources.language == 1) {
                aya = "آیة ( ";
            }
            String subStr = note.text;
            // Long texts are cut to their first 30 characters plus " . .", so a 45-character note
            // shows 30 characters then the dots. The label reads "<prefix><id> ) : <text>".
            if (subStr.length() > 30) {
                subStr = new StringBuffer().append(subStr.substring(0, 30)).append(" . .").toString();
            }
            // The decoder turns the finished label into the short codes the list renders.
            short[] posTitle = decoder.encode(new StringBuffer().append(new StringBuffer(new StringBuffer().append(aya).append(note.id)
                    .toString())).append(" ) : ")
                    .append(subStr)
                    .toString());
            // The item id is the note id, which the view action and onDialogClosed read back as
            // the verse id.
            ListItem noteItem = new ListItem(note.id, null, posTitle, null);
            il.add(noteItem);
        }
    }

    public final void onMenuAction(MenuAction action) {
        switch (action.getId()) {
            case 1:
                viewer.show(returnScreen);
                break;
            case 4:
                // Only asks for confirmation here; the removal itself happens in onDialogClosed.
                if (list.size() > 0) {
                    viewer.show(new ConfirmDialog(this, this));
                }
                break;
            case 5:
                if (list.size() > 0) {
                    int ayaID = list.getSelected().id;
                    // getCurrentId returns the one-based chapter number, so subtracting one gives
                    // the zero-based index AyahScreen receives.
                    viewer.show(new AyahScreen(this, chapterId, QuranIndexScreen.getInstance().getCurrentId() - 1, ayaID));
                }
                break;
            case 6:
                // The snapshot is painted with this screen and passed to NotesManager.show as the
                // backdrop for adding a note.
                Image prev = viewer.captureImage();
                paintTo(prev.getGraphics());
                NotesManager.getInstance().show(this, prev);
                break;
        }
    }

    /**
     * Runs after the delete is confirmed. The note is removed from the store by chapter and verse
     * id before the list entry goes. When the list becomes empty the index marks are refreshed, so
     * that chapter loses its bookmark flag.
     */
    public final void onDialogClosed(Object item) {
        ListItem note = list.getSelected();
        int ayaID = note.id;
        NotesManager.getInstance().removeNote(chapterId, ayaID);
        list.removeSelected();
        if (list.size() == 0) {
            QuranIndexScreen.getInstance().refreshMarks();
        }
        list.update();
        refresh();
    }

    public final void reload() {
        // Dropping the list makes load rebuild it from the notes store.
        list = null;
        load();
    }
}
