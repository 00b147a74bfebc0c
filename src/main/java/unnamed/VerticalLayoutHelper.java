/*
 * Supplies a vertical layout manager's geometry through the ViewOffsetProvider methods: the
 * container's padded bounds, a child's decorated size and edges with margins included, and a
 * vertical shift of all children. Each value is read live from the wrapped manager, so nothing is
 * cached.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class VerticalLayoutHelper implements ViewOffsetProvider {

	final RecyclerLayoutManager2 layoutManager;

	VerticalLayoutHelper(RecyclerLayoutManager2 layoutManager) {
		this.layoutManager = layoutManager;
	}

	/**
	 * This is the end of the usable area, height minus bottom padding: with height 1000 and bottom
	 * padding 30 it returns 970.
	 */
	@Override
	public int getHeaderCount() {
		return layoutManager.getHeight() - layoutManager.getPaddingBottom();
	}

	@Override
	public int getHeaderPosition(View view) {
		final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
		return layoutManager.getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
	}

	/**
	 * This is the usable height between both paddings: with height 1000, top padding 20 and bottom
	 * padding 30 it returns 950.
	 */
	@Override
	public int getColumnCount() {
		return layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom();
	}

	@Override
	public int getColumnPosition(View view) {
		final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
		return layoutManager.getDecoratedBottom(view) + lp.bottomMargin;
	}

	@Override
	public int getFooterCount() {
		return layoutManager.getPaddingTop();
	}

	/**
	 * Unlike the other size method, this one measures the horizontal extent: decorated width plus
	 * left and right margins.
	 */
	@Override
	public int getFooterPosition(View view) {
		final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
		return layoutManager.getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
	}

	/**
	 * This is the child's start edge including its top margin, the counterpart of the bottom edge
	 * returned above.
	 */
	@Override
	public int getItemType(View view) {
		final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
		return layoutManager.getDecoratedTop(view) - lp.topMargin;
	}

	/**
	 * Moves every child by the given number of pixels; a negative value moves them up.
	 */
	@Override
	public void setSelectedPosition(int position) {
		layoutManager.offsetChildrenVertical(position);
	}

}
