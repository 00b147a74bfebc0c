package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Base class for laying out a RecyclerView's children. Subclasses supply default layout params and
 * override onLayoutChildren. This class adds, detaches, removes and recycles child views through
 * the attached recyclerView and a Recycler, measures children with their margins and insets, and
 * scrolls a child rectangle into view. Size and padding getters return 0, and getChildAt returns
 * null, when no recyclerView is attached, but the add and remove methods use it directly, so it
 * must be set first. Scrolling is off by default, and every scroll and scroll-metric method
 * returns 0 until overridden.
 */
public abstract class RecyclerLayoutManager {

    public RecyclerView recyclerView;
    /**
     * When set and running, it is told of each newly added child; stopSmoothScroller stops it, and
     * clearChildHelper drops it only if the same instance is passed.
     */
    ChildHelper childHelper;

    public abstract RecyclerView.LayoutParams generateDefaultLayoutParams();

    public void onSaveInstanceState(Parcelable p) {}

    public void onAttachedToWindow(RecyclerView v) {}

    public void onDetachedFromWindow(RecyclerView v) {}

    public void onItemsAdded(RecyclerView r, int startPos, int itemCount) {}

    public void onItemsRemoved(RecyclerView r, int startPos, int itemCount) {}

    public void addView(View v) {
        // A non-negative recyclerView.d is used as the insertion index; otherwise -1 is passed,
        // which ViewGroup.addView treats as append at the end.
        if (recyclerView.d >= 0) {
        	addView(v, recyclerView.d);
            return;
        }
        addView(v, -1);
    }

    public void addView(View child, int index) {
        // While recyclerView.d is non-negative, the index may not exceed it, and d is raised by
        // one after the check. With d = 3, index 5 throws "index=5 count=3" and index 2 leaves d
        // at 4.
        if (recyclerView.d >= 0) {
        	if (index > recyclerView.d) {
            	throw new IndexOutOfBoundsException(
            		(new StringBuilder()).append("index=").append(index).
            		append(" count=").append(recyclerView.d).toString());
        	} 
        	recyclerView.d++;
        }
        RecyclerItemHolder viewholder = RecyclerView.b(child);
        if (viewholder.isScrap()) {
        	// a scrapped view is attached back instead of being added again
        	viewholder.unScrap();
        	RecyclerView.a(
        			recyclerView, child, index, child.getLayoutParams());
        } else {
        	// A new child is added to the view group first, then the adapter, if any, is notified
        	// and recyclerView.d(child) is called, in that order.
        	recyclerView.addView(child, index);
        	RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
        	params.c = true;
        	RecyclerAdapter adapter = recyclerView.a();
        	if (adapter != null) {
        	    adapter.onViewAttached(RecyclerView.b(child));
        	}
        	recyclerView.d(child);
        	if (childHelper != null && childHelper.isRunning()) {
        		childHelper.onChildAttachedToWindow(child);
        	}
        }
    }

