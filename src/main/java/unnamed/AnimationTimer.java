package unnamed;

/**
 * Moves value from its start to maxValue over duration milliseconds from its creation; running
 * stays true until then. update() reads the clock.
 */
public class AnimationTimer {
	public boolean running = true;
	public int value;
	protected long start = System.currentTimeMillis();
	protected int from;
	private final int duration;
	private final int maxValue;

	public AnimationTimer(int duration, int maxValue) {
		this.duration = duration;
		this.maxValue = maxValue;
	}

	public void update() {
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed >= duration) {
			value = maxValue;
			running = false;
		} else if (elapsed > 0) {
			value = (int) (from + (maxValue - from) * elapsed / duration);
		}
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}
}
