package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An item of a form: a label at the top right of its area and an item below it. The focused
 * widget is open and takes the keys.
 */
public abstract class Widget {
	/** Scaled item frames, by width. */
	protected static Hashtable imageCache;
	public MenuContext menuContext;
	public Area area;
	public short[] label;
	public Image badge;
	protected IconPainter iconPainter = Resources.getFont();
	protected IconPainter defaultPainter = Resources.getFont();
	protected IconPainter sharedPainter;
	protected MenuContext listener;
	protected boolean pressed;
	protected boolean collapsed;
	protected int iconId = 1;
	protected int iconIndex = 1;
	protected int arrowIcon = Spinner.color;
	protected int itemX;
	protected int itemY;
	protected int itemWidth;
	protected int itemHeight;
	protected int rightX;
	protected int rightPad = 4;
	protected int slotHeight;
	protected Image scaledFrame;
	protected String itemFramePath = "/gfx/it.bin";
	protected final Object lock = new Object();

	public Widget(short[] label) {
		this.label = label;
	}

	/** Places the widget at x with the given width; its top stays where renderAt last put it. */
	public void layout(int x, int width) {
		area = new Area(x, area == null ? 0 : area.y, width, MenuContext.menuHeight);
		itemX = x + 4;
		itemWidth = width - 8;
		rightX = area.right() - rightPad;
		refreshLayout();
	}

	protected void refreshLayout() {
		itemHeight = scaledFrame != null ? scaledFrame.getHeight() : iconPainter.getHeight() + 4;
		itemY = area.y + 3 + iconPainter.offsetY;
		slotHeight = area.height;
	}

	public void render(Graphics g) {
		if (badge != null) {
			g.drawImage(badge, area.x + 2, area.y + 2, Graphics.TOP | Graphics.LEFT);
		}
		iconPainter.drawNext(g, area.y + 3, area.right() - rightPad, label);
	}

	/** Draws the widget with its top at y, shifted left by shift for this draw only. */
	public void renderAt(Graphics g, int y, int shift) {
		area.y = y;
		refreshLayout();
		area.x -= shift;
		itemX -= shift;
		render(g);
		area.x += shift;
		itemX += shift;
	}

	protected void drawBackground(Graphics g) {
		if (scaledFrame != null) {
			g.drawImage(scaledFrame, itemX, itemY, Graphics.TOP | Graphics.LEFT);
		}
	}

	public boolean handleKey(int key, boolean longPress) {
		return false;
	}

	/** The first press on a widget that is not open opens it. */
	public boolean handlePointer(int x, int y) {
		if (area != null && area.contains(x, y) && !isOpen()) {
			focus();
			return true;
		}
		return false;
	}

	public boolean handlePointerPress(int x, int y) {
		return handlePointer(x, y);
	}

	public boolean isOpen() {
		return menuContext != null && menuContext.focused() == this;
	}

	public void focus() {
		if (menuContext != null) {
			menuContext.focus(this);
		}
	}

	protected abstract void onActivate(boolean active);
}
