package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter over an array: one centred text row per item. Subclasses restyle the rows in
 * configureTextView.
 */
public class TextWheelAdapter<T> {

	protected final Context context;

	private final T[] items;

	public TextWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	public CharSequence getItemText(int index) {
		if (index < 0 || index >= getItemsCount() || items[index] == null) {
			return "";
		}
		return items[index].toString();
	}

	/** The row for an item; convertView is reused when it is a text row. */
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		TextView textView = convertView instanceof TextView ? (TextView) convertView
				: new TextView(context);
		textView.setText(getItemText(index));
		configureTextView(textView);
		return textView;
	}

	protected void configureTextView(TextView textView) {
		textView.setTextColor(0xFF585858);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		textView.setGravity(Gravity.CENTER);
		textView.setLines(1);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		textView.setPadding(0, pad, 0, pad);
	}
}
