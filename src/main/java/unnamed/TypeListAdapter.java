package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.GoodsTypeDetailEntity;

import java.util.List;

/**
 * Left-hand list of the goods types on the classification screen; the selected row is highlighted.
 */
public class TypeListAdapter extends BaseAdapter {

	private final Context context;
	private final List<GoodsTypeDetailEntity> types;
	private int selectedPosition = 0;

	public TypeListAdapter(Context context, List<GoodsTypeDetailEntity> types) {
		this.context = context;
		this.types = types;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return types == null ? 0 : types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView nameText;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_list_classify_left, null);
			nameText = (TextView) convertView.findViewById(R.id.name_text);
			convertView.setTag(nameText);
		} else {
			nameText = (TextView) convertView.getTag();
		}
		nameText.setText(types.get(position).getTypeName());
		// Both branches set the style, since a recycled row keeps the style of its last use.
		if (position == selectedPosition) {
			nameText.setBackgroundResource(R.drawable.selected_classify_white);
			nameText.setTextColor(context.getResources().getColor(R.color.deep_red));
		} else {
			nameText.setBackgroundResource(R.color.half_transparent);
			nameText.setTextColor(context.getResources().getColor(R.color.text_color));
		}
		return convertView;
	}
}
