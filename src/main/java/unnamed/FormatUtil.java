package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Text checks and display formats: empty checks, phone and password rules, money with two
 * decimals, phone numbers in groups of 3-4-4, and the date texts the server and lists use.
 */
public class FormatUtil {

	/** The date-time text the server sends and takes, e.g. the messages' load time. */
	public static final String DATE_TIME = "yyyyMMddHHmmss";

	// ---- empty checks

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static boolean isNotBlank(String s) {
		return s != null && s.trim().length() > 0;
	}

	/** Not empty and not the text "null" some server fields carry. */
	public static boolean isValid(String s) {
		return isNotBlank(s) && !"null".equals(s.trim());
	}

	/** The invoice screen hands its flag back as the text "ture" when an invoice is wanted. */
	public static boolean isTrue(String flag) {
		return "ture".equals(flag) || "true".equals(flag);
	}

	// ---- input rules

	public static boolean isMobileNumber(String phone) {
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	public static boolean isNumeric(String s) {
		return s != null && s.matches("[0-9]+");
	}

	/** 6 to 16 letters or digits. */
	public static boolean isValidPassword(String s) {
		return s != null && s.matches("[A-Za-z0-9]{6,16}");
	}

	public static boolean isUrl(String s) {
		return s != null && s.matches("(?i)(https?|ftp)://\\S+");
	}

	/** Removes spaces, tabs and line breaks from typed text. */
	public static String normalize(String s) {
		return s == null ? "" : s.replaceAll("\\s", "");
	}

	// ---- display formats

	/** An amount with two decimals, e.g. "15" becomes "15.00"; text that is no number stays. */
	public static String formatAmount(String amount) {
		if (isEmpty(amount)) {
			return "0.00";
		}
		try {
			return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			return amount;
		}
	}

	/** A phone number in groups of 3, 4 and the rest, e.g. "138 1234 5678". */
	public static String formatPhone(String phone) {
		if (phone == null || phone.length() < 7) {
			return phone;
		}
		return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
	}

	/** A card expiry "MMYY" shown as "MM/YY". */
	public static String formatTime(String expiry) {
		if (expiry == null || expiry.length() != 4) {
			return expiry;
		}
		return expiry.substring(0, 2) + "/" + expiry.substring(2);
	}

	public static String getUserTypeTitle(String userType) {
		if ("05".equals(userType)) {
			return "名人";
		} else if ("06".equals(userType)) {
			return "专家";
		} else if ("07".equals(userType)) {
			return "达人";
		}
		return "好友";
	}

	// ---- dates

	public static String formatDate(Date date) {
		return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(date);
	}

	public static Date addDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}

	/**
	 * A server date shown as day (style 1), day and minute (style 2) or day and second (other
	 * styles).
	 */
	public static String formatDate(String raw, int style) {
		String pattern = style == 1 ? "yyyy-MM-dd" : style == 2 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd HH:mm:ss";
		return reformatQuietly(pattern, raw, DATE_TIME);
	}

	/** A message time: only "HH:mm" on the given day (today), else the day "yyyy-MM-dd". */
	public static String formatDate(String dateTime, String today) {
		if (dateTime == null || dateTime.length() < 12) {
			return dateTime;
		}
		if (today != null && today.startsWith(dateTime.substring(0, 8))) {
			return reformatQuietly("HH:mm", dateTime, DATE_TIME);
		}
		return reformatQuietly("yyyy-MM-dd", dateTime, DATE_TIME);
	}

	/** True when year/month/day (month 1-12) is today or earlier. */
	public static boolean isNotAfterToday(String year, String month, String day) {
		try {
			Date date = new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(year + "-" + month + "-" + day);
			return !date.after(new Date());
		} catch (ParseException e) {
			return false;
		}
	}

	private static String reformatQuietly(String toPattern, String date, String fromPattern) {
		try {
			return DateConverter.reformatDate(toPattern, date, fromPattern);
		} catch (java.text.ParseException e) {
			return date;
		}
	}
}
