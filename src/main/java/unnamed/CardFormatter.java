package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * Input checks and display formats of the card-pay plugin: card numbers, phone numbers, names, id
 * numbers, amounts and times.
 */
public class CardFormatter {

	/** The field's text with surrounding spaces removed. */
	public static String getInputText(EditText editText) {
		return editText.getText().toString().trim();
	}

	/** "01" debit card, "02" credit card; other values are shown as they are. */
	public static String formatCardType(String cardType) {
		if ("01".equals(cardType)) {
			return "储蓄卡";
		} else if ("02".equals(cardType)) {
			return "信用卡";
		}
		return cardType == null ? "" : cardType;
	}

	/** Card numbers have 13 to 19 digits. */
	public static boolean isValidCardNumber(String cardNo) {
		return cardNo != null && cardNo.matches("\\d{13,19}");
	}

	/** The last four digits of a card number, as shown after the bank name. */
	public static String formatCardNo(String cardNo) {
		if (cardNo == null) {
			return "";
		}
		return cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
	}

	/** A card number with all but the first and last four digits hidden. */
	public static String formatCardNumber(String cardNo) {
		if (cardNo == null) {
			return "";
		}
		if (cardNo.length() <= 8) {
			return cardNo;
		}
		return cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4);
	}

	/** An amount in fen shown in yuan with two decimals; other text is shown as it is. */
	public static String formatAmount(String amount) {
		if (amount == null) {
			return "";
		}
		try {
			return new BigDecimal(amount.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString();
		} catch (NumberFormatException e) {
			return amount;
		}
	}

	/** The card number without the spaces the input formatting adds. */
	public static String normalizeCardNumber(String cardNo) {
		return cardNo == null ? "" : cardNo.replace(" ", "");
	}

	/** Mobile numbers have 11 digits and start with 1. */
	public static boolean isValidMobile(String mobile) {
		return mobile != null && mobile.matches("1\\d{10}");
	}

	/** A phone number with its middle four digits hidden. */
	public static CharSequence formatPhoneNumber(String phone) {
		if (phone == null) {
			return "";
		}
		if (phone.length() != 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	/** A card holder's name: 2 to 30 letters, Chinese characters, spaces or middle dots. */
	public static boolean isValidName(String name) {
		return name != null && name.matches("[\\u4e00-\\u9fa5A-Za-z·. ]{2,30}");
	}

	/** Resident id numbers: 15 digits, or 17 digits and a digit or X. */
	public static boolean isValidIdCard(String idNo) {
		return idNo != null && idNo.matches("\\d{15}|\\d{17}[\\dXx]");
	}

	/** An order time yyyyMMddHHmmss shown as yyyy-MM-dd HH:mm:ss; other text as it is. */
	public static String formatTime(String time) {
		if (time == null || !time.matches("\\d{14}")) {
			return time == null ? "" : time;
		}
		return time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + " "
				+ time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14);
	}

	/**
	 * Groups a typed card number in fours as it is typed. Text that is not only digits and spaces,
	 * such as a saved card shown in the field, is left alone.
	 */
	public static void formatCardNumberInput(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString();
				if (!text.matches("[\\d ]*")) {
					return;
				}
				String digits = text.replace(" ", "");
				StringBuilder grouped = new StringBuilder();
				for (int i = 0; i < digits.length(); i++) {
					if (i > 0 && i % 4 == 0) {
						grouped.append(' ');
					}
					grouped.append(digits.charAt(i));
				}
				if (!grouped.toString().equals(text)) {
					s.replace(0, s.length(), grouped.toString());
				}
			}
		});
	}
}
