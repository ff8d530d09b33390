package sama.framework.app;

import javax.microedition.lcdui.Graphics;

import unnamed.MenuAction;
import unnamed.Skin;
import unnamed.TitleBar;

/**
 * A portlet with a title bar, a content area and a command bar. Its actions are built by
 * initMenu when the screen loads; slot 0 is the left soft key, slot 1 the right one.
 */
public abstract class Screen extends Portlet {
	public MenuAction backAction;
	public MenuAction optionsAction;
	public final CommandBar commandBar = new CommandBar(this);
	public boolean smallScreen = Application.deviceProfile.isSmall;
	protected short[] title;
	private boolean loaded;

	public Screen(short[] title) {
		this.title = title;
	}

	protected void initMenu() {
	}

	public void addAction(MenuAction action, int slot) {
		commandBar.add(action, slot);
	}

	public void setDefaultAction(MenuAction action) {
		commandBar.defaultAction = action;
	}

	/** Drops the right soft key's actions. */
	public void clearActions() {
		commandBar.options.removeAllElements();
	}

	/** Builds the screen's content and adds its actions. */
	public void load() {
		initMenu();
		loaded = true;
	}

	/** Loads the screen once. */
	public void prepare() {
		if (!loaded) {
			load();
		}
	}

	/** The next prepare loads the screen again. */
	public void destroy() {
		loaded = false;
	}

	public void onShow() {
		prepare();
	}

	public void paint() {
		Graphics g = getGraphics();
		g.setColor(Skin.backgroundColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		paintContent(g);
		TitleBar.paint(g, title, getWidth());
		commandBar.paint(g);
	}

	protected void paintContent(Graphics g) {
	}

	protected int getContentTop() {
		return TitleBar.getHeight();
	}

	public int getContentWidth() {
		return getWidth();
	}

	public int getContentHeight() {
		return getHeight() - TitleBar.getHeight() - CommandBar.getHeight();
	}

	public boolean handleKey(int code, boolean repeated) {
		return commandBar.handleKey(code);
	}

	public boolean handlePointer(int x, int y) {
		return commandBar.handlePointer(x, y);
	}
}
