/*
 * Keeps user notes grouped into sections by integer id, stores them in the "_cnotes" record and
 * runs a small page-number dialog that leads to note editing. The sections sit in one Vector.
 * getSection finds a section or appends an empty one, and every change to a note calls save, which
 * rewrites the whole store. Loading happens once, in the constructor, usually reached through the
 * lazily made singleton. On the dialog path, show opens it, key and pointer events go to the
 * TextView, onDialogResult closes it, and a confirmed valid page opens a NoteEditorBox that is
 * given this manager.
 */
package unnamed;

import app.BookmarkListScreen;
import app.NoteEditorBox;
import app.QuranApp;
import app.QuranIndexScreen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sama.framework.app.Application;

/**
 * 
 * Notes manager
 * 
 * Stores user notes per section and shows the note panel.
 * 
 *
 */
public final class NotesManager implements NotesPanel {
	/**
	 * Number-entry view created lazily by paint. show, the event handlers and addNote all use it
	 * without creating it, so paint has to run first.
	 */
	private TextView screen;
	
	private static NotesManager instance;
	
	private Vector sections = new Vector();
	
	private NoteOverlay overlay;
	
	/**
	 * Screen that onDialogResult returns to. It is cleared after use.
	 */
	private BookmarkListScreen callback;
	
	public static NotesManager getInstance() {
		if (instance == null) {
			instance = new NotesManager();
		}
		return instance;
	}
	
	public NotesManager() {
		load();
	}
	
	public Vector getNotes(final int id) {
		return getSection(id).notes;
	}

	/**
	 * Removes only the first note with a matching id and saves at once. If no note matches,
	 * nothing is written.
	 */
	public void removeNote(final int id, final int ayah) {
		NoteSection section = getSection(id);
		
		for (int i = 0; i < section.notes.size(); ++i) {
			Bookmark note;
			if ((note = (Bookmark) section.notes.elementAt(i)).id == ayah) {
				section.notes.removeElementAt(i);
				save();
				return;
			}
		}
	}
	
	/**
	 * Returns the first section with this id. A miss appends a new empty section, so looking up
	 * unknown ids grows the list, although save skips the empty ones.
	 */
	public NoteSection getSection(final int id) {
		for (int i = 0; i < sections.size(); ++i) {
			NoteSection section;
			if ((section = (NoteSection) sections.elementAt(i)).sectionId == id) {
				return section;
			}
		}
		
		NoteSection section = new NoteSection(this, id, new Vector());
		sections.addElement(section);
		
		return section;
	}
	
	/**
	 * Writes all non-empty sections to the "_cnotes" store.
	 */
	private void save() {
		// Layout: the section count, then for each section its id and note count, then for each
		// note its id and its text through NoteIo. The counting pass and the writing pass must
		// skip the same empty sections, or load would read a wrong count. Any exception is
		// swallowed, so a failed save goes unnoticed.
		try {
			final DataOutputStream o = sama.framework.app.AppUtil.createOutput();
			
			int sz = 0;
			
			for (int i = 0; i < sections.size(); ++i) {
				NoteSection s;
				if ((s = (NoteSection) sections.elementAt(i)).notes.size() != 0) {
					++sz;
				}
			}
			
			o.writeInt(sz);
			
			for (int i = 0; i < sections.size(); ++i) {
				final NoteSection s;
				if ((s = (NoteSection) sections.elementAt(i)).notes.size() != 0) {
					o.writeInt(s.sectionId);
					o.writeInt(s.notes.size());
					
					for (int j = 0; j < s.notes.size(); ++j) {
						final Bookmark n = (Bookmark) s.notes.elementAt(j);
						o.writeInt(n.id);
						NoteIo.writeString(o, n.text);
					}
				}
			}
			
			sama.framework.app.AppUtil.save("_cnotes", o);
		} catch (Exception e) {
		}
	}

	/**
	 * Reads the sections from the "_cnotes" store.
	 */
	private void load() {
    	// Reads the layout that save writes. A failure part way through is swallowed and keeps
    	// whatever sections were already added.
    	try {
			final DataInputStream in = sama.framework.app.AppUtil.open("_cnotes");
			
			int sz = in.readInt();
			
			for (int i = 0; i < sz; ++i) {
				NoteSection s = new NoteSection(this, in.readInt(), null);
				
				sections.addElement(s);
				
				int nls = in.readInt();
				s.notes = new Vector();
				
				for (int j = 0; j < nls; ++j) {
					int id = in.readInt();
					String text = NoteIo.readString(in).toString();
					
					s.notes.addElement(new Bookmark(this, id, text));
				}
			}
			sama.framework.app.AppUtil.close(in);
		}
		catch (Exception e) {
		}
    }

