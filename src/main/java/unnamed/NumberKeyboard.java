package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * On-screen digit keyboard for pay passwords, shown at the bottom of the window. Keys 0-9 add a
 * digit up to the requested length, the delete key removes the last one. The digits entered so
 * far stand in slot 0 of the array given to {@link #show}; every change is reported with the
 * current length, so the screen can fill its password dots.
 */
public class NumberKeyboard {

	public interface InputListener {
		/** A digit key was pressed. */
		void onInputChanged(int digit);

		/** The entry changed (digit added or removed, or a new entry started); length is its size now. */
		void onDeleted(int length);
	}

	public interface VisibilityListener {
		void onVisibilityChanged(boolean visible);
	}

	private static final String DELETE = "删除";

	private final Context context;
	private InputListener inputListener;
	private VisibilityListener visibilityListener;
	private PopupWindow popup;
	private final StringBuilder entry = new StringBuilder();
	private String[] output;
	private int maxLength;
	private String cardNo;

	public NumberKeyboard(Context context, InputListener listener) {
		this.context = context;
		this.inputListener = listener;
	}

	public void setVisibilityListener(VisibilityListener listener) {
		this.visibilityListener = listener;
	}

	/**
	 * Starts a new entry and shows the keyboard.
	 *
	 * @param anchor      view of the password box; the keyboard is shown in its window
	 * @param outsideClose whether a touch outside the keyboard closes it
	 * @param maxLength   number of digits to collect
	 * @param shuffled    whether the digit keys are laid out in random order
	 * @param keyboardId  id given to the keyboard's view
	 * @param output      slot 0 receives the entry
	 * @param cardNo      card the PIN belongs to ("" when none)
	 */
	public void show(final View anchor, boolean outsideClose, int maxLength, boolean shuffled, int keyboardId,
			String[] output, String cardNo) {
		this.maxLength = maxLength;
		this.output = output;
		this.cardNo = cardNo;
		entry.setLength(0);
		output[0] = "";
		onLengthChanged(0);
		if (popup != null && popup.isShowing()) {
			return;
		}
		View keys = buildKeys(shuffled);
		keys.setId(keyboardId);
		popup = new PopupWindow(keys, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffe8e8e8")));
		popup.setOutsideTouchable(outsideClose);
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (visibilityListener != null) {
					visibilityListener.onVisibilityChanged(false);
				}
			}
		});
		final PopupWindow shown = popup;
		Runnable open = new Runnable() {
			@Override
			public void run() {
				if (shown == popup && !shown.isShowing()) {
					shown.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
					if (visibilityListener != null) {
						visibilityListener.onVisibilityChanged(true);
					}
				}
			}
		};
		// The popup needs the anchor's window; before it is attached the show waits for it.
		if (anchor.getWindowToken() != null) {
			open.run();
		} else {
			anchor.post(open);
		}
	}

	public void dismiss() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
		popup = null;
	}

	private View buildKeys(boolean shuffled) {
		List<String> digits = new ArrayList<String>();
		for (int i = 1; i <= 9; i++) {
			digits.add(String.valueOf(i));
		}
		digits.add("0");
		if (shuffled) {
			Collections.shuffle(digits);
		}
		// Three keys a row; the last row is blank, the tenth digit, delete.
		List<String> labels = new ArrayList<String>(digits.subList(0, 9));
		labels.add("");
		labels.add(digits.get(9));
		labels.add(DELETE);
		int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
				context.getResources().getDisplayMetrics());
		LinearLayout rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		for (int r = 0; r < 4; r++) {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			for (int c = 0; c < 3; c++) {
				final String label = labels.get(r * 3 + c);
				Button key = new Button(context);
				key.setText(label);
				key.setEnabled(label.length() > 0);
				key.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onKey(label);
					}
				});
				row.addView(key, new LinearLayout.LayoutParams(0, keyHeight, 1f));
			}
			rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		return rows;
	}

	private void onKey(String label) {
		if (DELETE.equals(label)) {
			if (entry.length() > 0) {
				entry.setLength(entry.length() - 1);
				output[0] = entry.toString();
				onLengthChanged(entry.length());
			}
		} else if (entry.length() < maxLength) {
			entry.append(label);
			output[0] = entry.length() == maxLength ? encode(entry.toString(), cardNo) : entry.toString();
			onDigit(Integer.parseInt(label));
			onLengthChanged(entry.length());
		}
	}

	/** What the full entry is handed on as; the plain digits here. */
	protected String encode(String digits, String cardNo) {
		return digits;
	}

	protected void onDigit(int digit) {
		if (inputListener != null) {
			inputListener.onInputChanged(digit);
		}
	}

	protected void onLengthChanged(int length) {
		if (inputListener != null) {
			inputListener.onDeleted(length);
		}
	}
}