    public void onAdapterChanged(RecyclerAdapter old, RecyclerAdapter newAdapter) {}

    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp != null;
    }

    public int getPosition(View view) {
        // Casts the layout params, so a child without RecyclerView.LayoutParams throws
        // ClassCastException.
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).b();
    }

    public View findViewByPosition(int position) {
        // Linear scan of the attached children; the first one with a matching position wins, and
        // null means none matched.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (getPosition(child) == position) {
                return child;
            }
        }
        return null;
    }

    public void removeViewAt(int index) {
        View child = recyclerView.getChildAt(index);
        // An index with no child does nothing. Otherwise the adapter sees the detach before the
        // view is removed, and a non-negative recyclerView.d is lowered to match.
        if (child != null) {
            RecyclerAdapter adapter = recyclerView.a();
            if (adapter != null) {
                adapter.onViewDetached(RecyclerView.b(child));
            }
            recyclerView.e(child);
            recyclerView.removeViewAt(index);
            if (recyclerView.d >= 0) {
                recyclerView.d--;
            }
        }
    }

    public void detachViewAt(int index) {
        // Same recyclerView.d bookkeeping as removeViewAt, without the adapter callback.
        RecyclerView.c(recyclerView, index);
        if (recyclerView.d >= 0) {
            recyclerView.d--;
        }
    }

    public void detachAndScrapViews(
    		Recycler recycler, boolean dispatchDetach) {
        // The count is read once before the loop, and clearScrap runs only after every scrap view
        // has been handed to recycleScrapView.
        int childCount = recycler.getScrapCount();
        for (int i = 0; i < childCount; i++) {
            View view = recycler.getScrapViewAt(i);
            if (dispatchDetach) {
                RecyclerView.a(recyclerView, view, false);
            }
            recycler.recycleScrapView(view);
        }
        recycler.clearScrap();
        // Redraws only when views were detached with dispatch on.
        if (dispatchDetach && childCount > 0) {
            recyclerView.invalidate();
        }
    }

    public void removeAllViewsAndRecycle(Recycler recycler) {
        // Walks from the last index down so removing child i never shifts the indexes still to
        // visit; going upward would skip every other child.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            removeAndRecycleViewAt(i, recycler);
        }
    }

    public void removeAndRecycleAllViews(Recycler recycler) {
        // Also walks backward for the same reason; children are detached and scrapped rather than
        // removed.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View view = getChildAt(i);
            detachViewAt(i);
            recycler.scrapView(view);
        }
    }

    public void removeAndRecycleViewAt(int index, Recycler recycler) {
        // The view is fetched before removal because the index no longer points at it afterwards.
        View view = getChildAt(index);
        removeViewAt(index);
        recycler.recycleView(view);
    }

    public int getChildCount() {
        // Counts the view group's children minus recyclerView.e, or 0 when detached.
        return recyclerView != null ? recyclerView.getChildCount() - recyclerView.e : 0;
    }

    public View getChildAt(int index) {
        return recyclerView != null ? recyclerView.getChildAt(index) : null;
    }

    public int getWidth() {
        return recyclerView != null ? recyclerView.getWidth() : 0;
    }

    public int getHeight() {
        return recyclerView != null ? recyclerView.getHeight() : 0;
    }

    public int getPaddingLeft() {
        return recyclerView != null ? recyclerView.getPaddingLeft() : 0;
    }

    public int getPaddingTop() {
        return recyclerView != null ? recyclerView.getPaddingTop() : 0;
    }

    public int getPaddingRight() {
        return recyclerView != null ? recyclerView.getPaddingRight() : 0;
    }

    public int getPaddingBottom() {
        return recyclerView != null ? recyclerView.getPaddingBottom() : 0;
    }

    public int getLayoutDirection() {
        return ViewCompat.getLayoutDirection(recyclerView);
    }

    /**
     * EXACTLY and AT_MOST both take the spec's size, so an AT_MOST width of 500 measures as 500
     * however small the content is; UNSPECIFIED falls back to the view's minimum size.
     */
    public void onMeasure(Recycler recycler, ItemProvider state, int widthSpec, int heightSpec) {
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);
        int width=0;
        int height=0;
        switch (widthMode) {
        case MeasureSpec.EXACTLY:
        case MeasureSpec.AT_MOST:
            width = widthSize;
            break;
        case MeasureSpec.UNSPECIFIED:
        default:
            width = getMinimumWidth();
            break;
        }
        switch (heightMode) {
        case MeasureSpec.EXACTLY:
        case MeasureSpec.AT_MOST:
            height = heightSize;
            break;
        case MeasureSpec.UNSPECIFIED:
        default:
            height = getMinimumHeight();
            break;
        }
        setMeasuredDimension(width, height);
    }

    public void requestLayout() {
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    public void offsetChildrenHorizontal(int offset) {
        if (recyclerView != null) {
            recyclerView.b(offset);
        }
    }

    public void offsetChildrenVertical(int offset) {
        if (recyclerView != null) {
            recyclerView.a(offset);
        }
    }

    public static int getChildMeasureSpec(int parentSize, int padding,
    		int childDimension, boolean canScroll) {
        // The space left after padding is clamped at 0, so padding larger than the parent never
        // yields a negative size.
        int size = Math.max(0, parentSize - padding);
        int resultSize = 0;
        int resultMode = 0;
        // In a scrolling direction a fixed size is exact, and anything else becomes unspecified
        // with size 0, so the parent does not limit the child.
        if (canScroll) {
            if (childDimension >= 0) {
                resultSize = childDimension;
                resultMode = MeasureSpec.EXACTLY;
            } else {
                resultSize = 0;
                resultMode = MeasureSpec.UNSPECIFIED;
            }
        } else if (childDimension >= 0) {
            resultSize = childDimension;
            resultMode = MeasureSpec.EXACTLY;
        } else if (childDimension == -1) {
            resultSize = size;
            resultMode = MeasureSpec.EXACTLY;
        } else if (childDimension == -2) {
            resultSize = size;
            resultMode = MeasureSpec.AT_MOST;
        } else {
        	resultSize = 0;
        	resultMode = 0;
        }

        return MeasureSpec.makeMeasureSpec(resultSize, resultMode);
    }

    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The Rect from recyclerView.f(child) counts as used space along with padding and margins.
        // Width 1080, padding 16 + 16 and margins 8 + 8 leave EXACTLY 1032 for a MATCH_PARENT
        // child.
        Rect insets = recyclerView.f(child);
        widthUsed += insets.left + insets.right;
        heightUsed += insets.top + insets.bottom;
        int widthSpec = getChildMeasureSpec(getWidth(), widthUsed + 
        		getPaddingLeft() + getPaddingRight() + 
        		params.leftMargin + params.rightMargin, params.width, 
        		canScrollHorizontally());
        int heightSpec = getChildMeasureSpec(getHeight(), heightUsed + 
        		getPaddingTop() + getPaddingBottom() + params.topMargin + 
        		params.bottomMargin, params.height, canScrollVertically());
        child.measure(widthSpec, heightSpec);
    }

    public int getDecoratedMeasuredWidth(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Measured width plus the left and right of the params' b rect: a child 100 wide with 4 on
        // each side gives 108.
        return child.getMeasuredWidth() + params.b.left + 
        		params.b.right;
    }

    public int getDecoratedMeasuredHeight(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + params.b.top + 
        		params.b.bottom;
    }

    public void layoutDecorated(View child, int left, int top, int right, int bottom) {
        // Shrinks the given bounds by the params' b rect, so the arguments are the same decorated
        // edges that getDecoratedLeft and the others return.
        Rect insets = ((RecyclerView.LayoutParams) child.getLayoutParams()).b;
        child.layout(left + insets.left, top + insets.top, 
        		right - insets.right, bottom - insets.bottom);
    }

    public int getDecoratedLeft(View child) {
        return child.getLeft() - 
        	   ((RecyclerView.LayoutParams)child.getLayoutParams()).b.left;
    }

    public int getDecoratedTop(View child) {
        return child.getTop() - 
        	   ((RecyclerView.LayoutParams)child.getLayoutParams()).b.top;
    }

    public int getDecoratedRight(View child) {
        return child.getRight() + 
        	   ((RecyclerView.LayoutParams)child.getLayoutParams()).b.right;
    }

    public int getDecoratedBottom(View child) {
        return child.getBottom() + 
        	   ((RecyclerView.LayoutParams)child.getLayoutParams()).b.bottom;
    }

    public void onLayoutChildren(Recycler recycler, ItemProvider state) {
        // The default only logs, so no children are laid out unless a subclass overrides this.
        Log.e("RecyclerView", "You must override onLayoutChildren(Recycler recycler, State state) ");
    }

    public boolean canScrollHorizontally() {
        return false;
    }

    public boolean canScrollVertically() {
        return false;
    }

    public int scrollHorizontallyBy(int dx, Recycler recycler, ItemProvider state) {
        return 0;
    }

    public int scrollVerticallyBy(int dx, Recycler recycler, ItemProvider state) {
        return 0;
    }

    public int computeHorizontalScrollOffset(ItemProvider state) {
        return 0;
    }

    public int computeHorizontalScrollExtent(ItemProvider state) {
        return 0;
    }

    public int computeHorizontalScrollRange(ItemProvider state) {
        return 0;
    }

    public int computeVerticalScrollOffset(ItemProvider state) {
        return 0;
    }

    public int computeVerticalScrollExtent(ItemProvider state) {
        return 0;
    }

    public int computeVerticalScrollRange(ItemProvider state) {
        return 0;
    }

    public boolean isAutoMeasureEnabled() {
        return false;
    }

    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        int parentLeft = getPaddingLeft();
        int parentTop = getPaddingTop();
        int parentRight = getWidth() - getPaddingRight();
        int parentBottom = getHeight() - getPaddingBottom();
        int childLeft = child.getLeft() + rect.left;
        int childTop = child.getTop() + rect.top;
        int childRight = childLeft + rect.width();
        int childBottom = childTop + rect.height();
        // Overflow past the padded parent edges: left and top are zero or negative, while right
        // and bottom are zero or positive.
        int offScreenLeft = Math.min(0, childLeft - parentLeft);
        int offScreenTop = Math.min(0, childTop - parentTop);
        int offScreenRight = Math.max(0, childRight - parentRight);
        int offScreenBottom = Math.max(0, childBottom - parentBottom);
        int dx;
        int dy;
        // When both sides overflow, the start edge wins: left in LTR and right in RTL; vertically
        // the top wins. A parent 1000 wide with no padding and a child rect from 950 to 1050 gives
        // dx 50.
        if (ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            dx = offScreenRight != 0 ? offScreenRight : offScreenLeft;
        } else {
            dx = offScreenLeft != 0 ? offScreenLeft : offScreenRight;
        }
        dy = offScreenTop != 0 ? offScreenTop : offScreenBottom;
        if (dx != 0 || dy != 0) {
            // When immediate is set, scrollBy is used; otherwise parent.b(dx, dy) is called. The
            // method returns false without scrolling when the rect already fits.
            if (immediate) {
                parent.scrollBy(dx, dy);
            } else {
                parent.b(dx, dy);
            }
            return true;
        }
        return false;
    }

    public boolean onRequestChildFocus(RecyclerView parent, View child, View focused) {
        return false;
    }

    public View onInterceptFocusSearch(View focused, int direction) {
        return null;
    }

    public View onFocusSearchFailed(View focused, int direction, Recycler recycler, ItemProvider state) {
        return null;
    }

    public boolean addFocusables(RecyclerView recyclerView,
    		ArrayList<View> views, int direction, int focusableMode) {
        return false;
    }

    public void setMeasuredDimension(int widthSize, int heightSize) {
    	RecyclerView.b(recyclerView, widthSize, heightSize);
    }

    public int getMinimumWidth() {
        return ViewCompat.getMinimumWidth(recyclerView);
    }

    public int getMinimumHeight() {
        return ViewCompat.getMinimumHeight(recyclerView);
    }

    public RecyclerView.LayoutParams generateLayoutParams(
    		Context c, AttributeSet attrs) {
        return new RecyclerView.LayoutParams(c, attrs);
    }

    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
    	// Picks the constructor that matches the most specific type of lp.
    	if (lp instanceof RecyclerView.LayoutParams) {  
        	return new RecyclerView.LayoutParams((RecyclerView.LayoutParams)lp);    
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
        	return new RecyclerView.LayoutParams((ViewGroup.MarginLayoutParams)lp);
        } else {
        	return new RecyclerView.LayoutParams(lp);
        }                                          
    }

    public Parcelable onSaveInstanceState() {
        return null;
    }

    private void clearChildHelper(ChildHelper helper) {
        // Clears only when the passed helper is the current one.
        if (childHelper == helper) {
        	childHelper = null;
        }
    }

    public void stopSmoothScroller() {
        if (childHelper != null) {
        	childHelper.stop();
        }
    }
}
