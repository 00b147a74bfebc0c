package unnamed;

import android.view.View;
import android.widget.TextView;

public class GoodsTypeViewHolder extends RecyclerItemHolder {

	/**
	 * Set by GoodsTypeAdapter.createHolder2 right after construction.
	 */
	public TextView nameText;

	public GoodsTypeViewHolder(View itemView) {
		super(itemView);
	}
}
