package unnamed;

import android.content.Context;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.GoodsTypeDetailEntity;

import java.util.List;

/**
 * Left-hand list of the goods types on the classification screen; the selected row is highlighted.
 */
public class TypeListAdapter extends BaseListAdapter<GoodsTypeDetailEntity> {

	private int selectedPosition = 0;

	public TypeListAdapter(Context context, List<GoodsTypeDetailEntity> types) {
		super(context, types, R.layout.layout_list_classify_left);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public void convert(ViewHolder holder, GoodsTypeDetailEntity type) {
		TextView nameText = holder.findView(R.id.name_text);
		nameText.setText(type.getTypeName());
		// Both branches set the style, since a recycled row keeps the style of its last use.
		if (holder.getPosition() == selectedPosition) {
			nameText.setBackgroundResource(R.drawable.selected_classify_white);
			nameText.setTextColor(context.getResources().getColor(R.color.deep_red));
		} else {
			nameText.setBackgroundResource(R.color.half_transparent);
			nameText.setTextColor(context.getResources().getColor(R.color.text_color));
		}
	}
}
