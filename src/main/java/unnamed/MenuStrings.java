/*
 * Holds the Azerbaijani menu labels and hands them out by numeric code. Each label goes through
 * encodeLabel into a short array before it is returned. Unknown codes give null. The class also
 * supplies renderers to the Icons base: the Bl and Bk families come either as a shared instance or
 * as one picked by index, and createBkRenderer and createBlRenderer build a new painter for a
 * given edge on each call.
 */
package unnamed;

/**
 * Azerbaijani menu strings and renderer factories
 *
 */
public final class MenuStrings extends Icons {    
	/**
	 * Only getMenuString reads these fields, so editing a text changes the label of its code while
	 * the code numbers stay fixed by the switch.
	 */
	private String select = "Seçmək";
	private String cancel = "Ləğv";
	private String bookContents = "Kitabın mündəricatı";
	private String search = "Axtarış";
	private String settings = "Tənzimləmə";
	private String join = "Üzv olmaq";
	private String help = "Kömək";
	private String about = "barəsində";
	private String exit = "Xaric olmaq";
	private String bluetooth = "Blutus";
	private String confirm = "Təsdiq";
	private String confirmQuestion = "Buna əminsinizmi?";
	private String menus = "Menular";
	private String back = "Qayıdış";
	private String yes = "Bəli";
	private String no = "Xeyr";
	private String empty = "Boş";
	private String send = "Göndər";
	private String fontSize = "Şriftin ölçüsü";
	private String saveToMemory = "Hafizəyə yaz";
	private String delete = "Sil";
	private String show = "Nümayiş";
	private String bookmarks = "Əlamətlər";
	private String changeFont = "Şrifti dəyişmək";
	private String nextText = "Sonrakı mətn";
	private String prevText = "Əvvəlki mətn";
	private String sendMessage = "Mesaj  göndərmək";
	private String selectTextStart = "Mətnin əvvəlini seç";
	private String selectTextEnd = "Mətnin axırını seç";
	private String createBookmark = "Əlamət icad edilməsi";
	private String deleteBookmark = "Əlamətin  silinməsi";
	private String showImages = "Təsvirlərin nümayişi";
	private String nextImage = "Növbəti təsvir";
	private String nextBookmark = "Sonrakı əlamət";
	private String prevBookmark = "Əvvəlki əlamət";
	private String notes = "Qeydlər";
	private String observe = "Müşahidə";
	/**
	 * Holds the same text as search, so codes 3 and 38 produce the same label.
	 */
	private String searchAgain = "Axtarış";
	private String footnote = "Vərəqaltı haşiyə";
	private String stop = "Dayan";
	private String word = "Kəlmə";
	private String emptyText = "";
	
	/**
	 * Sets the inherited ready flag at once, since every label is a field initializer and nothing
	 * has to be loaded first.
	 */
	public MenuStrings() {
		ready = true;
	}

	protected IconPainter createBkRenderer(int edge) {
		return new BkRenderer(edge);
	}

	protected IconPainter createBlRenderer(int edge) {
		return new BlRenderer(edge);
	}

	/**
	 * Encodes with the shared Bl renderer instead of a new one, so the result follows that
	 * instance's encoding.
	 */
	protected short[] encodeString(String text) {
		return BlRenderer.getInstance().encode(text);
	}
	
	/**
	 * defaultBlRenderer and blRenderer both return the same shared instance, just as blRendererAt
	 * and blRendererFor both delegate to BlRenderer.forIndex.
	 */
	protected IconPainter defaultBlRenderer() {
		return BlRenderer.getInstance();
	}
	
	protected IconPainter blRendererAt(int index) {
		return BlRenderer.forIndex( index );
	}
	
	protected IconPainter blRenderer() {
		return BlRenderer.getInstance();
	}
	
	protected IconPainter blRendererFor( int index ) {
		return BlRenderer.forIndex( index );
	}
	
	protected IconPainter bkRenderer() {
		return BkRenderer.getInstance();
	}
	
	protected IconPainter bkRendererAt( int index ) {
		return BkRenderer.forIndex( index );
	}
	
	protected IconPainter defaultRenderer() {
		return DefaultRenderer.getInstance();
	}
	
	/**
	 * Maps a menu code to its encoded label. Code 0 is cancel and 1 is select. Codes 0 to 42 are
	 * handled except 26, which, like negative codes and codes above 42, falls to default and gives
	 * null, so callers must allow for null. Example: 10 gives the encoded confirm word and 11 the
	 * confirmation question.
	 */
	public short[] getMenuString(int c) {
		switch (c) {
		case 0:
			return encodeLabel(cancel);
		case 1:
			return encodeLabel(select);
		case 2:
			return encodeLabel(bookContents);
		case 3:
			return encodeLabel(search);
		case 4:
			return encodeLabel(settings);
		case 5:
			return encodeLabel(join);
		case 6:
			return encodeLabel(help);
		case 7:
			return encodeLabel(about);
		case 8:
			return encodeLabel(exit);
		case 9:
			return encodeLabel(bluetooth);
		case 10:
			return encodeLabel(confirm);
		case 11:
			return encodeLabel(confirmQuestion);
		case 12:
			return encodeLabel(menus);
		case 13:
			return encodeLabel(back);
		case 14:
			return encodeLabel(yes);
		case 15:
			return encodeLabel(no);
		case 16:
			return encodeLabel(empty);
		case 17:
			return encodeLabel(send);
		case 18:
			return encodeLabel(fontSize);
		case 19:
			return encodeLabel(saveToMemory);
		case 20:
			return encodeLabel(delete);
		case 21:
			return encodeLabel(show);
		case 22:
			return encodeLabel(bookmarks);
		case 23:
			return encodeLabel(changeFont);
		case 24:
			return encodeLabel(nextText);
		case 25:
			return encodeLabel(prevText);
		case 27:
			return encodeLabel(sendMessage);
		case 28:
			return encodeLabel(selectTextStart);
		case 29:
			return encodeLabel(selectTextEnd);
		case 30:
			return encodeLabel(createBookmark);
		case 31:
			return encodeLabel(showImages);
		case 32:
			return encodeLabel(nextImage);
		case 33:
			return encodeLabel(observe);
		case 34:
			return encodeLabel(deleteBookmark);
		case 35:
			return encodeLabel(nextBookmark);
		case 36:
			return encodeLabel(prevBookmark);
		case 37:
			return encodeLabel(notes);
		case 38:
			return encodeLabel(searchAgain);
		case 39:
			return encodeLabel(footnote);
		case 40:
			return encodeLabel(stop);
		case 41:
			return encodeLabel(word);
		case 42:
			return encodeLabel(emptyText);
		default:
			return null;
		}
	}
}
