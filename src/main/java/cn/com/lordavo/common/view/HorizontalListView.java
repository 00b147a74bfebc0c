/*
 * Shows every adapter item as a child view in one row that scrolls sideways. A data change, from
 * setAdapter or from the adapter's observer, sets dataChanged and requests layout. The next
 * onMeasure or onLayout then removes all children and creates one view per position anew. onLayout
 * adds up the measured widths to find maxScroll and places the children left to right, shifted by
 * scrollOffset, so a scroll is only a new offset plus a layout pass. Touches go through one
 * GestureDetector: a scroll moves the offset, and a single tap becomes performItemClick.
 */
package cn.com.lordavo.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A row of adapter items that scrolls sideways. Every item view is created once per data change
 * and laid out from left to right; a drag scrolls the row and a tap reports the item through the
 * OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/**
	 * Starts true so the first measure pass builds the children even before any data change has
	 * been observed.
	 */
	private boolean dataChanged = true;
	/**
	 * Pixels the row is shifted to the left, kept within 0..maxScroll by scrollTo and again in
	 * onLayout.
	 */
	private int scrollOffset;
	/**
	 * Content width minus inner width, set in onLayout, and 0 when the items fit. Example: items
	 * of 120, 200 and 180 px in a 320 px view with 10 px padding on each side give 500 - 300 =
	 * 200.
	 */
	private int maxScroll;
	private boolean dragging;
	/**
	 * Event time and masked action of the last event seen by onInterceptTouchEvent, which
	 * onTouchEvent compares to skip that same event; -1 means none yet.
	 */
	private long interceptedTime = -1;
	private int interceptedAction = -1;
	private final GestureDetector gestureDetector;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Only marks the data as stale and asks for a pass; the children are rebuilt lazily in
			// onMeasure or onLayout.
			dataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Every gesture starts as a tap; only onScroll turns it into a drag, which the
				// intercept step then claims.
				dragging = false;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				dragging = true;
				// distanceX is the previous x minus the current x, so a finger moving left gives a
				// positive value, raises the offset and shows items further right.
				scrollTo((int) (scrollOffset + distanceX));
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return clickItemAt((int) e.getX(), (int) e.getY());
			}
		});
		gestureDetector.setOnDoubleTapListener(null);
		// With long press enabled, a held finger would not end in onSingleTapUp, so a slow tap
		// would not click.
		gestureDetector.setIsLongpressEnabled(false);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// A new adapter always starts at the left end; onChanged then starts the rebuild.
		scrollOffset = 0;
		observer.onChanged();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/** Scrolls the row so that the item at position starts at the left edge. */
	@Override
	public void setSelection(int position) {
		if (position >= 0 && position < getChildCount()) {
			// A child's left edge already includes the padding and minus the offset, so adding the
			// offset back and removing the padding gives its content position. Example: left 90,
			// offset 40, padding 10 give 120.
			scrollTo(getChildAt(position).getLeft() + scrollOffset - getPaddingLeft());
		}
	}

	private void scrollTo(int offset) {
		// Targets out of range are pinned to the ends, and a layout is requested only when the
		// offset really moves.
		int clamped = Math.max(0, Math.min(offset, maxScroll));
		if (clamped != scrollOffset) {
			scrollOffset = clamped;
			requestLayout();
		}
	}

	private void rebuildChildren() {
		removeAllViewsInLayout();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				// convertView is always null, so no views are recycled, and every item view is new
				// after each data change.
				View child = adapter.getView(i, null, this);
				ViewGroup.LayoutParams lp = child.getLayoutParams();
				if (lp == null) {
					lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				}
				// addViewInLayout avoids the extra requestLayout that addView would start while
				// measure or layout is already running.
				addViewInLayout(child, -1, lp, true);
			}
		}
		dataChanged = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (dataChanged) {
			rebuildChildren();
		}
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int available = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
		// Children may be as tall as the inner height unless the parent leaves the height open.
		// Their width is always unspecified, so each item takes its natural width.
		int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.AT_MOST);
		int tallest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
			tallest = Math.max(tallest, child.getMeasuredHeight());
		}
		// An exact height is used as given; otherwise the row wraps the tallest child plus
		// padding, within any AT_MOST limit.
		int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
				: resolveSize(tallest + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (dataChanged) {
			rebuildChildren();
			// A rebuild during layout leaves the new children unmeasured, so the row measures
			// itself again at its current bounds before placing them.
			measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
		}
		int total = 0;
		for (int i = 0; i < getChildCount(); i++) {
			total += getChildAt(i).getMeasuredWidth();
		}
		maxScroll = Math.max(0, total - (r - l - getPaddingLeft() - getPaddingRight()));
		// Less data can lower maxScroll below the old offset; clamping here stops a gap from
		// opening after the last item.
		scrollOffset = Math.min(scrollOffset, maxScroll);
		int left = getPaddingLeft() - scrollOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Every child is aligned to the top padding at its measured height, whatever the
			// height of the row.
			child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
	}

	private boolean clickItemAt(int x, int y) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The hit test uses the laid-out bounds, which already include the scroll shift, so
			// the tap coordinates need no conversion.
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				// The child index equals the adapter position because rebuildChildren adds the
				// children in order.
				return performItemClick(child, i, adapter.getItemId(i));
			}
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		interceptedTime = ev.getEventTime();
		interceptedAction = ev.getActionMasked();
		gestureDetector.onTouchEvent(ev);
		// Once the finger drags, the row takes the gesture away from its item views.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// An event the intercept step has already fed to the detector is not fed twice.
		if (event.getEventTime() == interceptedTime && event.getActionMasked() == interceptedAction) {
			return true;
		}
		// Events the children did not take arrive here. Because onDown returns true, the view
		// claims the gesture, so the later moves reach it too.
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
