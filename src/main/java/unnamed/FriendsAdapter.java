/*
 * Binds each MyFriendsEntity to a row showing its name, phone and buy count, with an empty count
 * shown as 1. The minus and plus buttons forward "decrease" or "increase" with a count of 0
 * through notifyAction. Tapping the count opens a number dialog, and an accepted value is
 * forwarded as "click". Nothing here writes a count back to the entity, so the row changes only if
 * the listener updates the list and refreshes the adapter.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;

import java.util.List;

/**
 * Rows of the chosen receivers, each with a buy count that can be lowered, raised or typed in.
 * The count changes are handed to the ItemActionListener ("decrease", "increase", "click").
 */
public class FriendsAdapter extends BaseAdapter {

	/** Called with the row view, the row position, the action and the typed count ("click"). */
	public interface ItemActionListener {
		/**
		 * count is 0 for "decrease" and "increase", and is the typed value, from 1 to 999, for
		 * "click".
		 */
		void onBuyCountAction(View view, int position, String action, int count);
	}

	private final Context context;
	private final List<MyFriendsEntity> friends;
	private ItemActionListener itemActionListener;

	public FriendsAdapter(Context context, List<MyFriendsEntity> friends) {
		this.context = context;
		this.friends = friends;
	}

	public void setItemActionListener(ItemActionListener itemActionListener) {
		this.itemActionListener = itemActionListener;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list view never asks for a view.
		return friends == null ? 0 : friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position; it is not tied to the friend.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; only a missing one is inflated from the layout.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_friend_check, parent, false);
		}
		// A final reference, so the click listeners below can capture this row and report it back.
		final View row = convertView;
		MyFriendsEntity friend = friends.get(position);
		((TextView) row.findViewById(R.id.friend_name_text)).setText(friend.getFriname());
		((TextView) row.findViewById(R.id.friend_phone_text)).setText(friend.getFriPhoneNo());
		((TextView) row.findViewById(R.id.buy_count_edit)).setText(
				TextUtils.isEmpty(friend.getBuyCount()) ? "1" : friend.getBuyCount());

		// Listeners are set again on every bind, replacing those of an earlier binding, so a
		// recycled row reports its current position.
		row.findViewById(R.id.decrease_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notifyAction(row, position, "decrease", 0);
			}
		});
		row.findViewById(R.id.increase_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notifyAction(row, position, "increase", 0);
			}
		});
		row.findViewById(R.id.buy_count_edit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				askCount(row, position);
			}
		});
		return row;
	}

	/**
	 * With no listener set, taps on the buttons and the dialog result are silently dropped.
	 */
	private void notifyAction(View row, int position, String action, int count) {
		if (itemActionListener != null) {
			itemActionListener.onBuyCountAction(row, position, action, count);
		}
	}

	/** Lets the user type a count; only a whole number of at least 1 is passed on. */
	private void askCount(final View row, final int position) {
		// Number-only input prefilled with the count currently shown in the row, so the dialog
		// starts from the displayed value.
		final EditText input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setText(((TextView) row.findViewById(R.id.buy_count_edit)).getText());
		new AlertDialog.Builder(context)
				.setTitle("购买数量")
				.setView(input)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Trimmed text is accepted only if it has one to three characters, all
						// digits, and a value above 0. For example, "12" sends "click" with 12,
						// while "0", "" and "1000" close the dialog with no callback. Three digits
						// cannot overflow parseInt.
						String text = input.getText().toString().trim();
						if (text.length() > 0 && text.length() < 4 && TextUtils.isDigitsOnly(text)
								&& Integer.parseInt(text) > 0) {
							notifyAction(row, position, "click", Integer.parseInt(text));
						}
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}
}
