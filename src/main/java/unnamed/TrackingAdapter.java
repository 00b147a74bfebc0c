/*
 * Shows a list of order tracking steps, each as an icon, a time title and a description subtitle.
 * Row views are cached in an ImageTextHolder tag and rebound on every getView. Row 0 uses the red
 * dot and red text, and every other row uses grey ones.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.OrderTrackDetailEntity;

import java.util.List;

public class TrackingAdapter extends BaseAdapter {

	private Context context;
	
	private List<OrderTrackDetailEntity> steps;

	public TrackingAdapter(Context context, List<OrderTrackDetailEntity> steps) {
		this.context = context;
		this.steps = steps;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return steps == null ? 0 : steps.size();
	}

	@Override
	public Object getItem(int position) {
		return steps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageTextHolder holder;
		if(convertView == null) {
			convertView = View.inflate(context, R.layout.ordertrack_listitem, null);
			holder = new ImageTextHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.order_track_icon);
			holder.title = (TextView) convertView.findViewById(R.id.order_track_title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.order_track_subtitle);
			convertView.setTag(holder);
		} else {
			holder = (ImageTextHolder) convertView.getTag();
		}
		// Both branches set the icon and both text colors, since a recycled former row 0 would
		// otherwise stay red.
		if(position == 0) { // 首个（最近）步骤设置颜色
			holder.icon.setImageResource(R.drawable.shape_oval_red);
			holder.title.setTextColor(context.getResources().getColorStateList(R.color.text_red));
			holder.subtitle.setTextColor(context.getResources().getColorStateList(R.color.text_red));
		} else {
			holder.icon.setImageResource(R.drawable.shape_oval_grey);
			holder.title.setTextColor(context.getResources().getColorStateList(R.color.text_grey));
			holder.subtitle.setTextColor(context.getResources().getColorStateList(R.color.text_grey));
		}
		// The title carries the step's time, and the subtitle carries its context text.
		holder.title.setText(steps.get(position).getTime());
		holder.subtitle.setText(steps.get(position).getContext());
		return convertView;
	}

}
