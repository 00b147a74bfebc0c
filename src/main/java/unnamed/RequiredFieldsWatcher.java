package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import java.util.List;

/**
 * Watches a form's required fields: the button is enabled only while every field holds some
 * non-blank text. A screen with extra conditions sets a ValidityListener and decides itself.
 */
public class RequiredFieldsWatcher implements TextWatcher {

	public interface ValidityListener {
		void onValidityChanged(boolean allFilled);
	}

	private final List<EditText> fields;
	private final Button button;
	private ValidityListener listener;

	public RequiredFieldsWatcher(List<EditText> fields, Button button) {
		this.fields = fields;
		this.button = button;
		for (EditText field : fields) {
			field.addTextChangedListener(this);
		}
		validate();
	}

	public void setListener(ValidityListener listener) {
		this.listener = listener;
		validate();
	}

	/** Re-checks the fields now, e.g. after something outside them changed. */
	public void validate() {
		boolean allFilled = true;
		for (EditText field : fields) {
			if (field.getText().toString().trim().length() == 0) {
				allFilled = false;
				break;
			}
		}
		if (listener != null) {
			listener.onValidityChanged(allFilled);
		} else {
			button.setEnabled(allFilled);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		validate();
	}
}
