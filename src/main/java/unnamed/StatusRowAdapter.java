package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the supported-banks screen: the bank name and two read-only boxes telling whether the
 * bank takes credit cards (value) and debit cards (code), flag "1" meaning yes. Card binding
 * (orderType "02") takes debit cards only, so its rows show no credit box.
 */
public class StatusRowAdapter extends BaseAdapter {

	private final Context context;
	private final List<NameValue> banks;
	private final String orderType;

	public StatusRowAdapter(Context context, List<NameValue> banks, String orderType) {
		this.context = context;
		this.banks = banks;
		this.orderType = orderType;
	}

	@Override
	public int getCount() {
		return banks == null ? 0 : banks.size();
	}

	@Override
	public Object getItem(int position) {
		return banks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutResId(
					ResourceIds.LayoutRes.supportCardAdapterItemLayout, context), parent, false);
		}
		NameValue bank = banks.get(position);
		TextView nameText = (TextView) convertView.findViewById(ResourceUtils.getIdResId(
				ResourceIds.IdRes.supportBankNameText, context));
		CheckBox creditBox = (CheckBox) convertView.findViewById(ResourceUtils.getIdResId(
				ResourceIds.IdRes.supportCreditCardCheckBox, context));
		CheckBox debitBox = (CheckBox) convertView.findViewById(ResourceUtils.getIdResId(
				ResourceIds.IdRes.supportDebitCardCheckBox, context));
		nameText.setText(bank.getName());
		creditBox.setEnabled(false);
		creditBox.setChecked("1".equals(bank.getValue()));
		creditBox.setVisibility("02".equals(orderType) ? View.INVISIBLE : View.VISIBLE);
		debitBox.setEnabled(false);
		debitBox.setChecked("1".equals(bank.getCode()));
		return convertView;
	}
}
