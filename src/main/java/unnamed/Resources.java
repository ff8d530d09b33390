package unnamed;

/**
 * The language, the main font and the app's string table.
 */
public final class Resources {
	/** 1 for Arabic, anything else for Persian. */
	public static int language;
	public static final Resources strings = new Resources();

	/** Index, Persian text, Arabic text. */
	private static final String[] TEXTS = {
		"1", "انتخاب", "اختيار",
		"4", "مسیر ذخیره", "مسار الحفظ",
		"6", "راهنما", "المساعدة",
		"8", "خروج", "خروج",
		"10", "تایید", "تأكيد",
		"11", "آیا می خواهید خارج شوید؟", "هل تريد الخروج؟",
		"12", "گزینه ها", "خيارات",
		"13", "بازگشت", "رجوع",
		"14", "توقف", "إيقاف",
		"15", "ترجمه", "الترجمة",
		"16", "ارسال پیامک", "إرسال رسالة",
		"19", "ذخیره", "حفظ",
		"20", "حذف", "حذف",
		"22", "علامت های قرائت", "علامات التلاوة",
		"23", "تنظیمات", "الإعدادات",
		"24", "کیفیت صدا", "جودة الصوت",
		"25", "بلندی صدا", "مستوى الصوت",
		"26", "قلم", "الخط",
		"27", "نمای ترجمه", "عرض الترجمة",
		"30", "افزودن علامت", "إضافة علامة",
		"33", "نمایش", "عرض",
		"37", "یادداشت", "ملاحظة",
		"43", "برو به آیه", "اذهب إلى الآية",
		"61", "فهرست سوره ها", "فهرس السور",
		"64", "یادداشت ها", "الملاحظات",
		"65", "پخش", "تشغيل",
		"66", "در حال بارگذاری", "جار التحميل",
		"67", "فهرست اجزا", "فهرس الأجزاء",
		"69", "منوی اصلی", "القائمة الرئيسية",
		"75", "یادداشت ها", "الملاحظات",
		"76", "جستجو", "بحث",
		"77", "راهنما", "المساعدة",
		"80", "فایل صوتی پیدا نشد", "لم يوجد ملف الصوت",
	};

	public static void init(int lang) {
		language = lang;
		Icons.menuStrings = new MenuStrings();
	}

	public static IconPainter getFont() {
		return DefaultRenderer.getInstance();
	}

	/** The codes of string n in the current language, or null if the table has none. */
	public short[] get(int n) {
		String key = String.valueOf(n);
		for (int i = 0; i < TEXTS.length; i += 3) {
			if (TEXTS[i].equals(key)) {
				return getFont().encode(TEXTS[i + (language == 1 ? 2 : 1)]);
			}
		}
		return null;
	}
}
