/*
 * Abstract hook for drawing a vector of items onto an ItemCanvas at a view offset, optionally in
 * symbolic form.
 */
package unnamed;

import java.util.Vector;

public abstract class ItemRenderer {
	public abstract void renderItems(
			final ItemCanvas screen,
			final int viewX,
			final int viewY,
			final Vector items,
			final boolean symbolic);
}