	public void show( BookmarkListScreen screen, final Image background ) {
		
		this.callback = screen;
		final short[] cancelStr = Icons.menuStrings.getMenuString( 0 );
		final short[] confirmStr = Icons.menuStrings.getMenuString( 10 );

		// Action id 1 marks confirm and 0 marks cancel; onDialogResult checks for id 1.
		final MenuAction confirmAction = new MenuAction( 1, confirmStr );
		final MenuAction cancelAction = new MenuAction( 0, cancelStr );

		// Clears any earlier number so the dialog opens empty.
		if (this.screen != null)
			this.screen.setText(new StringBuffer());
		
		overlay = new NoteOverlay(background, 110, this, cancelAction, confirmAction, null, confirmAction, false);
		Application.appViewer.show(overlay);

		this.screen.open();

		
	}
	
	public boolean onKey( int key, boolean longPress ){
		if( screen.handleKey( key, longPress ) )
			return true;
		return false;
	}
	
	public void onDialogResult(MenuAction action) {
		screen.flush();
		overlay.dismiss();
		Application.appViewer.show(callback);
		callback = null;
		// Opens the editor only on confirm with a page number from 1 to the index page count. For
		// example, with 604 pages an entry of 0 or 605 just closes the dialog.
		if ((action.getId() == 1) && (screen.getNumber() > 0) && (screen.getNumber() <= QuranIndexScreen.getInstance().getPageCount())) {
			Application.showOtherForm( new NoteEditorBox( this, "" ) );
		}
	}
	
	public boolean onPointerPress(int x, int y) {
		screen.flush();
		if (screen.handlePointerPress(x, y))
			return true;
		return false;
	}
	
	/**
	 * Stores the note for the current page of the current list.
	 */
	public void addNote( String noteText ) {
		callback = null;
		
		final QuranIndexScreen index;
		// The section comes from the current index item and the page from the number typed into
		// the dialog.
		addNote( (index = QuranIndexScreen.getInstance()).getCurrentItem().id, screen.getNumber(), noteText );

		index.refreshMarks();
	}

	/**
	 * Replaces the text of an existing note for the page, or else appends a new note; both paths
	 * save.
	 */
	private void addNote(int sectionId, int pageNo, String noteText) {
		NoteSection nls = getSection(sectionId);
		
		for (int i = 0; i < nls.notes.size(); ++i) {
			Bookmark n;
			if ((n = (Bookmark) nls.notes.elementAt(i)).id == pageNo) {
				n.text = noteText;
				save();
				return;
			}
		}
		
		nls.notes.addElement(new Bookmark(this, pageNo, noteText));
		save();
		
		// the first note of a section changes its mark in the list
		if (nls.notes.size() == 1) {
			QuranIndexScreen.getInstance().refreshMarks();
		}
    }

	public String getNoteText(int id, int ayah) {
		NoteSection nls = getSection(id);
		for (int i = 0; i < nls.notes.size(); ++i) {
			Bookmark n;
			if ((n = (Bookmark) nls.notes.elementAt(i)).id == ayah) {
				return n.text;
			}
		}
		// No note gives "". The lookup also registers an empty section for the id.
		return "";
	}
	
	public void paint(Graphics g, int x, int y, int slotWidth, boolean vertical) {
		// Text view width is 135, or 200 when sizeMode is 2.
		int width = 135;
		if (sama.framework.app.Config.sizeMode == 2) {
			width = 200;
		}
    	// In horizontal mode the view is created on the first paint, a label is drawn, and the
    	// view is laid out and positioned; the final layout and vertical drawing run below.
    	if (!vertical) {            		
    		if (screen == null) {
    			QuranApp.deviceProfile.prepare();
    			
    			screen = new TextView(null, null, null, null, false);
    			screen.reset();
    		}
    		
    		IconPainter renderer;
    		
    		if (sama.framework.app.Config.sizeMode == 1) {
    			renderer = Icons.get(1);
    		} else {
    			renderer = Icons.getAlt(1);
    		}
    		
    		renderer.drawNext(g, x + 20, y + slotWidth - (5), Icons.menuStrings.getMenuString(59));
			
			final int x2 = x + 25;

			if (!Application.hasLowMemory) {
				screen.layout(0, width);
				screen.renderAt(g, x2, 0);
			}
    		screen.layout(y, width);
    		
    		if (Application.hasLowMemory) {
    			screen.renderAt(g, x2, 0);
    		}
    		
    		if (!Application.hasLowMemory) {
				if (sama.framework.app.Config.sizeMode == 1) {
					// Positions against the viewer height. Example: height 320 in size mode 1
					// gives x2 + (320 - 110) / 3 = x2 + 70, using integer division.
					screen.setPosition(x2 + (Application.appViewer.getHeight() - 110) / 3);
				} else {
					screen.setPosition(x2 + (Application.appViewer.getHeight() - 185) / 3);

				}
			}
		}
    	
    	// Both modes end laid out at y, but only vertical mode draws through render.
    	screen.layout(y, width);

    	if (vertical) {
    		screen.render(g);
    	}
   }
}
