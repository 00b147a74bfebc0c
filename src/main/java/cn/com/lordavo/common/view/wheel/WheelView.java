package cn.com.lordavo.common.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextWheelAdapter;
import unnamed.WheelScrollListener;

/**
 * A small picker wheel: a vertical column of rows with the current item in the middle. Dragging
 * up or down moves the selection one item per row height; when the finger lifts, the scrolling
 * listeners are told the wheel has settled.
 */
public class WheelView extends LinearLayout {

	private static final int DEFAULT_VISIBLE_ITEMS = 5;

	private TextWheelAdapter<?> adapter;

	private int currentItem;

	private int visibleItems = DEFAULT_VISIBLE_ITEMS;

	private final List<WheelScrollListener> scrollingListeners = new ArrayList<WheelScrollListener>();


	private final int touchSlop;

	private float downY;

	private int downItem;

	private boolean scrolling;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	public void setViewAdapter(TextWheelAdapter<?> adapter) {
		this.adapter = adapter;
		currentItem = 0;
		rebuild();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Selects an item without telling the scrolling listeners, as a program change. */
	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		currentItem = Math.max(0, Math.min(count - 1, index));
		rebuild();
	}

	public void addScrollingListener(WheelScrollListener listener) {
		if (!scrollingListeners.contains(listener)) {
			scrollingListeners.add(listener);
		}
	}

	/** Turns the wheel by a number of items as a user would, telling the scrolling listeners. */
	public void scroll(int itemsToScroll) {
		notifyScrollingStarted();
		setCurrentItem(currentItem + itemsToScroll);
		notifyScrollingFinished();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || !isEnabled()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			downItem = currentItem;
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = downY - event.getY();
			if (!scrolling && Math.abs(dy) > touchSlop) {
				scrolling = true;
				notifyScrollingStarted();
			}
			if (scrolling) {
				setCurrentItem(downItem + Math.round(dy / itemHeight()));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				scrolling = false;
				notifyScrollingFinished();
			}
			return true;
		default:
			return true;
		}
	}

	private float itemHeight() {
		View row = getChildCount() > 0 ? getChildAt(0) : null;
		int height = row == null ? 0 : row.getHeight();
		return height > 0 ? height : Math.max(1, getHeight() / visibleItems);
	}

	private void notifyScrollingStarted() {
		for (WheelScrollListener listener : new ArrayList<WheelScrollListener>(scrollingListeners)) {
			listener.onScrollingStarted(this);
		}
	}

	private void notifyScrollingFinished() {
		for (WheelScrollListener listener : new ArrayList<WheelScrollListener>(scrollingListeners)) {
			listener.onScrollingFinished(this);
		}
	}

	/** Lays out the rows around the current item; rows past either end stay blank. */
	private void rebuild() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		int half = visibleItems / 2;
		for (int i = currentItem - half; i < currentItem - half + visibleItems; i++) {
			View row = adapter.getItem(i, null, this);
			if (row == null) {
				row = adapter.getItem(0, null, this);
				if (row == null) {
					row = new View(getContext());
				}
				row.setVisibility(INVISIBLE);
			}
			row.setAlpha(i == currentItem ? 1f : 0.4f);
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}
}
