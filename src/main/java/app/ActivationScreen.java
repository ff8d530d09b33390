/*
 * Shows a one-field screen where the user types a number; the confirm action (id 2) handles it and
 * the quit action (id 1) exits the application. The constructor sets step to 1, and step picks
 * which branch of the confirm action runs. In step 1 the typed number goes into the static
 * QuranApp.progCode and the AppSettings singleton, then the about screen opens. The step 0 branch
 * reads the ActivationCode response and shows a message dialog over a snapshot. For a non-empty
 * response it first builds a MessageSender from the activation message.
 */
package app;

import javax.microedition.lcdui.Image;

import sama.framework.app.Application;
import sama.framework.app.MessageDialog;
import sama.framework.app.ScreenManager;

import unnamed.MenuScreen;
import unnamed.MenuAction;
import unnamed.MenuContext;
import unnamed.MessageSender;
import unnamed.AppSettings;
import unnamed.TextView;
import unnamed.ActivationCode;
import unnamed.Resources;

public final class ActivationScreen extends MenuScreen {

    /**
     * Title as short codes, handed to the MenuScreen constructor rather than a String.
     */
    private static short out[] = {91, 98, 168, 77, -2, 123, 168, 129, 51, -2, 67, 130, 73, -2, 169, 91, 128, 169, 131};
    private TextView codeButton;
    /**
     * Chooses the branch of action 2; the constructor sets it to 1 and nothing shown here changes
     * it afterwards.
     */
    private int step = 0;

    public ActivationScreen(int mode) {
        super(out);
        step = 1;
    }

    protected final void initMenu() {
        // The confirm action goes in slot 1 and is also the default action, so the select key runs
        // it; the quit action goes in slot 0.
        MenuAction action = new MenuAction(2, Resources.strings.get(10));
        addAction(action, 1);
        addAction(new MenuAction(1, Resources.strings.get(8)), 0);
        setDefaultAction(action);
    }

    protected final void initView(MenuContext view) {
        short[] hint = {83, 134, -2, 131, 59, 78, 48, 130, 51};
        // Holds the number the user types; case 2 reads it back with getNumber.
        codeButton = new TextView(view, "/frm/i_su.png", hint, null, false);
        view.add(codeButton);
    }

    public final void onMenuAction(MenuAction action) {
        switch (action.getId()) {
            case 2:
                if (step == 0) {
                    ActivationCode.getInstance();
                    String resp = ActivationCode.getResponse();
                    // A null or empty response shows a dialog over a painted snapshot of this
                    // screen; any other text takes the message-sending branch.
                    if (resp == null || ((resp != null) && (resp.length() == 0))) {
                        Image capture = viewer == null ? null : viewer.captureImage();
                        // The snapshot is redrawn with this screen's content so the dialog has it
                        // as its backdrop.
                        paintTo(capture.getGraphics());
                        short[] str = {149, 58, 158, -2, 91, 98, 168, 77, -2, 123, 168, 129, 51, -2, 165, 130, 67, 168, 71, 60, -2, 75, 106, 90, 168, -2, 165, 74, 64, 157, 64, 155, -2, 79, 64, 119, 50, -2, 137, 64, 135, -2, 131, 169, -2, 131, 65, 119, 68, -2, 67, 70, 168, 49, 48, 134, 23};
                        viewer.show(new MessageDialog(capture, this, null, false, str, null, 120, null).create());
                    } else {
                        // The constructor call is the only use made of the sender here; the dialog
                        // below follows it directly.
                        MessageSender smm = new MessageSender(ActivationCode.getInstance().getMessage(), "+15550100", null, null);
                        Image capture = viewer.captureImage();
                        short str[] = {75, 106, 90, 168, -2, 157, 168, -2, 135, 131, 49, 168, 91, 158, -2, 161, 168, 123, 138, -2, 169, 129, -2, 71, 130, 83, 128, -2, 71, 66, 156, 102, 130, -2, 165, 70, 168, 67, 48, 134};
                        // With no snapshot from the viewer, a bundled image is loaded as the
                        // backdrop; if that fails capture stays null and the stack trace is
                        // printed.
                        if (capture == null) {
                            try {
                                capture = Image.createImage("/spa.c");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        viewer.show(new MessageDialog(capture, ScreenManager.getCurrent(), null, false, str, null, 100, null).create());
                    }
                } else if (step == 1) {
                    // The same number is stored twice, as an int and as its decimal string: typing
                    // 12345 sets progCode to 12345 and activationCode to "12345", before the about
                    // screen is shown.
                    QuranApp.progCode = codeButton.getNumber();
                    AppSettings.getInstance().activationCode = String.valueOf(QuranApp.progCode);
                    viewer.show(new AboutScreen(this));
                }
                break;
            case 1:
                Application.quitApp();
                break;
        }
    }
}
