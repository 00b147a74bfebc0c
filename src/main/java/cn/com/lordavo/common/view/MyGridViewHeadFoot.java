/*
 * Wraps the caller's adapter in FooterAdapter so footer views appear after the grid's items.
 * FooterAdapter rounds the item count up to whole rows and adds one full row per footer. It puts
 * the footer in the middle column and invisible blank views in the other cells. columns() gives
 * both the column count. Changes to the wrapped adapter's data and calls to addFooterView both
 * reach the grid through FooterAdapter's notifications.
 */
package cn.com.lordavo.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * GridView that can show footer views (e.g. a "load more" row) after its items. The item cells
 * of the last row are padded out, and each footer then gets a row of its own, in the middle
 * column. Footer and padding cells cannot be clicked.
 */
public class MyGridViewHeadFoot extends GridView {

	private final ArrayList<View> footers = new ArrayList<View>();
	private FooterAdapter footerAdapter;
	/**
	 * columns() falls back to this value when getNumColumns gives 0 or less.
	 */
	private int requestedColumns;

	public MyGridViewHeadFoot(Context context) {
		super(context);
	}

	public MyGridViewHeadFoot(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridViewHeadFoot(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setNumColumns(int numColumns) {
		requestedColumns = numColumns;
		super.setNumColumns(numColumns);
	}

	public void addFooterView(View footer) {
		footers.add(footer);
		if (footerAdapter != null) {
			footerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (footerAdapter != null) {
			// Detaches the old wrapper's observer from its item adapter, so data changes there no
			// longer refresh this grid.
			footerAdapter.items.unregisterDataSetObserver(footerAdapter.observer);
		}
		footerAdapter = adapter == null ? null : new FooterAdapter(adapter);
		super.setAdapter(footerAdapter);
	}

	private int columns() {
		int n = getNumColumns();
		if (n <= 0) {
			n = requestedColumns;
		}
		// Never returns less than 1, so the divisions in FooterAdapter cannot divide by zero.
		return n > 0 ? n : 1;
	}

	private class FooterAdapter extends BaseAdapter {
		private final ListAdapter items;
		private final DataSetObserver observer;

		FooterAdapter(ListAdapter items) {
			this.items = items;
			observer = new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			};
			items.registerDataSetObserver(observer);
		}

		private int paddedItemCount() {
			int count = items.getCount();
			int cols = columns();
			// Rounds up to a multiple of the column count: 7 items in 3 columns give (7+2)/3*3 =
			// 9, so positions 7 and 8 are blank padding.
			return (count + cols - 1) / cols * cols;
		}

		@Override
		public int getCount() {
			// In the same example, 2 footers add 2*3 = 6 cells, for a count of 15.
			return paddedItemCount() + footers.size() * columns();
		}

		@Override
		public Object getItem(int position) {
			return position < items.getCount() ? items.getItem(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position < items.getCount() ? items.getItemId(position) : -1;
		}

		@Override
		public boolean hasStableIds() {
			return items.hasStableIds();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			// Footer and padding positions report as disabled, which is also why
			// areAllItemsEnabled returns false.
			return position < items.getCount() && items.isEnabled(position);
		}

		@Override
		public int getViewTypeCount() {
			return items.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			// Footer and padding cells are never recycled into item cells.
			return position < items.getCount() ? items.getItemViewType(position) : AdapterView.ITEM_VIEW_TYPE_IGNORE;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position < items.getCount()) {
				return items.getView(position, convertView, parent);
			}
			int rest = position - paddedItemCount();
			int cols = columns();
			// The footer takes column (cols-1)/2, which is column 1 of 3 or of 4. With 9 padded
			// items in 3 columns, position 10 gives rest 1 and footer 0, and position 13 gives
			// rest 4 and footer 1.
			if (rest >= 0 && rest % cols == (cols - 1) / 2) {
				return footers.get(rest / cols);
			}
			// A new blank view is made each time; padding cells never reuse convertView.
			View empty = new View(parent.getContext());
			empty.setVisibility(View.INVISIBLE);
			return empty;
		}
	}
}
