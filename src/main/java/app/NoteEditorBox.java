package app;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import sama.framework.app.Application;
import sama.framework.app.ScreenManager;

import unnamed.NotesManager;

public final class NoteEditorBox extends TextBox implements CommandListener {

    private final NotesManager noteStore;

    public NoteEditorBox(NotesManager bkStore, String text) {
        // Limited to 50 characters. Under MIDP, setString throws IllegalArgumentException for
        // longer text.
        super("Add Note", "", 50, TextField.ANY);
        this.noteStore = bkStore;
        setString(text);
        this.setCommandListener(this);
        this.addCommand(new Command("Cancel", Command.BACK, 1));
        this.addCommand(new Command("Ok", Command.OK, 2));
    }

    /**
     * Notified by the system to report that a command
     * has been invoked on this <code>Displayable</code>.
     *
     * @see Command
     * @param c  the command
     * @param s  the screen on which the command was invoked
     */
    public final void commandAction(Command c, Displayable s) {
        switch (c.getCommandType()) {
            case Command.BACK:
                Application.showSamaForm();
                break;
            case Command.OK:
                // After saving, the current screen must be a BookmarkListScreen. Its list is
                // dropped and reloaded so the new note shows.
                noteStore.addNote(getString());
                Application.showSamaForm();
                BookmarkListScreen controller = (BookmarkListScreen) ScreenManager.getCurrent();
                controller.reload();
                controller.refresh();
                break;
        }
    }
}
