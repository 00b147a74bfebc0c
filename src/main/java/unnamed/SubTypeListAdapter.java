package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.GoodsSubTypeDetailEntity;

import java.util.List;

/**
 * Sub types of the selected goods type on the classification screen; items are the entities.
 */
public class SubTypeListAdapter extends BaseAdapter {

	private final Context context;
	private final List<GoodsSubTypeDetailEntity> subTypes;

	public SubTypeListAdapter(Context context, List<GoodsSubTypeDetailEntity> subTypes) {
		this.context = context;
		this.subTypes = subTypes;
	}

	@Override
	public int getCount() {
		return subTypes == null ? 0 : subTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return subTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView nameText;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_second_classify_description_item, null);
			nameText = (TextView) convertView.findViewById(R.id.tv_second_classify_text_des);
			convertView.setTag(nameText);
		} else {
			nameText = (TextView) convertView.getTag();
		}
		nameText.setText(subTypes.get(position).getsTypeName());
		return convertView;
	}
}
