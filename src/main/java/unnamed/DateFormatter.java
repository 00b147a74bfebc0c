package unnamed;

/**
 * {@link DateConverter#reformatDate} under the names some adapters call it by.
 */
public class DateFormatter extends DateConverter {

	public static String format(String toPattern, String date, String fromPattern) throws java.text.ParseException {
		return reformatDate(toPattern, date, fromPattern);
	}

	public static String formatDate(String toPattern, String date, String fromPattern) throws java.text.ParseException {
		return reformatDate(toPattern, date, fromPattern);
	}

}
