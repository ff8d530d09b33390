/*
 * Shows the translation of the index screen's current chapter in a scrollable painter and lets the
 * user jump to a verse number. initView chooses a decoder, encodes the translation and builds the
 * painter. jumpToVerse loads the view when needed, then searches the painter's codes for the
 * encoded number between a 19 code and a 20 code. The go-to action shows a NoteOverlay over a
 * snapshot and opens the text view for input. onDialogResult flushes the input, dismisses the
 * overlay and, on accept, jumps to the typed number. Keys and pointer presses are sent to the text
 * view.
 */
package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sama.framework.app.Application;
import sama.framework.app.Config;
import sama.framework.app.Screen;

import unnamed.AlternateDecoder;
import unnamed.MenuAction;
import unnamed.TextDecoder;
import unnamed.ReaderPainter;
import unnamed.IconPainter;
import unnamed.Icons;
import unnamed.TextStyle;
import unnamed.AppSettings;
import unnamed.NoteOverlay;
import unnamed.TextScreen;
import unnamed.TextView;
import unnamed.NotesPanel;
import unnamed.Area;
import unnamed.Resources;

public final class ReaderScreen extends TextScreen implements NotesPanel {

    private final Screen returnScreen;
    private MenuAction goToButton;
    private NoteOverlay noteOverlay;
    private TextView textView;

    public ReaderScreen(Screen returnScreen, int verse) {
        // The superclass gets the selected chapter's text codes; the jump then loads the view if
        // the painter is still missing.
        super(QuranIndexScreen.getInstance().getTextData(), (byte) 0);
        this.returnScreen = returnScreen;
        jumpToVerse(verse);
    }

    protected final void initView() {
        TextDecoder d = null;
        // The main decoder is used when the viewer is in simple mode or the view mode is not 1. The
        // viewer may be null here and is checked before use.
        if (viewer != null && viewer.simpleMode || AppSettings.getInstance().getViewMode() != 1) {
            d = (TextDecoder) Resources.getFont();
        } else {
            d = AlternateDecoder.getInstance();
        }
        // The same decoder later encodes verse numbers in jumpToVerse, so both sides of the search
        // use the same codes.
        short[] characterCodes = d.encode(QuranIndexScreen.getInstance().loadTranslation());
        Area area = createLayout();
        // The painter takes the layout's size and the viewer's theme when a viewer exists.
        painter = new ReaderPainter(area.width, area.height, characterCodes, d, 0,
                true, viewer == null ? null : viewer.theme);
        painter.style = TextStyle.getDefault();
        painter.setMode(1);
    }

    protected final void initMenu() {
        // The action objects are built only once; later calls re-add the same instances.
        if (optionsAction == null) {
            backAction = new MenuAction(1, Resources.strings.get(13), "/gfx/ret.bin");
            optionsAction = new MenuAction(0, Resources.strings.get(12), "/gfx/op.bin");
            goToButton = new MenuAction(2, Resources.strings.get(43));
        }
        addAction(backAction, 0);
        addAction(optionsAction, 1);
        addAction(goToButton, 1);
    }

    public final void onMenuAction(MenuAction action) {
        switch (action.getId()) {
            case 1:
                viewer.show(returnScreen);
                return;
            case 2: {
                short[] dismissLabel = {169, 67, 114, 130, 169, 93};
                short[] acceptLabel = {157, 168, 49, 48, 134};
                MenuAction acceptAction = new MenuAction(1, acceptLabel);
                MenuAction dismissAction = new MenuAction(0, dismissLabel);
                Image image = viewer.captureImage();
                paintTo(image.getGraphics());
                if (textView != null) {
                    textView.setText(new StringBuffer());
                }
                // The overlay sits over a painted snapshot, and the text view is opened after it
                // is shown so that typed digits go to it.
                noteOverlay = new NoteOverlay(image, 110, this, dismissAction, acceptAction, null, acceptAction, false);
                viewer.show(noteOverlay);
                textView.open();
                break;
            }
        }
    }

