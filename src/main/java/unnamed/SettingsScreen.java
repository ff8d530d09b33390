/*
 * Builds four spinners from fixed value lists, preselected from AppSettings; the save action (id
 * 2) copies each selected index back and saves, and every action then shows the parent portlet.
 */
package unnamed;

import java.util.Vector;

import sama.framework.app.Portlet;

/**
 * A form of spinners for the recitation quality, volume, font mode and view mode. Save stores
 * them and goes back; back goes back without saving.
 */
public final class SettingsScreen extends MenuScreen {
	private static final String[] QUALITIES = {"60", "80", "100"};
	private static final String[] VOLUMES = {"0", "25", "50", "75", "100"};
	private static final String[] MODES = {"0", "1"};
	private final Portlet parent;
	private SpinnerWidget quality;
	private SpinnerWidget volume;
	private SpinnerWidget mode;
	private SpinnerWidget viewMode;

	public SettingsScreen(Portlet parent) {
		super(Resources.strings.get(23));
		this.parent = parent;
	}

	protected void initView(MenuContext view) {
		AppSettings settings = AppSettings.getInstance();
		quality = add(view, 24, QUALITIES, settings.getQuality());
		// Volume is stored as a value in steps of 25: 75 selects index 3, and a value between
		// steps rounds down.
		volume = add(view, 25, VOLUMES, settings.getVolume() / 25);
		mode = add(view, 26, MODES, settings.getMode());
		viewMode = add(view, 27, MODES, settings.getViewMode());
	}

	/**
	 * Encodes each value text with the main font and looks up the label in the string table before
	 * adding the spinner to the form.
	 */
	private static SpinnerWidget add(MenuContext view, int label, String[] values, int index) {
		Vector items = new Vector();
		for (int i = 0; i < values.length; i++) {
			items.addElement(Resources.getFont().encode(values[i]));
		}
		SpinnerWidget spinner = new SpinnerWidget(view, null, Resources.strings.get(label), items, index, null);
		view.add(spinner);
		return spinner;
	}

	protected void initMenu() {
		addAction(new MenuAction(1, Resources.strings.get(13), "/gfx/ret.bin"), 0);
		addAction(new MenuAction(2, Resources.strings.get(19)), 1);
	}

	public void onMenuAction(MenuAction action) {
		if (action.getId() == 2) {
			AppSettings settings = AppSettings.getInstance();
			// Quality and both modes are stored as spinner indexes; volume turns its index back
			// into a value, so index 3 saves 75.
			settings.quality = quality.getSelectedIndex();
			settings.volume = volume.getSelectedIndex() * 25;
			settings.mode = mode.getSelectedIndex();
			settings.viewMode = viewMode.getSelectedIndex();
			settings.save();
		}
		viewer.show(parent);
	}
}
