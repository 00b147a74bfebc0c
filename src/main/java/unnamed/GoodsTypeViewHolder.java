/*
 * RecyclerView holder for a goods-type cell; createHolder2 fills nameText after construction.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class GoodsTypeViewHolder extends RecyclerView.ViewHolder {

	public TextView nameText;

	public GoodsTypeViewHolder(View itemView) {
		super(itemView);
	}
}
