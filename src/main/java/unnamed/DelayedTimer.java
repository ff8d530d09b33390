package unnamed;

/**
 * An AnimationTimer that holds its start value for a delay before it moves.
 */
public final class DelayedTimer extends AnimationTimer {
	public DelayedTimer(int duration, int maxValue, int startValue, int delay) {
		super(duration, maxValue);
		from = startValue;
		value = startValue;
		start += delay;
	}
}
