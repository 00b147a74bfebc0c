package cn.com.lordavo.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Pay-password field: takes up to six digits and shows them as six boxes, a dot in each box that
 * holds a digit. The digits themselves are never drawn.
 */
public class SecurityPasswordEditText extends EditText {

	private static final int LENGTH = 6;

	private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SecurityPasswordEditText(Context context) {
		this(context, null);
	}

	public SecurityPasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(LENGTH) });
		setCursorVisible(false);
		setLongClickable(false);
		boxPaint.setStyle(Paint.Style.STROKE);
		boxPaint.setStrokeWidth(2f);
		boxPaint.setColor(Color.parseColor("#ffcccccc"));
		dotPaint.setColor(Color.BLACK);
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		// Digits are only ever added or removed at the end.
		if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
			setSelection(getText().length());
			return;
		}
		super.onSelectionChanged(selStart, selEnd);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		float box = width / LENGTH;
		int filled = getText() == null ? 0 : getText().length();
		canvas.drawRect(left + 1, top + 1, left + width - 1, top + height - 1, boxPaint);
		for (int i = 0; i < LENGTH; i++) {
			float x = left + box * i;
			if (i > 0) {
				canvas.drawLine(x, top, x, top + height, boxPaint);
			}
			if (i < filled) {
				canvas.drawCircle(x + box / 2f, top + height / 2f, Math.min(box, height) / 8f, dotPaint);
			}
		}
	}
}
