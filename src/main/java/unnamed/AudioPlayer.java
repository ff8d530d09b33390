package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays one audio chunk at a time through the MMAPI Manager and exposes the current
 * player's state, duration and position.
 */
public class AudioPlayer {
	/** Quality rate (60, 80 or 100) of the chunk being played. */
	public static int rate;

	/** The player of the current chunk, or null. */
	private static Player player;

	/**
	 * Closes any previous player and starts playing the stream.
	 *
	 * @param stream the chunk data
	 * @param type the content type, e.g. "audio/amr"
	 * @param rate the quality rate chosen by the caller
	 * @param volume the volume level, 0..100
	 */
	public void play(InputStream stream, String type, int rate, int volume) throws Exception {
		stop();
		Player p = Manager.createPlayer(stream, type);
		try {
			p.realize();
			p.prefetch();
			VolumeControl vc = (VolumeControl) p.getControl("VolumeControl");
			if (vc != null) {
				vc.setLevel(volume);
			}
			AudioPlayer.rate = rate;
			player = p;
			p.start();
		} catch (Exception e) {
			if (player == p) {
				player = null;
			}
			p.close();
			throw e;
		}
	}

	/** Duration of the current chunk in microseconds, 0 with no player. */
	public static long getDuration() {
		Player p = player;
		return p == null ? 0L : p.getDuration();
	}

	/** Media time of the current chunk in microseconds, 0 with no player. */
	public static long getPosition() {
		Player p = player;
		return p == null ? 0L : p.getMediaTime();
	}

	/** State of the current player, Player.CLOSED with no player. */
	public static int getState() {
		Player p = player;
		return p == null ? Player.CLOSED : p.getState();
	}

	/** Closes and drops the current player. */
	public static void stop() {
		Player p = player;
		player = null;
		if (p != null) {
			p.close();
		}
	}
}
