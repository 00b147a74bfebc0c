package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Drop-down list of the saved cards on the card-pay screen. Tapping a row sends message 101 with
 * the card as obj; tapping its delete image sends message 201 with the row under "delIndex".
 */
public class HistoryAdapter extends BaseAdapter {

	private final Context context;
	private final Handler handler;
	private final List<ImageEntry> cards;

	public HistoryAdapter(Context context, Handler handler, List<ImageEntry> cards) {
		this.context = context;
		this.handler = handler;
		this.cards = cards;
	}

	@Override
	public int getCount() {
		return cards == null ? 0 : cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutResId(
					ResourceIds.LayoutRes.bankNumViewLayout, context), parent, false);
		}
		final ImageEntry entry = cards.get(position);
		TextView numberText = (TextView) convertView.findViewById(ResourceUtils.getIdResId(
				ResourceIds.IdRes.bankNumViewNumText, context));
		// Same text as the pay screen puts into its card field for a picked card.
		numberText.setText(entry.getThumbUrl() + " "
				+ CardFormatter.formatCardNumber(entry.getBigUrl()) + " ("
				+ entry.getUrl() + ")");
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendMessage(handler.obtainMessage(101, entry));
			}
		});
		convertView.findViewById(ResourceUtils.getIdResId(
				ResourceIds.IdRes.bankNumViewDeleteImage, context)).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Message msg = handler.obtainMessage(201);
						Bundle data = new Bundle();
						data.putInt("delIndex", position);
						msg.setData(data);
						handler.sendMessage(msg);
					}
				});
		return convertView;
	}
}
