/*
 * Stand-in for the phone's MMAPI Manager and its AMR-NB audio engine, used only on the
 * desktop under MicroEmulator (which plays no audio/amr and the hosts have no sound device).
 * Not part of the product jar.
 */
package javax.microedition.media;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.media.control.VolumeControl;

import org.microemu.MIDletBridge;
import org.microemu.midp.media.audio.PCTone;

/**
 * Creates players. Only "audio/amr" streams are supported; they are parsed and timed
 * silently, frame by frame, as the handset would play them.
 */
public final class Manager {
	/** Locator of the tone device. */
	public static final String TONE_DEVICE_LOCATOR = "device://tone";

	/** The AMR-NB content type. */
	static final String AMR = "audio/amr";

	private static PCTone tone;

	/** Content types playable through the given protocol (null: all). */
	public static String[] getSupportedContentTypes(String protocol) {
		return protocol == null ? new String[] { AMR } : new String[0];
	}

	/** Protocols usable for the given content type; no locators are supported. */
	public static String[] getSupportedProtocols(String contentType) {
		return new String[0];
	}

	/** Locators are not supported by this stand-in. */
	public static Player createPlayer(String locator) throws IOException, MediaException {
		if (locator == null) {
			throw new IllegalArgumentException("null locator");
		}
		throw new MediaException("unsupported locator: " + locator);
	}

