/*
 * Plays a sura's audio chunk by chunk on a background thread for its PlaybackScreen. run reads
 * length-prefixed records from the cached file through readChunk, which keeps the open stream in
 * the owner so that each read continues where the last one stopped. It hands each record to an
 * AudioPlayer and polls the player to update the owner's progress. After the last chunk it may
 * start a new PlaybackScreen. A failed read shows a message dialog instead, and the dialog's
 * closing comes back through onDialogClosed; every exit path stops playback and releases the
 * owner.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import unnamed.AppSettings;
import unnamed.AudioPlayer;
import unnamed.ReaderPainter;
import unnamed.StreamUtil;
import unnamed.AnimationTimer;

final class AudioLoader implements Runnable, sama.framework.app.DialogListener {
    private final PlaybackScreen owner;
    /**
     * Screen that the error dialog returns to when it closes.
     */
    private final PlaybackScreen nextScreen;

    public AudioLoader(PlaybackScreen owner, PlaybackScreen nextScreen) {
        this.owner = owner;
        this.nextScreen = nextScreen;
    }
    public final void run() {
        PlaybackScreen.setPlayer(this.owner, this.owner.createPlayer());
        QuranIndexScreen quran = QuranIndexScreen.getInstance();
        int pageCount = QuranIndexScreen.getPageCount();
        PlaybackScreen.setPlayer(this.owner, new AudioPlayer());
        AppSettings settings = AppSettings.getInstance();
        // The quality setting picks the bitrate passed to play: 1 gives 80, 0 gives 60, and any
        // other value keeps 100.
        int bitrate = 100;
        if (settings.getQuality() == 1) {
            bitrate = 80;
        }
        else if (settings.getQuality() == 0) {
            bitrate = 60;
        }
        // Chunk indexes are one-based, so the first read must skip the earlier records; index 3
        // skips 2. After the first chunk this becomes 0, because the shared stream already sits at
        // the next record.
        int chunkIndex = PlaybackScreen.getChunkIndex(this.owner) - 1;
        ByteArrayInputStream stream;
        queueNext: {
            try {
                for (int page = PlaybackScreen.getChunkIndex(this.owner) - 1; page < pageCount; page++) {
                    // Cancellation is checked before each chunk and again while the chunk plays.
                    if (PlaybackScreen.isCancelled(this.owner)) {
                        PlaybackScreen.setPlaying(this.owner, false);
                        PlaybackScreen.release(this.owner);
                        return;
                    }
                    // A null stream means the cache file could not be opened or read, so playback
                    // stops and a message dialog is shown.
                    if ((stream = readChunk(chunkIndex)) == null) {
                        PlaybackScreen.setPlaying(this.owner, false);
                        PlaybackScreen.release(this.owner);
                        Image image = null;
                        // When no image is ready, the display is captured and the reader painted
                        // into it as the dialog's backdrop; otherwise image stays null.
                        if (!PlaybackScreen.isImageReady(this.owner)) {
                            image = PlaybackScreen.getDisplay(this.owner).captureImage();
                            PlaybackScreen.setGraphics(this.owner, image.getGraphics());
                            ReaderPainter painter = this.owner.painter;
                            Graphics graphics = image.getGraphics();
                            painter.paint(graphics, true);
                        }

                        try {
                            // Size mode 1 shows the dialog with height 100; other
                            // size modes use 150.
                            if (sama.framework.app.Config.sizeMode == 1) {
                                PlaybackScreen.getDisplay(this.owner).show(new sama.framework.app.MessageDialog(image, this.nextScreen, this, false, unnamed.Resources.strings.get(80), null, 100, null).create());
                                return;
                            }
                            PlaybackScreen.getDisplay(this.owner).show(new sama.framework.app.MessageDialog(image, this.nextScreen, this, false, unnamed.Resources.strings.get(80), null, 150, null).create());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        return;
                    }
                    PlaybackScreen.release(this.owner);
                    // Settings are saved as modified before each chunk plays; onDialogClosed clears the
                    // flag again.
                    settings.modified = true;
                    settings.save();
                    chunkIndex = 0;
                    PlaybackScreen.getPlayer(this.owner).play(stream, "audio/amr", bitrate, settings.getVolume());
                    this.owner.setIndex(PlaybackScreen.getChunkIndex(this.owner));
                    // If the player was cleared while play ran, the chunk buffer is dropped and
                    // the loader stops.
                    if (PlaybackScreen.getPlayer(this.owner) == null) {
                        stream.close();
                        PlaybackScreen.chunk = null;
                        PlaybackScreen.setPlaying(this.owner, false);
                        PlaybackScreen.release(this.owner);
                        System.gc();
                        return;
                    }

                    // Duration is read once per chunk and used as the divisor for progress below.
                    long duration = AudioPlayer.getDuration();
                    // Under the Mobile Media API a player goes back to PREFETCHED when its media
                    // ends, so this loop lasts while the chunk plays.
                    while (AudioPlayer.getState() != Player.PREFETCHED) {
                        if (PlaybackScreen.isCancelled(this.owner)) {
                            stream.close();
                            PlaybackScreen.chunk = null;
                            PlaybackScreen.setPlaying(this.owner, false);
                            PlaybackScreen.release(this.owner);
                            System.gc();
                            return;
                        }

                        // Polls the player every 100 ms until it is back in PREFETCHED.
                        AnimationTimer.sleep(100);
                        long elapsed;
                        if ((elapsed = AudioPlayer.getPosition()) > 0L) {
                            // scale the playback position into the screen's progress range
                            int progress = (int) (PlaybackScreen.getStartProgress(this.owner) + (PlaybackScreen.getEndProgress(this.owner) - PlaybackScreen.getStartProgress(this.owner)) * elapsed / duration);
                            // With start 20, end 40 and 1500 of 3000 ms elapsed, progress is 20 +
                            // 20 * 1500 / 3000 = 30; the multiplication is done in long before the
                            // division, so the fraction is not lost.
                            PlaybackScreen.setProgress(this.owner, progress);
                        }
                    }

                    // The chunk's buffer is freed before readChunk allocates the next one.
                    stream.close();
                    PlaybackScreen.chunk = null;
                    System.gc();
                    PlaybackScreen.advance(this.owner);
                }

                // After the last chunk, if the current sura id is below 114, selectItem is called
                // with that id and a new PlaybackScreen with this owner's return screen is shown
                // and started.
                if (quran.getCurrentId() < 114) {
                    quran.selectItem(quran.getCurrentId());
                    PlaybackScreen playback = new PlaybackScreen(PlaybackScreen.getReturnScreen(this.owner), null);
                    PlaybackScreen.getDisplay(this.owner).show(playback);
                    playback.start();
                    PlaybackScreen.release(playback);
                    // Breaking out of the labelled block skips the return below but reaches the
                    // same stop-and-release steps.
                    break queueNext;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            PlaybackScreen.setPlaying(this.owner, false);
            PlaybackScreen.release(this.owner);
            return;
        }

        PlaybackScreen.setPlaying(this.owner, false);
        PlaybackScreen.release(this.owner);
    }

    /**
     * Returns the record at targetIndex, counted from the stream's current position, or null on
     * any exception. The file at the index screen's cache path is opened only when the owner has
     * no input stream yet. Both streams are stored in the owner and reused, so each call moves
     * further through the file.
     */
    private ByteArrayInputStream readChunk(int targetIndex) {
        try {
            if (PlaybackScreen.getInputStream(this.owner) == null) {
                FileConnection connection;
                connection = (FileConnection) Connector.open(QuranIndexScreen.getInstance().getCachePath());
                // The stream stays open after the connection is closed.
                try {
                    PlaybackScreen.setInputStream(this.owner, connection.openInputStream());
                } finally {
                    connection.close();
                }
                PlaybackScreen.setDataStream(this.owner, new DataInputStream(PlaybackScreen.getInputStream(this.owner)));
            }

            // Each skipped record is a length read by StreamUtil.readLength followed by that many
            // bytes.
            for (int i = 0; i < targetIndex; i++) {
                int length = StreamUtil.readLength(PlaybackScreen.getInputStream(this.owner));
                PlaybackScreen.getDataStream(this.owner).skipBytes(length);
            }

            // The buffer is one byte longer than the record. The whole record is read into it, so
            // the stream ends with a zero byte.
            PlaybackScreen.chunk = new byte[StreamUtil.readLength(PlaybackScreen.getInputStream(this.owner)) + 1];
            PlaybackScreen.getDataStream(this.owner).readFully(PlaybackScreen.chunk, 0, PlaybackScreen.chunk.length - 1);
            return new ByteArrayInputStream(PlaybackScreen.chunk);
        } catch (Exception e1) {
            e1.printStackTrace();

            return null;
        }
    }

    /**
     * Runs when the error dialog closes: the modified flag set before each chunk is cleared and
     * saved, then the owner's view is reset and the owner released.
     */
    public final void onDialogClosed(Object result) {
        AppSettings settings;
        (settings = AppSettings.getInstance()).modified = false;
        settings.save();
        owner.resetView();
        PlaybackScreen.release(owner);
    }
}
