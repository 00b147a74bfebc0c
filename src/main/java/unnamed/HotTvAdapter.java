/*
 * Shows each hot TV entry's name in a grid cell. A cell is inflated only when no recycled view is
 * passed in; otherwise the HotTvViewHolder in its tag is reused. Unlike the card and daily-special
 * adapters, getItem returns the entity itself.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.HotTvEntity;

import java.util.List;

public class HotTvAdapter extends BaseAdapter {
	private Context context;
	private List<HotTvEntity> tvs;

	public HotTvAdapter(Context context, List<HotTvEntity> tvsEntity) {
		this.context = context;

		this.tvs = tvsEntity;
	}

	@Override
	public int getCount() {
		// A null list reads as empty, so the grid shows nothing.
		return tvs == null ? 0 : tvs.size();
	}

	@Override
	public Object getItem(int position) {
		return tvs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotTvViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_gridview_hottv,
					null);
			viewHolder = new HotTvViewHolder();
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.textViewName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HotTvViewHolder) convertView.getTag();
		}

		viewHolder.name.setText(tvs.get(position).getTvName());

		return convertView;
	}

}
