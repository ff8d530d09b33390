package app;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

import sama.framework.app.AppUtil;
import sama.framework.app.AppViewer;
import sama.framework.app.Application;
import sama.framework.app.Portlet;

import unnamed.AnimationTimer;
import unnamed.AudioPlayer;
import unnamed.IconPainter;
import unnamed.MenuAction;
import unnamed.ReaderPainter;
import unnamed.Resources;
import unnamed.ScrollBar;
import unnamed.TextScreen;

/**
 * Shows the selected sura's text and plays its recitation ayah by ayah from the cache, through
 * an AudioLoader on its own thread, with a progress bar under the text. Its actions open the
 * translation, notes, progress marks, storage path and send screens. Leaving it stops playback
 * and keeps the position in the "_lpos" store.
 */
public final class PlaybackScreen extends TextScreen {
	/** Whether the resumed position plays at once; MainMenu sets it from "_lpos". */
	public static boolean autoPlay;
	/** The audio chunk being played. */
	public static byte[] chunk;
	private static final int[] ACTIONS = {2, 65, 3, 14, 4, 15, 5, 64, 6, 22, 7, 4, 8, 16};
	private final Portlet returnScreen;
	private final StringBuffer text;
	private StringBuffer surahText;
	private AudioPlayer player;
	private boolean playing;
	private boolean cancelled;
	/** The ayah that plays or plays next, from 1. */
	private int chunkIndex = 1;
	/** 0 to 1000. */
	private int progress;
	private InputStream input;
	private DataInputStream data;
	private VerseMarker marker;
	/** The index position of the sura this screen shows, written to "_lpos" on close. */
	private int position;

	/** text is the sura's text, or null for the selected sura's own. */
	public PlaybackScreen(Portlet returnScreen, StringBuffer text) {
		super(null);
		this.returnScreen = returnScreen;
		this.text = text;
	}

	protected void initView() {
		QuranIndexScreen index = QuranIndexScreen.getInstance();
		title = index.getTextData();
		position = index.list.getSelectedIndex();
		surahText = text != null ? text : index.loadSurahText();
		IconPainter font = Resources.getFont();
		short[] codes = font.encode(surahText);
		painter = new ReaderPainter(getContentWidth(), getContentHeight() - getBarHeight(), codes, font, 0, true,
				viewer.theme);
		painter.setMode(1);
		marker = MarkerTable.getInstance().getMarker(index.getCurrentId(), codes);
	}

	protected void initMenu() {
		addAction(new MenuAction(1, Resources.strings.get(13), "/gfx/ret.bin"), 0);
		addAction(new MenuAction(0, Resources.strings.get(12), "/gfx/op.bin"), 1);
		for (int i = 0; i < ACTIONS.length; i += 2) {
			addAction(new MenuAction(ACTIONS[i], Resources.strings.get(ACTIONS[i + 1])), 1);
		}
		setDefaultAction(new MenuAction(2, null));
	}

	public void onMenuAction(MenuAction action) {
		int sura = QuranIndexScreen.getInstance().getCurrentItem().id;
		switch (action.getId()) {
		case 1:
			viewer.show(returnScreen);
			break;
		case 2:
			start();
			break;
		case 3:
			stop();
			break;
		case 4:
			viewer.show(new ReaderScreen(this, chunkIndex));
			break;
		case 5:
			viewer.show(new BookmarkListScreen(sura, this));
			break;
		case 6:
			viewer.show(new AyahListScreen(sura, this));
			break;
		case 7:
			viewer.show(new StoragePathScreen(this));
			break;
		case 8:
			Application.showOtherForm(new NoteForm(getAyahText(chunkIndex)));
			break;
		}
	}

	/** The text of the ayah, without its number. */
	private String getAyahText(int ayah) {
		if (ayah > marker.count) {
			return "";
		}
		String surah = surahText.toString();
		int start = ayah == 1 ? 0 : surah.indexOf('\uFD3E', marker.ayahOffsets[ayah - 2]) + 1;
		return surah.substring(start, marker.ayahOffsets[ayah - 1]).trim();
	}

	/** Plays from the current ayah, unless playback runs; a stopped one is let end first. */
	public void start() {
		if (playing && !cancelled) {
			return;
		}
		while (playing) {
			AnimationTimer.sleep(10);
		}
		prepare();
		reloadPath();
		cancelled = false;
		playing = true;
		new Thread(new AudioLoader(this, this)).start();
	}

