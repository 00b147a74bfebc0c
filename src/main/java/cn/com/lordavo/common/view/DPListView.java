/*
 * A ListView that acts as a nested-scrolling child by forwarding every NestedScrollingChild method
 * to a NestedScrollingChildHelper, which holds the enabled flag and the current parent. It turns
 * nested scrolling on at construction only on API 21 and later.
 */
package cn.com.lordavo.common.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.widget.ListView;

public class DPListView extends ListView implements NestedScrollingChild{


	private final NestedScrollingChildHelper nestedHelper;

	public DPListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The helper must exist before setNestedScrollingEnabled, since that override dereferences
		// it.
		nestedHelper = new NestedScrollingChildHelper(this);
		if (Build.VERSION.SDK_INT >= 21)
			setNestedScrollingEnabled(true);
	}

	/**
	 * Passes the fling to the nested parent and returns whether the parent consumed it.
	 */
	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY,
			boolean consumed) {
		return this.nestedHelper.dispatchNestedFling(velocityX, velocityY,
				consumed);
	}

	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return this.nestedHelper.dispatchNestedPreFling(velocityX,
				velocityY);
	}

	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy,
			int[] consumed, int[] offsetInWindow) {
		return this.nestedHelper.dispatchNestedPreScroll(dx, dy,
				consumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
			int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
		return this.nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed,
				dxUnconsumed, dyUnconsumed, offsetInWindow);
	}

	@Override
	public boolean hasNestedScrollingParent() {
		return this.nestedHelper.hasNestedScrollingParent();
	}

	@Override
	public boolean isNestedScrollingEnabled() {
		return this.nestedHelper.isNestedScrollingEnabled();
	}

	/**
	 * Overrides the framework method on API 21+, so framework and support callers share one helper
	 * state.
	 */
	@Override
	public void setNestedScrollingEnabled(boolean enabled) {
		this.nestedHelper.setNestedScrollingEnabled(enabled);
	}

	/**
	 * Returns true when a cooperating parent is found for these axes.
	 */
	@Override
	public boolean startNestedScroll(int axes) {
		return this.nestedHelper.startNestedScroll(axes);
	}

	@Override
	public void stopNestedScroll() {
		this.nestedHelper.stopNestedScroll();
	}
}
