package unnamed;

/**
 * The app's name for pinyin4j's PinyinHelper.
 */
public final class PinyinHelper {

	private PinyinHelper() {
	}

	/** All readings of one Chinese character, or null when it is not one. */
	public static String[] toHanyuPinyinStringArray(char ch, HanyuPinyinOutputFormat format)
			throws BadHanyuPinyinOutputFormatCombination {
		try {
			return net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(ch, format.format);
		} catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
			throw new BadHanyuPinyinOutputFormatCombination(e);
		}
	}
}