	public void playFrom(int ayah) {
		chunkIndex = ayah;
		start();
	}

	/** Cancels playback at the current ayah. */
	private void stop() {
		cancelled = true;
		AudioPlayer.stop();
	}

	/** Selects the sura at the index position and opens it at the ayah, playing if autoPlay is set. */
	public void restorePosition(QuranIndexScreen index, int position, int ayah) {
		index.selectItem(position);
		chunkIndex = ayah;
		prepare();
		setIndex(ayah);
		if (autoPlay) {
			start();
		}
	}

	/** The next chunk is read from the storage path anew. */
	public void reloadPath() {
		try {
			if (input != null) {
				input.close();
			}
		} catch (Exception e) {
		}
		input = null;
		data = null;
	}

	public AudioPlayer createPlayer() {
		return new AudioPlayer();
	}

	/** Keeps the ayah's start in view. */
	public void setIndex(int ayah) {
		if (ayah <= marker.count + 1) {
			painter.scrollToOffset(ayah == 1 ? 0 : marker.ayahOffsets[ayah - 2]);
			refresh();
		}
	}

	/** Back from the error dialog: painting goes to the screen again and the bar is cleared. */
	public void resetView() {
		graphics = null;
		progress = 0;
		refresh();
	}

	public void close() {
		boolean wasPlaying = playing;
		stop();
		player = null;
		try {
			DataOutputStream out = AppUtil.createOutput();
			out.writeInt(position);
			out.writeInt(chunkIndex);
			out.writeBoolean(wasPlaying);
			AppUtil.save("_lpos", out);
		} catch (Exception e) {
		}
		super.close();
	}

	private int getBarHeight() {
		return ScrollBar.width + 6;
	}

	protected void paintContent(Graphics g) {
		super.paintContent(g);
		int y = getContentTop() + getContentHeight() - getBarHeight() + 3;
		int w = getWidth() - 8;
		g.setColor(ScrollBar.trackColor);
		g.fillRect(4, y, w, ScrollBar.width);
		g.setColor(ScrollBar.borderColor);
		g.fillRect(4 + w - w * progress / 1000, y, w * progress / 1000, ScrollBar.width);
	}

	static void setPlayer(PlaybackScreen s, AudioPlayer player) {
		s.player = player;
	}

	static AudioPlayer getPlayer(PlaybackScreen s) {
		return s.player;
	}

	static int getChunkIndex(PlaybackScreen s) {
		return s.chunkIndex;
	}

	static boolean isCancelled(PlaybackScreen s) {
		return s.cancelled;
	}

	static void setPlaying(PlaybackScreen s, boolean playing) {
		s.playing = playing;
	}

	/** Shows the screen's new state. */
	static void release(PlaybackScreen s) {
		s.refresh();
	}

	/** Whether the screen already paints into a picture (the error dialog's background). */
	static boolean isImageReady(PlaybackScreen s) {
		return s.graphics != null;
	}

	static void setGraphics(PlaybackScreen s, Graphics g) {
		s.graphics = g;
	}

	static AppViewer getDisplay(PlaybackScreen s) {
		return s.viewer;
	}

	static Portlet getReturnScreen(PlaybackScreen s) {
		return s.returnScreen;
	}

	/** Where the bar starts for the current ayah. */
	static int getStartProgress(PlaybackScreen s) {
		return (s.chunkIndex - 1) * 1000 / QuranIndexScreen.getPageCount();
	}

	static int getEndProgress(PlaybackScreen s) {
		return s.chunkIndex * 1000 / QuranIndexScreen.getPageCount();
	}

	static void setProgress(PlaybackScreen s, int progress) {
		s.progress = progress;
		s.refresh();
	}

	/** On to the next ayah. */
	static void advance(PlaybackScreen s) {
		s.chunkIndex++;
		s.progress = getStartProgress(s);
	}

	static InputStream getInputStream(PlaybackScreen s) {
		return s.input;
	}

	static void setInputStream(PlaybackScreen s, InputStream input) {
		s.input = input;
	}

	static DataInputStream getDataStream(PlaybackScreen s) {
		return s.data;
	}

	static void setDataStream(PlaybackScreen s, DataInputStream data) {
		s.data = data;
	}
}
