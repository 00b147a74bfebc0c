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

/**
 * Left-hand type list of the all-goods screen; the chosen type is highlighted and a tap goes to
 * the type click listener with the row position.
 */
public class GoodsTypeRecyclerAdapter extends RecyclerView.Adapter<GoodsTypeRecyclerAdapter.TypeHolder> {

	private final Context context;
	private final List<GoodsType> goodsTypes;
	private OnItemClickListener typeClickListener;

	public GoodsTypeRecyclerAdapter(Context context, List<GoodsType> goodsTypes) {
		this.context = context;
		this.goodsTypes = goodsTypes;
	}

	public void setOnTypeClickListener(OnItemClickListener typeClickListener) {
		this.typeClickListener = typeClickListener;
	}

	@Override
	public int getItemCount() {
		return goodsTypes == null ? 0 : goodsTypes.size();
	}

	@Override
	public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.item_goods_type_textview,
				parent, false);
		return new TypeHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final TypeHolder holder, int position) {
		GoodsType type = goodsTypes.get(position);
		holder.nameText.setText(type.getGoodsType());
		holder.nameText.setBackgroundResource(type.isIschose() ? R.drawable.bg_gooslist_types_selected
				: R.drawable.bg_gooslist_types_normal);
		holder.nameText.setTextColor(context.getResources().getColor(
				type.isIschose() ? R.color.white : R.color.text_main));
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (typeClickListener != null) {
					typeClickListener.onItemClick(v, holder.getAdapterPosition());
				}
			}
		});
	}

	static class TypeHolder extends RecyclerView.ViewHolder {
		final TextView nameText;

		TypeHolder(View itemView) {
			super(itemView);
			nameText = (TextView) itemView.findViewById(R.id.goodsType);
		}
	}
}
