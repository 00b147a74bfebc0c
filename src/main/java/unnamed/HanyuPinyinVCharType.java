package unnamed;

/**
 * The app's name for pinyin4j's HanyuPinyinVCharType; b writes ü as v.
 */
public final class HanyuPinyinVCharType {

	public static final HanyuPinyinVCharType b = new HanyuPinyinVCharType(
			net.sourceforge.pinyin4j.format.HanyuPinyinVCharType.WITH_V);

	final net.sourceforge.pinyin4j.format.HanyuPinyinVCharType type;

	private HanyuPinyinVCharType(net.sourceforge.pinyin4j.format.HanyuPinyinVCharType type) {
		this.type = type;
	}
}
