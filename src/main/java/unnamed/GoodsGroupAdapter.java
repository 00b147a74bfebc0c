package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.QueryGoodsGroupDetailEntity;

import java.util.List;

/**
 * Grid of the gift page's goods groups, one name per cell. The list is the fragment's own, so
 * the grid shows whatever the fragment puts in it once notified.
 */
public class GoodsGroupAdapter extends BaseAdapter {

	private final Context context;
	private final List<QueryGoodsGroupDetailEntity> groups;

	public GoodsGroupAdapter(Context context, List<QueryGoodsGroupDetailEntity> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public int getCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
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
		nameText.setText(groups.get(position).getGroupName());
		return convertView;
	}
}
