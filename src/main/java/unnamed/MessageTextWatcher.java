/*
 * Writes the text's current length into the counter_text view after every edit; the two earlier
 * callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.MessageActivity;

/**
 * Keeps the message screen's character counter in step with the message text.
 */
public class MessageTextWatcher implements TextWatcher {
	final MessageActivity activity;

	public MessageTextWatcher(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The view is looked up on each change; if the layout lacks counter_text, findViewById
		// gives null and the next line throws.
		TextView counterText = (TextView) activity.findViewById(R.id.counter_text);
		counterText.setText("" + s.length());
	}
}
