/*
 * Draws 27 index letters, '#' and then A to Z, in equal rows down the view, and turns touches into
 * letter picks. onTouchEvent maps the finger's y to a row, stores it in touchedIndex and calls the
 * listener only when the row changes. onDraw reads touchedIndex and pressed to highlight that row
 * and shade the background. Lifting the finger or a cancel clears both.
 */
package cn.com.lordavo.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z index drawn beside a contact list. Touching or sliding over it reports each newly
 * touched letter to the listener, which scrolls the list to that letter's section.
 */
public class LetterListView extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String letter);
	}

	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private OnTouchingLetterChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * -1 means no letter is highlighted; it also makes the first row touched always count as a
	 * change.
	 */
	private int touchedIndex = -1;
	private boolean pressed;

	public LetterListView(Context context) {
		this(context, null);
	}

	public LetterListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pressed) {
			canvas.drawColor(Color.parseColor("#40000000"));
		}
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// The rows share the inner height evenly as floats, so no pixels are lost at the bottom.
		float rowHeight = (float) height / LETTERS.length;
		float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == touchedIndex ? Color.parseColor("#ff3399ff") : Color.parseColor("#ff666666"));
			// Subtracting half of descent plus ascent, where ascent is negative, centres the
			// glyphs vertically on the row's middle.
			float y = getPaddingTop() + rowHeight * i + rowHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// Example: inner height 540, and y 105 minus a top padding of 5 gives 100/540*27 = 5, the
		// letter "E". The cast rounds toward zero, so a y just above the top gives 0, the row "#".
		// Indexes past 26 are ignored.
		int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			pressed = true;
			if (index >= 0 && index < LETTERS.length && index != touchedIndex) {
				touchedIndex = index;
				if (listener != null) {
					listener.onTouchingLetterChanged(LETTERS[index]);
				}
			}
			// Redraws even when the letter is unchanged, so the pressed shade appears on the first
			// down event.
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pressed = false;
			touchedIndex = -1;
			invalidate();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
