package unnamed;

import java.util.Date;

/**
 * The date helpers of {@link FormatUtil} under the names one screen calls them by.
 */
public class DateUtil extends FormatUtil {

	public static String format(Date date) {
		return formatDate(date);
	}
}
