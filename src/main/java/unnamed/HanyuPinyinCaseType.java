package unnamed;

/**
 * The app's name for pinyin4j's HanyuPinyinCaseType; b is lower case.
 */
public final class HanyuPinyinCaseType {

	public static final HanyuPinyinCaseType b = new HanyuPinyinCaseType(
			net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);

	final net.sourceforge.pinyin4j.format.HanyuPinyinCaseType type;

	private HanyuPinyinCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType type) {
		this.type = type;
	}
}
