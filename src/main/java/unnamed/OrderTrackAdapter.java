/*
 * Renders order tracking steps as a vertical timeline, with each row showing its time, its
 * description and connector lines above and below its icon. Row 0 is drawn as the current step in
 * green with no connectors, row 1 starts the visible line, and the last row ends it. Each holder
 * keeps the icon and text colours the layout had at inflation, and every bind first restores them,
 * so recycled rows drop the green styling of row 0.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.OrderTrackDetailEntity;

import java.util.List;

/**
 * 订单跟踪列表适配器
 * 
 */
public class OrderTrackAdapter extends BaseAdapter {
    private Context context;
    private List<OrderTrackDetailEntity> trackList;

    public OrderTrackAdapter(Context context,
            List<OrderTrackDetailEntity> trackList) {
        this.context = context;
        this.trackList = trackList;
    }

    @Override
    public int getCount() {
        return trackList == null ? 0 : trackList.size();
    }

    @Override
    public Object getItem(int position) {
        return trackList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrackHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.f_order_track_item, null);
            holder = new TrackHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.order_track_item_icon);
            holder.timeView = (TextView) convertView.findViewById(R.id.order_track_item_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.order_track_item_content);
            holder.topLine = convertView.findViewById(R.id.order_track_item_lien_top);
            holder.bottomLine = convertView.findViewById(R.id.order_track_item_lien_bottom);
            // Defaults are captured once, before any styling, so they hold the layout's own values
            // and can be reapplied on every later bind.
            holder.defaultIcon = holder.iconView.getDrawable();
            holder.defaultTimeColors = holder.timeView.getTextColors();
            holder.defaultContentColors = holder.contentView.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (TrackHolder) convertView.getTag();
        }
        
        // Restoring the defaults before branching is what lets rows 1 and later leave the icon and
        // colours untouched; without it, a view reused from row 0 would stay green.
        holder.iconView.setImageDrawable(holder.defaultIcon);
        holder.timeView.setTextColor(holder.defaultTimeColors);
        holder.contentView.setTextColor(holder.defaultContentColors);
        if(position == 0) {
            holder.iconView.setImageResource(R.drawable.order_track_green_round);
            holder.timeView.setTextColor(context.getResources().getColorStateList(R.color.app_green));
            holder.contentView.setTextColor(context.getResources().getColorStateList(R.color.app_green));
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
        	// Row 1 hides its top line so that no connector runs up to row 0. Its bottom line
        	// shows only if more rows follow: with two steps both lines are hidden, and with three
        	// the bottom one is shown.
        	holder.topLine.setVisibility(View.INVISIBLE);
        	holder.bottomLine.setVisibility(position == trackList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        } else {

			if (trackList.size() < 1) {
				holder.topLine.setVisibility(View.VISIBLE);
				holder.bottomLine.setVisibility(View.VISIBLE);
			} else {
				// The last row draws only its top line, which ends the timeline, while middle rows
				// draw both. With three steps, row 2 shows its top line but not its bottom one.
				if (position == trackList.size() - 1) {
					holder.topLine.setVisibility(View.VISIBLE);
					holder.bottomLine.setVisibility(View.INVISIBLE);
				} else {
					holder.topLine.setVisibility(View.VISIBLE);
					holder.bottomLine.setVisibility(View.VISIBLE);
				}

			}
        }
        holder.timeView.setText(trackList.get(position).getTime());
        holder.contentView.setText(trackList.get(position).getContext());
        return convertView;
    }

    static class TrackHolder {
        public ImageView iconView;
        public TextView timeView;
        public TextView contentView;
        public View topLine;
        public View bottomLine;
        public Drawable defaultIcon;
        public ColorStateList defaultTimeColors;
        public ColorStateList defaultContentColors;
    }
}
