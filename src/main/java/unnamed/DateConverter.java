package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Rewrites a date text from one pattern into another.
 */
public class DateConverter {

	/**
	 * Parses {@code date} with {@code fromPattern} and writes it with {@code toPattern}; text
	 * that does not match throws, as the callers expect.
	 */
	public static String reformatDate(String toPattern, String date, String fromPattern) throws ParseException {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat(toPattern, Locale.CHINA)
				.format(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date));
	}
}
