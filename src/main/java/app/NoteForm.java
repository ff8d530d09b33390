package app;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import sama.framework.app.Application;

import unnamed.MessageSender;

/**
 * Form with a phone-number field and a note prefilled with the ayah text. Send passes both to a
 * MessageSender.
 */
public final class NoteForm extends Form implements CommandListener {

    private TextField inputField;
    private TextField noteField;

    public NoteForm(String ayahText) {
        super("");

        setCommandListener(this);
        addCommand(new Command("Return", Command.BACK, 1));
        addCommand(new Command("Send", Command.OK, 2));

        // Creates the system TextField for getting text from user.
        inputField = new TextField("", "", 15, TextField.PHONENUMBER);
        inputField.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_EXPAND
                | Item.LAYOUT_VEXPAND);
        
        noteField = new TextField("", ayahText, 1000, TextField.ANY);
        // The note takes the form height less the input field and a 20-pixel gap. For example, 300
        // - 40 - 20 = 240.
        noteField.setPreferredSize(getWidth(),
                getHeight() - inputField.getMinimumHeight() - 20);
        noteField.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_EXPAND
                | Item.LAYOUT_VEXPAND);
        append(inputField);
        append(noteField);
        inputField.setString("");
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
                // Send works only when more than 10 characters are entered. Shorter input sends
                // nothing and the form stays open.
                if (inputField.getString().length() > 10) {
                    new MessageSender(
                            new StringBuffer().append(noteField.getString()).append("\n\n").toString(),
                            inputField.getString(), null, null);
                    Application.showSamaForm();
                }
                break;
        }
    }
}
