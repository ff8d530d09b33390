/*
 * Shows one selected entry from a list of encoded labels. Left and right keys, or taps on the item
 * area, step backwards or forwards and wrap at the ends. The constructor copies the list and
 * measures each entry once. layout then sizes the item area and the scaled frame images and sets
 * the x positions that drawContent and render use. Each key step redraws at once into the display
 * buffer and the menu context before the listener is told. Unless memory is low, the entries on
 * either side of the selected one are drawn until freeze is called.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sama.framework.app.Application;

/**
 * Choice widget that cycles through a list of items with the left and right keys.
 */
public final class SpinnerWidget extends Widget {
	/**
	 * Set as a side effect when the shared frame image is first loaded.
	 */
	private static String framePath = null;
	private int selectedIndex = 0;
	private Vector items;
	private Vector itemWidths;
	/**
	 * Horizontal inset for the neighbour previews: 40 when the widest entry fits, 0 when it had to
	 * be clipped.
	 */
	private int offset;
	
	/**
	 * Shared by all spinners and scaled only once, to the item width of whichever layout first
	 * loads it.
	 */
	private static Image frameImage;
	private final Image background;
	private boolean enabled = true;
	/**
	 * Once freeze sets this, the neighbour previews stop being drawn, and nothing here clears it
	 * again.
	 */
	private boolean frozen;
	
	public SpinnerWidget(MenuContext ctx, String title, short[] text, Vector list, int idx, Image image) {
		super(text);
		this.menuContext = ctx;
		this.selectedIndex = idx;
		this.background = image;
		
		if (sama.framework.app.Config.sizeMode == 1) {
			iconPainter = Icons.getSmall();
		} else {
			iconPainter = Icons.getLarge();
		}
		
		items = new Vector();
		itemWidths = new Vector();
		
		for (int i = 0; i < list.size(); ++i) {
			items.addElement(list.elementAt(i));
			// Widths are measured once here with the painter chosen by size mode, so layout never
			// has to measure again.
			itemWidths.addElement(new Integer(iconPainter.measure((short[])list.elementAt(i))));
		}

	}

	public void layout(final int y, final int width) {
		pressed = false;
		area = new Area(y, 0, width, MenuContext.menuHeight);
		
		// width of the widest item
		itemWidth = 0;
		for (int i = 0; i < items.size(); ++i) {
			final int measured;
			if ((measured = ((Integer) itemWidths.elementAt(i)).intValue()) > itemWidth) {
				itemWidth = measured;
			}
		}

		// Example: an area width of 240 with no badge gives 228. A widest entry of 150 keeps
		// offset at 40, while one of 300 sets it to 0.
		int maxItemWidth = area.width - 12 - (badge == null ? 0 : badge.getWidth());
		
		if (itemWidth > maxItemWidth) {
			itemWidth = maxItemWidth;
			offset = 0;
		} else {
			offset = 40;
		}
		
		// the item area always takes the full available width
		itemWidth = maxItemWidth;
		if (!Application.hasLowMemory) {
			if (imageCache == null) {
				imageCache = new Hashtable();
			}
			// Scaled frames are cached by width. itemHeight is set only on a cache miss, from the
			// unscaled image.
			scaledFrame = (Image) imageCache.get(new Integer(itemWidth));
			if (scaledFrame == null) {
				Image image = ImageWidget.loadImage(itemFramePath);
				scaledFrame = Scaler.scale(itemWidth, image, 10, 10);
				itemHeight = image.getHeight();
				imageCache.put(new Integer(itemWidth), scaledFrame);
			}
			if (frameImage == null) {
				Image image = ImageWidget.loadImage(framePath = sama.framework.app.AppUtil.resolvePath("/gfx/fr.bin"));
				frameImage = Scaler.scale(itemWidth, image, image.getWidth()/2-5, image.getWidth() / 2 - 5);
			}
		}
		
		refreshLayout();
		// Example with no badge: rightPad is 9, so rightX is area.right() - 6, which is 234 for a
		// right edge of 240, and itemX is 234 - 228 = 6.
		rightPad = badge == null ? 9 : 9 + badge.getWidth();
		
		rightX = area.right() - rightPad + 3;
		
		itemX = rightX - itemWidth;
		
	}
	
