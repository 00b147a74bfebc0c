package unnamed;

/**
 * The app's name for pinyin4j's HanyuPinyinToneType; b is without tone.
 */
public final class HanyuPinyinToneType {

	public static final HanyuPinyinToneType b = new HanyuPinyinToneType(
			net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);

	final net.sourceforge.pinyin4j.format.HanyuPinyinToneType type;

	private HanyuPinyinToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType type) {
		this.type = type;
	}
}
