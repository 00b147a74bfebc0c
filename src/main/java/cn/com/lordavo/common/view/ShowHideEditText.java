/*
 * An up event over the area of the right compound drawable counts as a tap on the eye and flips
 * the text between masked and plain; every other touch goes to EditText as usual.
 */
package cn.com.lordavo.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Password field whose right-hand drawable (the "eye") toggles between hidden and plain text.
 */
public class ShowHideEditText extends EditText {

	public ShowHideEditText(Context context) {
		super(context);
	}

	public ShowHideEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShowHideEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Index 2 is the right-hand drawable in the left, top, right, bottom array.
		Drawable eye = getCompoundDrawables()[2];
		if (eye != null && event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() >= getWidth() - getPaddingRight() - eye.getBounds().width()) {
			toggleShown();
			return true;
		}
		return super.onTouchEvent(event);
	}

	/** Switches between masked and plain text, keeping the cursor at the end. */
	public void toggleShown() {
		if (getTransformationMethod() instanceof PasswordTransformationMethod) {
			setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		// The index after the last character; an empty field puts the cursor at 0.
		setSelection(getText().length());
	}
}
