/*
 * Shows one ayah's note text in a reader view and can start playback from that ayah. initView
 * builds the text from the ayah number and NotesManager's note for it, encodes the text with the
 * chosen decoder and gives it to a ReaderPainter. The sura and ayah numbers are static, so a newer
 * instance changes what an older one shows and plays, while the list position is kept per
 * instance.
 */
package app;

import unnamed.AlternateDecoder;
import unnamed.AppSettings;
import unnamed.TextStyle;
import unnamed.MenuAction;
import unnamed.NotesManager;
import unnamed.ReaderPainter;
import unnamed.Resources;
import unnamed.TextDecoder;
import unnamed.TextScreen;

public final class AyahScreen extends TextScreen {
    private final sama.framework.app.Screen returnScreen;
    private static int ayahNumber;
    /**
     * List position passed to the index screen's selectItem before playback starts.
     */
    private final int position;
    private static int suraIndex;

    public AyahScreen(sama.framework.app.Screen returnScreen, int suraIndex, int position, int ayahNumber) {
        super(Resources.strings.get(37));
        this.returnScreen = returnScreen;
        AyahScreen.suraIndex = suraIndex;
        AyahScreen.ayahNumber = ayahNumber;
        this.position = position;
    }

    protected final void initView() {
    	String suraStr = "آیه ";
		if(Resources.language == 1){
			suraStr = "آیة ";
		}
        // The text is a prefix, the ayah number, " :" and a newline, followed by the note; for
        // ayah 5 the first line ends in "5 :".
        String text = new StringBuffer(new StringBuffer().append(suraStr).append(ayahNumber).append(" :\n").toString()).append
                (NotesManager.getInstance().getNoteText(suraIndex, ayahNumber)).toString();
        TextDecoder decoder;
        // The alternate decoder is used only in mode 1 and only when the viewer does not force the
        // default font.
        if (!this.viewer.forceDefaultFont && AppSettings.getInstance().getMode() == 1) {
            decoder = AlternateDecoder.getInstance();
        } else {
            decoder = (TextDecoder)Resources.getFont();
        }
        short[] glyphs = decoder.encode(text);

        painter = new ReaderPainter(this.getContentWidth(), this.getContentHeight(), glyphs, decoder, 0, true, this.viewer.theme);
        painter.style = TextStyle.getDefault();
        painter.setMode(1);
    }

    protected final void initMenu() {
        backAction = new MenuAction(1, Resources.strings.get(13), "/gfx/ret.bin");
        optionsAction = new MenuAction(0, Resources.strings.get(12), "/gfx/op.bin");
        addAction(backAction, 0);
        addAction(optionsAction, 1);
        MenuAction playButton = new MenuAction(2, Resources.strings.get(65));
        addAction(playButton, 1);
        setDefaultAction(playButton);
    }
    public final void onMenuAction(MenuAction menuAction) {
        switch (menuAction.getId()) {
            case 1:
                this.viewer.show(returnScreen);
                return;
            case 2:
                // The screen is closed and the index moved to this screen's position before
                // playback starts from the ayah.
                this.close();
                QuranIndexScreen.getInstance().selectItem(position);
                PlaybackScreen playbackScreen = new PlaybackScreen(this, null);
                viewer.show(playbackScreen);
                playbackScreen.playFrom(ayahNumber);
                return;
            default:
                return;
        }
    }
}