	protected void drawContent(Graphics g) {
		if (background != null) {
			Area rect = new Area(itemX, itemY, itemWidth, itemHeight);
			int x = rect.x;
			int w = rect.width;
			int y = rect.y;
			int h = rect.height;

			// keep the copied region inside the background image
			if (x < 0) {
				// Example: x -4 with width 100 becomes x 0 with width 96.
				w += x;
				x = 0;
			}
			if (y < 0) {
				h += y;
				y = 0;
			}
			// Past the right or bottom edge it is cut at the edge.
			if (x + w > background.getWidth()) {
				w = background.getWidth() - x;
			}
			if (y + h > background.getHeight()) {
				h = background.getHeight() - y;
			}
			// Copies the matching part of the background to the same spot, wiping the previous
			// item before it is redrawn; an item wholly outside the picture copies nothing.
			if (w > 0 && h > 0) {
				g.drawRegion(background, x, y, w, h, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
			}
		}
		drawBackground(g);
		
		IconPainter renderer;
		
		// Under low memory, Icons.get(iconId) is used when there is no default painter, and the
		// low-memory colour is set instead of the skin highlight.
		if (Application.hasLowMemory) {
			renderer = ((defaultPainter == null) ? Icons.get(iconId) : defaultPainter);
			g.setColor( MenuContext.lowMemColor );
		}
		else {
			renderer = defaultPainter;
			g.setColor( Skin.highlightColor );
		}
		renderer.drawCentered(g, itemY, itemX + itemWidth / 2, (short[]) items.elementAt(selectedIndex) );

		
		if (Application.hasLowMemory) {
			Area rect = new Area(rightX - itemWidth, itemY, itemWidth, slotHeight );
			ImageUtils.drawArrowLeft(g, rect.x + 10, rect.y + rect.height / 2, 5, arrowIcon );
			ImageUtils.drawArrowRight(g, rect.right() - 10, rect.y + rect.height / 2, 5, arrowIcon );
			// Under low memory, arrows replace the neighbour previews and the frame image is not
			// drawn.
			return;
		}
		ClipState clip = new ClipState(g);
		// The clip keeps neighbour text inside the item area. It is restored before the frame is
		// drawn over the area.
		clip.set(itemX, itemY, itemWidth, area.height);

		
		// Previews need more than two entries. Next wraps from the last index to 0, and previous
		// wraps from 0 to the last index.
		if (items.size() > 2) {
			if (!frozen) {
				int idx = selectedIndex + 1;
				
				if (idx == items.size()) {
					idx = 0;
				}
				
				renderer.drawNext(g, itemY, itemX + offset, (short[]) items.elementAt(idx));
			}
			
			if (!frozen) {
				int idx = selectedIndex - 1;
				
				if (idx < 0) {
					idx = items.size() - 1;
				}
				
				renderer.drawPrev(g, itemY, rightX - offset, (short[]) items.elementAt(idx));
			}
		}
		clip.restore();
		
		g.drawImage(frameImage, rightX, itemY, Graphics.RIGHT | Graphics.TOP);
	}
	
	public void render(Graphics g) {
		synchronized (lock) {
			if (badge != null) {
				g.drawImage(badge, area.x + area.width - 3, area.y + 3, Graphics.TOP | Graphics.RIGHT);
			}
			
			final IconPainter renderer = sharedPainter == null ? Icons.get(iconIndex) : sharedPainter;

			if (label != null) {
				renderer.drawNext(g, area.y + 3, area.x + area.width - rightPad, label);
			}
			// When the widget is neither collapsed nor open, only the selected entry's text is
			// drawn; otherwise the full item area is drawn.
			if (!collapsed && !isOpen()) {
				renderer.drawNext(g, itemY, rightX - 3, (short[]) items.elementAt(selectedIndex));
			} else {
				drawContent(g);
			}
		}
	}
	
	public void renderAt(Graphics g, int y, int shift) {
		// The new vertical position stays after the call, while the horizontal shift is undone
		// once drawing ends.
		area.y = y;
		itemY = area.y + 3 + iconPainter.offsetY;
		area.x -= shift;
		rightX -= shift;
		itemX -= shift;
		
		render(g);
		
		area.x += shift;
		rightX += shift;
		itemX += shift;
	}

	public void run() {
	}
	
	public boolean handleKey(int key, boolean longPress) {
		// A disabled spinner returns false so the key can be handled elsewhere.
		if (!enabled) {
			return false;
		}

		switch (key) {
			// previous item
			case -4:
				// Example with 3 entries at index 0: in Java (0 - 1) % 3 is -1, so 3 is added,
				// giving 2. The list must not be empty, since % by zero throws.
				selectedIndex = (selectedIndex - 1) % items.size();
				
				if (selectedIndex < 0) {
					selectedIndex += items.size();
				}
				
				// Redraws into the locked display buffer and the menu context, then flushes, so
				// the change is on screen before the listener runs.
				drawContent(sama.framework.app.DisplayBuffer.lock());
				if (menuContext != null) {
					drawContent(menuContext.getGraphics());
				}
				sama.framework.app.DisplayBuffer.flush();
				
				if (listener != null) {
					listener.onChange(this);
				}
				
				return true;

			// next item
			case -3:
				selectedIndex = (selectedIndex + 1) % items.size();
				
				drawContent(sama.framework.app.DisplayBuffer.lock());
				if (menuContext != null) {
					drawContent(menuContext.getGraphics());
				}
				sama.framework.app.DisplayBuffer.flush();
				
				if (listener != null) {
					listener.onChange(this);
				}
				
				return true;

			default:
				return false;
		}
	}
	
	protected void onActivate(boolean active) {
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	public boolean handlePointerPress(int x, int y) {
		// The base widget gets the press first.
		if (super.handlePointer( x, y ))
			return true;
		
		Area loc = new Area(itemX, itemY, itemWidth, itemHeight);
		if (loc.contains(x, y)) {
			// A tap on the right half steps to the previous entry (-4), and a tap on the left half
			// steps to the next (-3).
			if (x > loc.x + loc.width / 2) {
				handleKey( -4, false);
			}
			else {
				handleKey( -3, false);
			}
			
			return true;
		}
		return false;
	}
	
	public void freeze() {
		frozen = true;
	}
}
