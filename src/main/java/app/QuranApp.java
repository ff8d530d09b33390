/*
 * The MIDlet entry point. Each startApp call initialises Resources according to appType. The first
 * call creates the AppViewer, makes it current, shows the splash screen and starts the loader
 * thread. Later calls only make the existing viewer current again. run waits out the splash timer
 * while it creates the profiles, then applies a brown colour set to the widget classes if
 * hasLowMemory is set. It then reads the activation flag and shows either the ActivationScreen or
 * the MainMenu singleton.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sama.framework.app.AppViewer;
import sama.framework.app.Application;
import sama.framework.app.Config;
import sama.framework.app.Portlet;

import unnamed.HighlightWidget;
import unnamed.MenuContext;
import unnamed.Spinner;
import unnamed.StatusBar;
import unnamed.AppSettings;
import unnamed.DefaultDeviceProfile;
import unnamed.IndexProfile;
import unnamed.ListLoader;
import unnamed.Resources;
import unnamed.ScrollBar;
import unnamed.NoteOverlay;
import unnamed.ImageWidget;
import unnamed.Skin;
import unnamed.FormStyle;
import unnamed.AnimationTimer;
import unnamed.FilterSelector;
import unnamed.AlignmentScroll;
import unnamed.TitleBar;

public class QuranApp extends Application implements Runnable {

	// Application data
	public static IndexProfile indexProfile;
	public static long progCode;
	/**
	 * Copied from AppSettings in run, after the splash wait.
	 */
	public static boolean activate;
	/**
	 * Chooses the Resources.init argument (1 for type 1, 0 otherwise) and the splash image. Type 2
	 * also requires activation.
	 */
	public static int appType = 1;

	public void startApp() {
		// Initialize the platform
		if (appType == 1) {
			Resources.init(1);
		} else {
			Resources.init(0);
		}
		// Cleared on every start, before run reads it.
		hasLowMemory = false;
		
		// First time run?
		if (appViewer == null) {
			// Create application viewer
			appViewer = new AppViewer();
			Display.getDisplay(this).setCurrent(appViewer);

			// Display the splash screen
			appViewer.show(getPortlet());

		} else {
			Display.getDisplay(this).setCurrent(appViewer);
			return;
		}
		
		// start the app loader
		(new Thread(this)).start();
	}

	public Portlet getPortlet() {
		return new SplashScreen();
	}
	
	public void run() {
		// sizeMode becomes 2 only when the display size is over 300; otherwise it keeps its
		// existing value.
		if (AppViewer.getDisplaySize() > 300)
			Config.sizeMode = 2;

		// Timeout watcher
		int time_delta = 1000;
		int timeout = 2000;
		// The loop runs until the timer stops, so the splash stays up at least that long. The
		// profiles are created on the first pass only, because deviceProfile is set after it.
		AnimationTimer timer = new AnimationTimer(timeout, time_delta);
		while (timer.running) {
			timer.update();
			AnimationTimer.sleep(10);
			if (deviceProfile == null) {
				if (!hasLowMemory) {
	    			deviceProfile = new DefaultDeviceProfile();
	    			indexProfile = new IndexProfile();
				}
			}		
		}

		// override colours
		if (hasLowMemory) {
			// Every value below is a static field, so it applies to all widgets of that class
			// drawn after this point.
			Skin.textColor = 0x312804;
			Skin.highlightColor = 0xe5daae;
			Skin.backgroundColor = 0xcbb973;
			Skin.borderColor = 0xae9a4b;
			Skin.shadowColor = 0x000000;
			Skin.itemHeight = (Config.sizeMode == 1) ? 30 : 40;
			Skin.selectionColor = 0xc9ba7d;
			Skin.frameColor = 0xae9a4b;
			Skin.customColors = true;
			
			// image
			int w = appViewer.getWidth();
			// The title background is a strip as wide as the viewer and as tall as the title bar,
			// filled with one colour and set as a custom background.
			int h = TitleBar.getHeight();
			Image img = Image.createImage(w, h);
			Graphics g = img.getGraphics();
			// fill color
			g.setColor(0xcbb973);
			TitleBar.borderColor = 0xae9a4b;
			g.fillRect(0, 0, w, TitleBar.getHeight());
			
			// title
			TitleBar.customBackground = true;
			TitleBar.drawBorder = false;
			TitleBar.setStyle("command_high-brown");
			TitleBar.setBackground(img);
			TitleBar.textColor = 0xede6cb;
			TitleBar.lineColor = 0xae9a4b;
			TitleBar.shadowColor = 0x312804;
			TitleBar.drawShadow = false;
			// form
			FormStyle.textColor = 0x312804;
			FormStyle.selectionColor = 0xc9ba7d;
			FormStyle.borderColor = 0xae9a4b;
			FormStyle.highlightColor = 0xe5daae;
			
			// list
			ListLoader.textColor = 0x312804;
			// menu
			MenuContext.highlightColor = 0xe5daae;
			MenuContext.selectionColor = 0xc9ba7d;
			MenuContext.borderColor = 0xae9a4b;
			// status
			StatusBar.backgroundColor = 0xcbb973;
			// scroll bar
			ScrollBar.shadowColor = 0x000000;
			ScrollBar.textColor = 0x312804;
			ScrollBar.highlightColor = 0xe5daae;
			ScrollBar.trackColor = 0xe5daae;
			ScrollBar.borderColor = 0xae9a4b;
			ScrollBar.width = 21;
			
			// spinner
			Spinner.color = 0x312804;
			 
			// filter selection
			FilterSelector.backgroundColor = 0xcbb973;
			 
			// alignment scroll
			AlignmentScroll.highlightColor = 0xe5daae;
			AlignmentScroll.trackColor = 0xe5daae;
			AlignmentScroll.selectionColor = 0xc9ba7d;
			AlignmentScroll.textColor = 0x312804;
			AlignmentScroll.borderColor = 0x312804;
			 
			NoteOverlay.backgroundColor = 0xcbb973;
			NoteOverlay.borderColor = Skin.borderColor;
			NoteOverlay.textColor = 0x312804;
			
			// image widget
			ImageWidget.frameColor = 0xe5daae;
			
			// hyperlinks
			Config.hyperlinks = false;
			
			// highlight widget
			HighlightWidget.color = 0xcbb973;
		}
		
		// Settings
		AppSettings settings = AppSettings.getInstance();
		activate = settings.isActivated();
		
		// Set up the application's controller portlet
		if (appType == 2 && !activate) {
			// Only appType 2 stops at the activation screen while the app is not activated.
			appViewer.show(new ActivationScreen(1));
		} else {
			appViewer.show(MainMenu.getInstance());
		}
	}
}
