package unnamed;

/**
 * The app's name for pinyin4j's BadHanyuPinyinOutputFormatCombination: the output format asks
 * for a combination pinyin4j cannot write (a tone mark with ü as v).
 */
public class BadHanyuPinyinOutputFormatCombination extends Exception {

	private static final long serialVersionUID = 1L;

	public BadHanyuPinyinOutputFormatCombination(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
