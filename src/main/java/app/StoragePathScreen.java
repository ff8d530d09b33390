/*
 * Lets the user edit the storage path kept in AppSettings, starting from the saved value. Action 2
 * writes the edited path, saves settings and calls reloadPath on the return screen. That call
 * casts the return screen to PlaybackScreen. Every action, including ids with no case, ends by
 * showing the return screen.
 */
package app;

import sama.framework.app.Screen;

import unnamed.MenuScreen;
import unnamed.MenuAction;
import unnamed.PathField;
import unnamed.MenuContext;
import unnamed.AppSettings;
import unnamed.Resources;

public final class StoragePathScreen extends MenuScreen {

    private final Screen returnScreen;
    private PathField pathField;

    public StoragePathScreen(Screen returnScreen) {
        super(Resources.language == 1 ? new short[]{169, 75, 110, 164, 108} : Resources.strings.get(4));
        this.returnScreen = returnScreen;
    }

    protected final void initView(MenuContext view) {
        short[] hint = {169, 67, 156, 136, 168, 167, -2, 71, 122, 48, 130, -2, 91, 168, 49, 76, -2, 59, 168, 51, -2, 115, 64, 157, 50};
        // Language 1 replaces the hint with its own code array.
        if (Resources.language == 1) {
            hint = new short[]{169, 137, 156, 48, 168, 131, -2, 71, 148, 74, 60, -2, 169, 75, 168, 115, 64, 169, 159, -2, 32};
        }
        pathField = new PathField(view, "/gfx/i_su.png", hint, AppSettings.getInstance().storagePath);
        view.add(pathField);
    }

    public final void onMenuAction(MenuAction action) {
        switch (action.getId()) {
            case 2:
                // Settings are saved before the playback screen reloads its path, so it reads the
                // new value.
                AppSettings.getInstance().storagePath = pathField.path;
                AppSettings.getInstance().save();
                ((PlaybackScreen) returnScreen).reloadPath();
                break;
        }
        // Runs for every action id, so back and options both simply return.
        viewer.show(returnScreen);
    }

    protected final void initMenu() {
        addAction(new MenuAction(0,
                Resources.strings.get(12), "/gfx/op.bin"), 1);
        addAction(new MenuAction(1,
                Resources.strings.get(13), "/gfx/ret.bin"), 0);
        addAction(new MenuAction(2,
                Resources.strings.get(19)), 1);
    }
}