    /**
     * Only the text view handles keys; its result is returned as is.
     */
    public final boolean onKey(int code, boolean isDown) {
        if (textView.handleKey(code, isDown)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onDialogResult(MenuAction action) {
        // Flushed before the overlay closes so that getNumber sees the typed digits; the jump runs
        // only for the accept action (id 1).
        textView.flush();
        noteOverlay.dismiss();
        Application.appViewer.show(this);
        if (action.getId() == 1) {
            jumpToVerse(textView.getNumber());
        }
    }

    private void jumpToVerse(int verse) {
        if (painter == null) {
            super.load();
        }
        // 0 does nothing and 1 scrolls to the start; any other number is searched for.
        if (verse == 0) {
            return;
        } else if (verse == 1) {
            painter.scrollToStart();
            refresh();
            return;
        }

        TextDecoder d = null;
        if (viewer != null && viewer.simpleMode || AppSettings.getInstance().getViewMode() != 1) {
            d = (TextDecoder) Resources.getFont();
        } else {
            d = AlternateDecoder.getInstance();
        }

        short[] dst = d.encode(String.valueOf(verse)),
                src = painter.getCodes();
        // The bound keeps i + dst.length + 1 inside src. If verse 12 encodes to two codes c1 and
        // c2, a match is 19, c1, c2, 20 starting at i. If nothing matches, the view neither
        // scrolls nor repaints.
        int found, length = src.length - dst.length - 1;
        for (int i = 0; i < length; i++) {
            if (src[i] == 19 && (src[i + dst.length + 1] == 20)) {
                found = 1;
                for (int j = 0; j < dst.length; j++) {
                    if (src[i + j + 1] != dst[j]) {
                        found = 0;
                        break;
                    }
                }
                if (found == 1) {
                    painter.scrollToOffset(i);
                    // If there is an Aya marker just at the starting point,
                    // the scroller will keep trying to find the previous
                    // position if there are more than one page.
                    if (painter.getCurrentLine() > (painter.linesPerPage - 1)) {
                        // Scrolls linesPerPage - 1 lines on from the marker's position.
                        for (int j = 0; j < painter.linesPerPage - 1; j++) {
                            painter.scrollLine();
                        }
                    }
                    refresh();
                    return;
                }
            }
        }
    }

    protected final Area createLayout() {
        Area l = new Area(super.createLayout());
        // On small screens the text area is inset by 4 pixels on each side.
        if (smallScreen) {
            l.x = 4;
            l.width -= 8;
        }
        return l;
    }

    public final void paint(Graphics g, int x0, int y0, int width, boolean fullPaint) {
        final int BACK_BUTTON_TEXT_MARGIN = 25;
        // The text width is 200 in size mode 2 and 135 otherwise. It is passed with every layout
        // call.
        int textWidth = 135;
        if (Config.sizeMode == 2) {
            textWidth = 200;
        }
        // On a partial paint the text view is created on first use. The go-to label is drawn with
        // the icon set for the size mode, and x0 is then shifted by the margin before layout.
        if (!fullPaint) {
            if (textView == null) {
                viewer.captureImage();
                textView = new TextView(null, null, null, null, false);
                textView.reset();
            }
            IconPainter b;
            if (Config.sizeMode == 1) {
                b = Icons.getAlt(1);
            } else {
                b = Icons.get(1);
            }
            b.drawNext(g, x0 + 20,
                    y0 + (width - 5), goToButton.getLabel());
            x0 = x0 + BACK_BUTTON_TEXT_MARGIN;
            // NO friggin scrollbar for low memory version
            if (!Application.hasLowMemory) {
                textView.layout(0, textWidth);
                textView.renderAt(g, x0, 0);
            }
            textView.layout(y0, textWidth);
            // NO friggin scrollbar for low memory version
            if (Application.hasLowMemory) {
                textView.renderAt(g, x0, 0);
            }

            if (!Application.hasLowMemory) {
                if (Config.sizeMode == 1) {
                    // The scrollbar x grows with the viewer height. At height 320 it is x0 + 70 in
                    // size mode 1 and x0 + 45 otherwise.
                    textView.setPosition(x0 + (Application.appViewer.getHeight() - 110) / 3);
                } else {
                    textView.setPosition(x0 + (Application.appViewer.getHeight() - 185) / 3);
                }
            }
        }

        // Layout runs on every paint, but the text view only renders itself on a full paint.
        textView.layout(y0, textWidth);
        if (fullPaint) {
            textView.render(g);
        }
    }

    public final boolean onPointerPress(int x, int y) {
        textView.flush();
        // Pending input is flushed before the press is passed on; the text view's answer is
        // returned.
        if (textView.handlePointer(x, y)) {
            return true;
        }
        return false;
    }
}
