/*
 * Runs a carousel of nine picture frames, with a matching thumbnail above the middle. Previous and
 * next keys, or taps on the outer thirds, start a sliding animation on a new thread. Select, or a
 * middle tap, opens the screen for the current index. getInstance lazily builds the one instance
 * and loads its images for the device profile. The input thread and the animation thread share
 * current, direction, paused and moving. Each input handler first calls waitForMove, which sets
 * paused to cut a running slide short and waits until run clears moving.
 */
package app;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sama.framework.app.AppUtil;
import sama.framework.app.Application;
import sama.framework.app.Config;
import sama.framework.app.DialogListener;
import sama.framework.app.InfoDialog;
import sama.framework.app.Portlet;

import unnamed.AnimationTimer;
import unnamed.Color;
import unnamed.DelayedTimer;
import unnamed.DeviceProfile;
import unnamed.ImageWidget;
import unnamed.MenuAction;
import unnamed.Resources;
import unnamed.Area;
import unnamed.SettingsScreen;
import unnamed.TextDecoder;

public final class MainMenu extends Portlet
implements Runnable, DialogListener {

	// Singleton
	private static MainMenu instance = null;
	
	/**
	 * Width and height are cached once, in getInstance.
	 */
	private int width;
	private int height;
	/**
	 * Built once: a solid fill with b.bin centred on it. Regions of it are copied back to erase
	 * areas before they are redrawn.
	 */
	private Image background;
	/**
	 * A centring offset for the background picture; it is negative when the picture is larger than
	 * the screen.
	 */
	private int offsetX;
	private int offsetY;
	/**
	 * The number of frames and of thumbs loaded, and the wrap limit used by run.
	 */
	private int frameCount = 9;
	private Image[] frames;
	private Image[] thumbs;
	/**
	 * The selected index, 0 to frameCount-1. selectItem dispatches on it, and run changes it.
	 */
	private int current;
	/**
	 * How far the frame's centre sits below the middle of the screen.
	 */
	private int itemOffset;
	/**
	 * Volatile because the input thread writes it while the animation loop reads it.
	 */
	private volatile boolean paused;
	/**
	 * Set true by the input thread before a slide thread starts; cleared by run when the slide
	 * ends.
	 */
	private volatile boolean moving;
	/**
	 * +1 for the next item and -1 for the previous one, read by run.
	 */
	private int direction;
	/**
	 * The largest width and height over all frames, so the erase band and the off-screen start
	 * point cover any frame.
	 */
	private int frameWidth;
	private int frameHeight;
	/**
	 * How far the thumbnail's centre sits above the middle of the screen.
	 */
	private int thumbOffset;
	private int thumbHeight;
	
	public final void paint() {
		Graphics g = getGraphics();
		drawScene(g);
	}

	/**
	 * A full redraw. selectItem also uses it to paint the menu onto a captured image.
	 */
	private void drawScene(Graphics g) {
		// restore background image
		g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
		
		// draw the image frame
		g.drawImage(frames[current], width / 2, height / 2 + itemOffset, Graphics.HCENTER | Graphics.VCENTER);
		// draw the topmost image
		drawThumbs(g, current);
	}	
	
	/**
	 * Erases a band thumbHeight tall centred on the thumbnail row, then draws the thumbnail. For
	 * example, height 320, thumbOffset 53 and thumbHeight 40 give y = 160 - 53 - 20 = 87, a band
	 * from 87 to 127 and a thumbnail centred at 107.
	 */
	private void drawThumbs(Graphics g, int index) {
		// calculate coordinates of the item title
		int y = (height / 2) - thumbOffset - (thumbHeight / 2);
		// Restore background
		g.drawRegion(background, 0, y, width, thumbHeight, Sprite.TRANS_NONE, 0, y, Graphics.TOP | Graphics.LEFT);
		
		// draw the topmost image
		g.drawImage(thumbs[index], width / 2, (height / 2) - thumbOffset, Graphics.HCENTER | Graphics.VCENTER);
	}
	
	/**
	 * Not synchronized; the first caller builds the instance. Images are taken from folder 1, 2 or
	 * 3 by device profile. If both isSmall and isLarge were set, isLarge would win because it is
	 * checked second.
	 */
	public static Portlet getInstance() {
		if (instance == null) {
			instance = new MainMenu();
			instance.width = instance.getWidth();
			instance.height = instance.getHeight();
			String imgSize = "/2";
			DeviceProfile profile = QuranApp.deviceProfile;
			if (profile.isSmall)
				imgSize = "/1";
			if (profile.isLarge)
				imgSize = "/3";
			// background
			instance.background = Image.createImage(instance.width, instance.height);
			Graphics bg_g = instance.background.getGraphics();
			bg_g.setColor(0x7E3806);
			bg_g.fillRect(0, 0, instance.width, instance.height);
			Image bk_image = ImageWidget.loadImage("/gfx/mfa" + imgSize + "/b.bin");
			// For example, a screen 240 wide with a picture 200 wide gives offsetX = 20.
			instance.offsetX = (instance.width - bk_image.getWidth()) / 2;
			instance.offsetY = (instance.height - bk_image.getHeight()) / 2;
			bg_g.drawImage(bk_image,
					instance.offsetX,
					instance.offsetY,
					Graphics.LEFT | Graphics.TOP);
			// frames
			instance.frameWidth = 0;
			instance.frameHeight = 0;
			// Frames come from 0.bin to 8.bin. frameWidth and frameHeight hold the largest size
			// seen.
			instance.frames = new Image[instance.frameCount];
			for (int i = 0; i < instance.frameCount; ++i) {
				instance.frames[i] = ImageWidget.loadImage("/gfx/mfa" + imgSize + "/" + i + ".bin");
				instance.frameWidth = Math.max(instance.frameWidth, instance.frames[i].getWidth());
				instance.frameHeight = Math.max(instance.frameHeight, instance.frames[i].getHeight());
			}	
			// thumbs
			instance.thumbHeight = 0;
			// Thumbs come from t0.bin to t8.bin, and thumbHeight is the tallest of them.
			instance.thumbs = new Image[instance.frameCount];
			for (int i = 0; i < instance.frameCount; ++i) {
				instance.thumbs[i] = ImageWidget.loadImage("/gfx/mfa" + imgSize + "/t" + i + ".bin");
				instance.thumbHeight= Math.max(instance.thumbHeight,
						instance.thumbs[i].getHeight());
			}	

			// The defaults are 55 and 53. Small screens use 47 and 40. Large screens keep
			// itemOffset 55 but move the thumbnail to 160.
			instance.current = 0;
			instance.itemOffset = 55;
			instance.thumbOffset = 53;
			if (profile.isSmall) {
				instance.itemOffset = 47;
				instance.thumbOffset = 40;
			} else if (profile.isLarge) {
				instance.thumbOffset = 160;
			}
		}
		return instance;
	}
	
    /**
     * waitForMove comes first so that no key acts while a slide is still drawing. Key -5 selects,
     * -4 moves to the next item and -3 to the previous one. It returns false even when it has
     * handled the key.
     */
    public final boolean handleKey(int code, boolean bIsRepeated) {
    	// Wait until the scrolling ends
    	waitForMove();
    	
        if (super.handleKey(code, bIsRepeated)) {
            return true;
        }
        
        switch (code) {
            case -5:
            	// select
            	selectItem();
                break;
            case -4:
            	// next item
            	direction = 1;
            	// moving is set before the thread starts, so a waitForMove that runs right after
            	// this still waits for the slide.
            	moving = true;
            	(new Thread(this)).start();
                break;
            case -3:
            	// previous item
            	direction = -1;
            	moving = true;
            	(new Thread(this)).start();
                break;
            default:
                break;
        }
        return false;
    }
    
    /**
     * Dispatches on current. Cases 6 and 7 both open IntroScreen. Case 8 shows an info dialog over
     * a snapshot of the menu.
     */
    private void selectItem() {
    	switch (current) {
    	case 0:
			viewer.show(QuranIndexScreen.getInstance());
        	return;
    	case 1:
    		DeviceProfile profile = QuranApp.deviceProfile;
    		short[] message = Resources.strings.get(66);
    		Graphics g = getGraphics();
    		// draw a message box over the menu
    		Area box = new Area((getWidth() - 150) / 2, (getHeight() - 30) / 3, 150, 30);
    		g.setColor(profile.getBackgroundColor());
    		g.fillRect(box.x, box.y, box.width, box.height);
    		g.setColor(new Color(profile.getBackgroundColor()).darker().getRGB());
    		g.drawRect(box.x, box.y, box.width, box.height);
    		TextDecoder font = (TextDecoder) Resources.getFont();
    		font.setStyle(1);
    		font.drawCentered(g, box.y + 5, getWidth() / 2, message);
    		// Flushed so the message shows while the stored position is read and the playback
    		// screen is built.
    		flushGraphics();
    		int position = -1;
    		int ayah = -1;
    		// check if there is a position record
    		try {
	            // The _lpos record holds two ints and then a boolean. Any exception leaves
	            // position at -1 and autoPlay unchanged, so playback opens without restoring a
	            // position.
	            DataInputStream dis = AppUtil.open("_lpos");
	            // read the current
	            position = dis.readInt();
	            ayah = dis.readInt();
	            boolean autoPlay = dis.readBoolean();
	            AppUtil.close(dis);
	            // change autoplay
	            PlaybackScreen.autoPlay = autoPlay;
	        } catch (Exception e) {}
	        // create playback screen
    		PlaybackScreen scr = new PlaybackScreen(this, null);

    		// prepare is called on the index before restorePosition uses it.
    		QuranIndexScreen index = QuranIndexScreen.getInstance();
			index.prepare();
			if (position != -1) {
	            // open the stored position
				scr.restorePosition(index, position, ayah);
			}
			viewer.show(scr);
        	return;
    	case 2:
			viewer.show(new SearchScreen());
        	return;
    	case 3:
			viewer.show(new SurahListScreen());
        	return;
    	case 4:
			viewer.show(new SuraListScreen());
        	return;
    	case 5:
			viewer.show(new SettingsScreen(this));
        	return;
    	case 6:
			viewer.show(new IntroScreen());
        	return;
    	case 7:
			viewer.show(new IntroScreen());
        	return;
    	case 8:
    		short[] text = {175, 49, 168, -2, 71, 106, 70, 44, 68, -2, 59, 122, 156, 48, 134, 15};
		    Image tmp = viewer.captureImage();
		    // Draw the menu to the image
		    drawScene(tmp.getGraphics());
	    	// sizeMode 1 shows a dialog without text. sizeMode 2 passes the text with width 185.
	    	// Any other value shows nothing.
	    	if (Config.sizeMode == 1) {
	    		viewer.show(
	    				(new InfoDialog(tmp, this, this, false)).create()
	    				);
	    		return;
	    	}
	    	if (Config.sizeMode == 2) {
	    		viewer.show(
	    				(new InfoDialog(tmp, this, this, text, 185, false)).create()
	    				);
	    	}
	    	break;
    	default:
    		break;
    	}
    }
    
    /**
     * Setting paused ends the animation loop at its next check. The method then polls every 10 ms
     * until run clears moving. If no slide is running it returns at once.
     */
    private void waitForMove() {
    	paused = true;

    	while (moving) {
    		AnimationTimer.sleep(10);
		}

    	paused = false;
    }
    
    /**
     * Waits so that the animation thread stops drawing before the base close runs.
     */
    public final void close() {
    	waitForMove();
    	super.close();
    }

    public final void onMenuAction(MenuAction item) {
    }
    
    /**
     * Wraps the next index around. Current 8 with direction 1 gives 9, which becomes 0; current 0
     * with direction -1 gives -1, which becomes 8. The next thumbnail is drawn at once, before the
     * slide.
     */
    public final void run() {
    	int nxt = current + direction;
    	if (nxt < 0) {
    		nxt = frameCount - 1;
    	}
    	if (nxt == frameCount) {
    		nxt = 0;
    	}
    	Image crntImg = frames[current];
    	Image nxtImg = frames[nxt];
    	Graphics g = getGraphics();
        drawThumbs(g, nxt);
    	
        // Create the animation
        int y = (height - frameHeight) / 2 + itemOffset;
    	int ttleDuration = 300;
        // The erase band is frameHeight tall and centred on height/2 + itemOffset. The current
        // frame moves up to width/2 + frameWidth, which takes it off screen. The next frame is
        // drawn at x = width + frameWidth - value, so at the same value it lands centred. With
        // width 240 and frameWidth 100, it starts at 340 and ends at 120.
        int maxTDelta = width / 2 + frameWidth;
        AnimationTimer ttleTimer = new AnimationTimer(ttleDuration, maxTDelta);
    	int dlyDuration = 300;
        int dlyStart = width / 2 + frameWidth;
        int px = 14;
        DelayedTimer dlyTimer = new DelayedTimer(dlyDuration, dlyStart, px, 200);
        // Animation loop
        while ((ttleTimer.running || dlyTimer.running) && !paused) {
            // The loop also stops early when paused is set by waitForMove.
            AnimationTimer.sleep(10);

            // update the timers
            ttleTimer.update();
            dlyTimer.update();
            // Restore background
            g.drawRegion(background, 0, y, width, frameHeight, Sprite.TRANS_NONE, 0, y, Graphics.TOP | Graphics.LEFT);
            // draw the items
            if (direction == 1) {
	            g.drawImage(crntImg,
	            		width / 2 - ttleTimer.value,
	            		height / 2 + itemOffset,
	            		Graphics.HCENTER | Graphics.VCENTER);
	            g.drawImage(nxtImg,
	            		width + frameWidth - dlyTimer.value,
	            		height / 2 + itemOffset,
	            		Graphics.HCENTER | Graphics.VCENTER);
            } else {
            	// draw the selected 
	            g.drawImage(crntImg,
	            		width / 2 + ttleTimer.value,
	            		height / 2 + itemOffset,
	            		Graphics.HCENTER | Graphics.VCENTER);
	            g.drawImage(nxtImg,
	            		-frameWidth + dlyTimer.value,
	            		height / 2 + itemOffset,
	            		Graphics.HCENTER | Graphics.VCENTER);
            }
            // Only asks for a repaint: a flush waits for the key thread, which may wait in
            // waitForMove for this loop.
            viewer.repaint();
        }
                
        // Redraw the items
        current = nxt;
    	// current has already moved to nxt even if the slide was cut short. moving is cleared
    	// after that, so a waiting handler sees the new index. refresh then draws the final state.
    	moving = false;
        refresh();
    }
    
    /**
     * Closing the dialog opened from item 8 quits the application.
     */
    public final void onDialogClosed(Object obj) {
    	Application.quitApp();
    }

    /**
     * Divides the screen into thirds. With width 240, x < 80 moves to the previous item, x > 160
     * to the next, and anything else selects. All three branches return true.
     */
    public final boolean handlePointer(int x, int y) {
    	// Wait until the scrolling ends
    	waitForMove();
    	
        if (super.handlePointer(x, y)) {
            return true;
        }
    	
        if (x < (width / 3)) {
        	direction = -1;
        	moving = true;
        	(new Thread(this)).start();
        	return true;
        } else if (x > (width - width / 3)) {
        	direction = 1;
        	moving = true;
        	(new Thread(this)).start();
        	return true;
        } else {
    		selectItem();
	    	return true;
    	}
    }	
}
