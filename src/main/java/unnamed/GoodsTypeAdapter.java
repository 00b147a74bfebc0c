/*
 * Binds goods-type entries to a RecyclerView, one text cell each. Selected types get a highlighted
 * background and white text, others the normal background and main text color. onCreateViewHolder
 * and onBindViewHolder delegate to createHolder2 and bindGoodsType. Clicks reach the registered
 * OnItemClickListener through a GoodsTypeClickListener built at bind time, which holds the
 * position being bound.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.GoodsType;

import java.util.List;

public class GoodsTypeAdapter extends RecyclerView.Adapter<GoodsTypeViewHolder> {
	private List<GoodsType> goodsTypes;
	private LayoutInflater inflater;
	/**
	 * Package-private so GoodsTypeClickListener can read it; null until setOnItemClickListener is
	 * called.
	 */
	OnItemClickListener itemClickListener;
	private Context context;

	public GoodsTypeAdapter(Context context, List<GoodsType> goodsTypes) {
		this.inflater = LayoutInflater.from(context);
		this.goodsTypes = goodsTypes;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return goodsTypes.size();
	}

	@Override
	public GoodsTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder2(parent, viewType);
	}

	@Override
	public void onBindViewHolder(GoodsTypeViewHolder holder, int position) {
		bindGoodsType(holder, position);
	}

	/**
	 * Register before rows bind: rows bound while this is null get no click handler from this
	 * adapter until they are bound again.
	 */
	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void bindGoodsType(GoodsTypeViewHolder holder, int position) {
		holder.nameText.setText(goodsTypes.get(position).getGoodsType());
		// Selected types get a highlighted background and text color
		holder.nameText.setBackgroundResource(goodsTypes.get(position)
				.isIschose() ? R.drawable.bg_gooslist_types_selected
				: R.drawable.bg_gooslist_types_normal);
		holder.nameText.setTextColor(context.getResources().getColor(
				goodsTypes.get(position).isIschose() ? R.color.white
						: R.color.text_main));
		// When no listener is set, a recycled itemView keeps whatever click handler it had from an
		// earlier bind.
		if (itemClickListener != null)
			holder.itemView.setOnClickListener(new GoodsTypeClickListener(this,
					holder, position));
	}

	public GoodsTypeViewHolder createHolder2(ViewGroup view, int type) {
		// Inflating against the parent with attachToRoot false gives the cell the parent's layout
		// params and leaves attaching to the RecyclerView.
		View itemView = inflater.inflate(R.layout.item_goods_type_textview,
				view, false);
		GoodsTypeViewHolder h = new GoodsTypeViewHolder(itemView);
		h.nameText = (TextView) itemView.findViewById(R.id.goodsType);
		return h;
	}

}
