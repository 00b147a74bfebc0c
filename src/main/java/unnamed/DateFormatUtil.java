package unnamed;

/**
 * {@link DateConverter#reformatDate} under the name one screen calls it by.
 */
public class DateFormatUtil extends DateConverter {

	public static String convert(String toPattern, String date, String fromPattern) throws java.text.ParseException {
		return reformatDate(toPattern, date, fromPattern);
	}
}
