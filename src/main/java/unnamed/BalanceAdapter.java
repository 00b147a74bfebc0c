/*
 * Renders balance journal entries as rows with a formatted transaction date, a signed change
 * amount and the resulting balance. Rows are inflated only when no recycled view is supplied, and
 * their text views are cached in a holder on the view tag. All three fields are rewritten on each
 * bind, so recycled rows never keep stale text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.MyBallanceEntity;

import java.util.List;

/**
 * 余额列表适配器
 */
public class BalanceAdapter extends BaseAdapter {
	private Context context;
	private List<MyBallanceEntity> balanceList;

	public BalanceAdapter(Context context, List<MyBallanceEntity> balanceList) {
		this.context = context;
		this.balanceList = balanceList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty; getItem and getView still index it directly.
		return balanceList == null ? 0 : balanceList.size();
	}

	@Override
	public Object getItem(int position) {
		return balanceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BalanceHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.f_balance_item, null);
			holder = new BalanceHolder();
			holder.dateView = (TextView) convertView
					.findViewById(R.id.balance_item_date);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.balance_item_amount);
			holder.balanceView = (TextView) convertView
					.findViewById(R.id.balance_item_now);
			convertView.setTag(holder);
		} else {
			holder = (BalanceHolder) convertView.getTag();
		}

		holder.dateView
				.setText(FormatUtil.formatDate(balanceList.get(position).getTranDate(), 2));
		holder.balanceView.setText("余额 "
				+ FormatUtil.formatAmount(balanceList.get(position).getBalance()));
		// getJournalType() must not be null. Type "1" prints a minus sign and any other value
		// prints a plus, each after the currency sign string. The amount is passed to
		// FormatUtil.formatAmount as is, so the sign comes only from the type.
		if (!balanceList.get(position).getJournalType().equals("1")) {
			holder.amountView.setText(context.getString(R.string.pinwei_rmb_sign)
					+ "+"
					+ FormatUtil.formatAmount(balanceList.get(position).getChangeAmount()));
		} else {
			holder.amountView.setText(context.getString(R.string.pinwei_rmb_sign)
					+ "-"
					+ FormatUtil.formatAmount(balanceList.get(position).getChangeAmount()));
		}
		return convertView;

	}

	static class BalanceHolder {
		public TextView dateView;
		public TextView amountView;
		public TextView balanceView;
	}
}
