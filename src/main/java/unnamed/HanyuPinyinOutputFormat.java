package unnamed;

/**
 * The app's name for pinyin4j's HanyuPinyinOutputFormat: case, tone and ü spelling of the output.
 */
public final class HanyuPinyinOutputFormat {

	final net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format =
			new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();

	public void setCaseType(HanyuPinyinCaseType caseType) {
		format.setCaseType(caseType.type);
	}

	public void setToneType(HanyuPinyinToneType toneType) {
		format.setToneType(toneType.type);
	}

	public void setVCharType(HanyuPinyinVCharType vCharType) {
		format.setVCharType(vCharType.type);
	}
}
