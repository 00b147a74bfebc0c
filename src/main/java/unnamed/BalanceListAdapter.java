/*
 * Renders balance journal entries as list rows: entry type, formatted date, running balance and a
 * signed, colored change amount. getView inflates a row and caches its views in a
 * BalanceViewHolder only when no recycled row is passed in. It then sets every field on each call,
 * so reused rows carry no old values. The extra layout is shown only when FormatUtil.isNotBlank
 * accepts the entry's getRelevCode value.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.entity.MyBallanceEntity;

import java.util.List;

public class BalanceListAdapter extends BaseAdapter{

	private Context context;
	/**
	 * May be null; getCount then returns zero.
	 */
	private List<MyBallanceEntity> balances;
	
	public BalanceListAdapter(Context context, List<MyBallanceEntity> balances){
		this.context = context;
		this.balances = balances;
	}
	
	@Override
	public int getCount() {
		return balances == null ? 0 : balances.size();
	}

	@Override
	public Object getItem(int position) {
		return balances.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BalanceViewHolder holder ;
		if(null == convertView){
			convertView = View.inflate(context, 2130903133, null);
			holder = new BalanceViewHolder();
			holder.journalTypeText = (TextView)convertView.findViewById(2131362339);
			holder.dateText = (TextView)convertView.findViewById(2131362337);
			holder.amountText = (TextView)convertView.findViewById(2131362340);
			holder.relevLayout = (LinearLayout)convertView.findViewById(2131362341);
			holder.balanceText = (TextView)convertView.findViewById(2131362338);
			convertView.setTag(holder);
		}else {
			holder = (BalanceViewHolder)convertView.getTag();
		}
		
		holder.journalTypeText.setText(balances.get(position).getJorTypeDesc());
		holder.dateText.setText(FormatUtil.formatDate(balances.get(position).getTranDate(), 1));
		holder.balanceText.setText("余额" + FormatUtil.formatAmount(balances.get(position).getBalance()));
		
		// Journal type "1" shows the amount with a minus sign and one color. Any other value,
		// including an empty string, gets a plus sign and the other color. getJournalType must not
		// return null, since equals is called on it.
		if(balances.get(position).getJournalType().equals("1")){
			holder.amountText.setText("-" + FormatUtil.formatAmount(balances.get(position).getChangeAmount()));
			holder.amountText.setTextColor(context.getResources().getColor(2131296287));
		}else{
			holder.amountText.setText("+" + FormatUtil.formatAmount(balances.get(position).getChangeAmount()));
			holder.amountText.setTextColor(context.getResources().getColor(2131296288));
		}
		
		if(FormatUtil.isNotBlank(balances.get(position).getRelevCode())){
			holder.relevLayout.setVisibility(View.VISIBLE);
		}else{
			holder.relevLayout.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
