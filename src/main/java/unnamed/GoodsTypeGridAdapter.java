package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.GoodsType;

import java.util.List;

/**
 * Type grid of the all-goods filter popup; the chosen type is highlighted.
 */
public class GoodsTypeGridAdapter extends BaseAdapter {

	private final Context context;
	private final List<GoodsType> goodsTypes;

	public GoodsTypeGridAdapter(Context context, List<GoodsType> goodsTypes) {
		this.context = context;
		this.goodsTypes = goodsTypes;
	}

	@Override
	public int getCount() {
		return goodsTypes == null ? 0 : goodsTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_type_textview,
					parent, false);
		}
		TextView nameText = (TextView) convertView.findViewById(R.id.goodsType);
		GoodsType type = goodsTypes.get(position);
		nameText.setText(type.getGoodsType());
		nameText.setBackgroundResource(type.isIschose() ? R.drawable.bg_gooslist_types_selected
				: R.drawable.bg_gooslist_types_normal);
		nameText.setTextColor(context.getResources().getColor(
				type.isIschose() ? R.color.white : R.color.text_main));
		return convertView;
	}
}
