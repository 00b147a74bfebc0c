/*
 * Click handler for one goods-type cell that forwards the cell's item view and the position
 * captured at bind time to the adapter's OnItemClickListener.
 */
package unnamed;

import android.view.View;

class GoodsTypeClickListener implements View.OnClickListener {

	final GoodsTypeAdapter adapter;

	private final GoodsTypeViewHolder holder;
	private final int position;

	GoodsTypeClickListener(GoodsTypeAdapter adapter,
			GoodsTypeViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.itemClickListener.onItemClick(holder.itemView,
				this.position);
	}
}
