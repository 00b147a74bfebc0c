/*
 * Renders each GoodsType of the shared list as one grid cell, with its chosen flag deciding both
 * background and text colour.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.GoodsType;

import java.util.List;

/**
 * Type grid of the all-goods filter popup; the chosen type is highlighted.
 */
public class GoodsTypeGridAdapter extends BaseListAdapter<GoodsType> {

	public GoodsTypeGridAdapter(Context context, List<GoodsType> goodsTypes) {
		super(context, goodsTypes, R.layout.item_goods_type_textview);
	}

	@Override
	public void convert(ViewHolder holder, GoodsType type) {
		TextView nameText = holder.findView(R.id.goodsType);
		nameText.setText(type.getGoodsType());
		// Background and colour are set on every bind, for both chosen and plain types, because a
		// recycled cell would otherwise keep the highlight of the type it showed before. A chosen
		// type gets the selected background with white text.
		nameText.setBackgroundResource(type.isIschose() ? R.drawable.bg_gooslist_types_selected
				: R.drawable.bg_gooslist_types_normal);
		nameText.setTextColor(context.getResources().getColor(
				type.isIschose() ? R.color.white : R.color.text_main));
	}
}