	/** Creates a player for an "audio/amr" stream. */
	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
		if (stream == null) {
			throw new IllegalArgumentException("null stream");
		}
		if (!AMR.equalsIgnoreCase(type)) {
			throw new MediaException("unsupported content type: " + type);
		}
		Player p = new AmrPlayer(stream);
		MIDletBridge.addMediaPlayer(p);
		return p;
	}

	/** Plays a tone through MicroEmulator's tone generator. */
	public static synchronized void playTone(int note, int duration, int volume) throws MediaException {
		if (note < 0 || note > 127 || duration <= 0) {
			throw new IllegalArgumentException("bad note or duration");
		}
		try {
			if (tone == null) {
				tone = new PCTone();
			}
			tone.play(note, duration, volume < 0 ? 0 : volume > 100 ? 100 : volume);
		} catch (Throwable t) {
			throw new MediaException("tone unavailable: " + t);
		}
	}

	/** A silent AMR-NB player: parses the frames and advances its media time in real time. */
	static final class AmrPlayer implements Player {
		/** Payload bytes after the header byte, by frame type. */
		private static final int[] SIZES = { 12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0 };
		private static final long FRAME_US = 20000;
		private static final long TICK_MS = 20;

		private InputStream in;
		private int state = UNREALIZED;
		private long duration = TIME_UNKNOWN;
		private long mediaTime;
		private int loopCount = 1;
		private int loopsLeft = 1;
		private Timer timer;
		private long lastTick;
		private final Vector listeners = new Vector();
		private final Volume volume = new Volume();

		AmrPlayer(InputStream in) {
			this.in = in;
		}

		/** Reads the stream and counts its frames. */
		public void realize() throws MediaException {
			synchronized (this) {
				check();
				if (state != UNREALIZED) {
					return;
				}
				byte[] b;
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
					}
					b = out.toByteArray();
				} catch (IOException e) {
					throw new MediaException("read failed: " + e);
				}
				String magic = "#!AMR\n";
				for (int i = 0; i < magic.length(); i++) {
					if (i >= b.length || b[i] != magic.charAt(i)) {
						throw new MediaException("not an AMR-NB stream");
					}
				}
				long frames = 0;
				for (int p = magic.length(); p < b.length; frames++) {
					p += 1 + SIZES[(b[p] >> 3) & 0x0F];
					if (p > b.length) {
						break; // truncated last frame
					}
				}
				duration = frames * FRAME_US;
				in = null;
				state = REALIZED;
			}
		}

		public void prefetch() throws MediaException {
			realize();
			synchronized (this) {
				check();
				if (state == REALIZED) {
					state = PREFETCHED;
				}
			}
		}

		/** Starts (or restarts from the beginning after the end) the media clock. */
		public void start() throws MediaException {
			prefetch();
			Long at;
			synchronized (this) {
				check();
				if (state == STARTED) {
					return;
				}
				if (mediaTime >= duration) {
					mediaTime = 0;
				}
				state = STARTED;
				lastTick = System.currentTimeMillis();
				final Timer t = new Timer(true);
				timer = t;
				t.schedule(new TimerTask() {
					public void run() {
						tick(t);
					}
				}, TICK_MS, TICK_MS);
				at = Long.valueOf(mediaTime);
			}
			post(PlayerListener.STARTED, at);
		}

		/** Advances the media time; handles looping and the end of media. */
		private void tick(Timer t) {
			boolean end;
			Long at;
			synchronized (this) {
				if (timer != t || state != STARTED) {
					return;
				}
				long now = System.currentTimeMillis();
				mediaTime += (now - lastTick) * 1000;
				lastTick = now;
				if (mediaTime < duration) {
					return;
				}
				mediaTime = duration;
				at = Long.valueOf(duration);
				end = loopsLeft == 1;
				if (end) {
					halt();
					loopsLeft = loopCount;
				} else {
					if (loopsLeft > 1) {
						loopsLeft--;
					}
					mediaTime = 0;
				}
			}
			post(PlayerListener.END_OF_MEDIA, at);
		}

		/** Cancels the clock and returns to PREFETCHED; caller holds the lock. */
		private void halt() {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			state = PREFETCHED;
		}

		public void stop() throws MediaException {
			Long at;
			synchronized (this) {
				check();
				if (state != STARTED) {
					return;
				}
				halt();
				at = Long.valueOf(mediaTime);
			}
			post(PlayerListener.STOPPED, at);
		}

		public void deallocate() {
			synchronized (this) {
				check();
			}
			try {
				stop();
			} catch (MediaException e) {
				// cannot happen here
			}
			synchronized (this) {
				if (state == PREFETCHED) {
					state = REALIZED;
				}
			}
		}

		public void close() {
			synchronized (this) {
				if (state == CLOSED) {
					return;
				}
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				state = CLOSED;
				in = null;
			}
			MIDletBridge.removeMediaPlayer(this);
			post(PlayerListener.CLOSED, null);
		}

		public synchronized long setMediaTime(long now) throws MediaException {
			check();
			if (state == UNREALIZED) {
				throw new IllegalStateException("unrealized");
			}
			mediaTime = now < 0 ? 0 : now > duration ? duration : now;
			lastTick = System.currentTimeMillis();
			return mediaTime;
		}

		public synchronized long getMediaTime() {
			check();
			return state == UNREALIZED ? TIME_UNKNOWN : mediaTime;
		}

		public synchronized int getState() {
			return state;
		}

		public synchronized long getDuration() {
			check();
			return duration;
		}

		public String getContentType() {
			check();
			return AMR;
		}

		public synchronized void setLoopCount(int count) {
			check();
			if (state == STARTED) {
				throw new IllegalStateException("started");
			}
			if (count == 0 || count < -1) {
				throw new IllegalArgumentException("bad loop count");
			}
			loopCount = loopsLeft = count;
		}

		public void addPlayerListener(PlayerListener l) {
			check();
			if (l != null && !listeners.contains(l)) {
				listeners.addElement(l);
			}
		}

		public void removePlayerListener(PlayerListener l) {
			check();
			listeners.removeElement(l);
		}

		public Control[] getControls() {
			checkRealized();
			return new Control[] { volume };
		}

		/** Only VolumeControl, by short or full name. */
		public Control getControl(String type) {
			if (type == null) {
				throw new IllegalArgumentException("null control type");
			}
			checkRealized();
			if (type.equals("VolumeControl") || type.equals("javax.microedition.media.control.VolumeControl")) {
				return volume;
			}
			return null;
		}

		private synchronized void check() {
			if (state == CLOSED) {
				throw new IllegalStateException("closed");
			}
		}

		private synchronized void checkRealized() {
			check();
			if (state == UNREALIZED) {
				throw new IllegalStateException("unrealized");
			}
		}

		/** Sends an event to a snapshot of the listeners, outside the player's lock. */
		private void post(String event, Object data) {
			Object[] ls;
			synchronized (listeners) {
				ls = new Object[listeners.size()];
				listeners.copyInto(ls);
			}
			for (int i = 0; i < ls.length; i++) {
				try {
					((PlayerListener) ls[i]).playerUpdate(this, event, data);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}

		/** Keeps the level (0..100) and mute flag. */
		final class Volume implements VolumeControl {
			private int level = 100;
			private boolean muted;

			public void setMute(boolean mute) {
				boolean changed;
				synchronized (this) {
					changed = muted != mute;
					muted = mute;
				}
				if (changed) {
					post(PlayerListener.VOLUME_CHANGED, this);
				}
			}

			public synchronized boolean isMuted() {
				return muted;
			}

			public int setLevel(int l) {
				l = l < 0 ? 0 : l > 100 ? 100 : l;
				boolean changed;
				synchronized (this) {
					changed = level != l;
					level = l;
				}
				if (changed) {
					post(PlayerListener.VOLUME_CHANGED, this);
				}
				return l;
			}

			public synchronized int getLevel() {
				return level;
			}
		}
	}
}
