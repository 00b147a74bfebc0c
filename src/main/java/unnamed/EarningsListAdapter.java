/*
 * Shows earnings records as rows of date and amount. getView caches the two text views in an
 * EarningsViewHolder on the row's tag and rebinds both on each call. The amount always carries a
 * plus sign and the same color resource that BalanceListAdapter uses for journal types other than
 * "1".
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.entity.MyEarningsEntity;

import java.util.List;

public class EarningsListAdapter extends BaseAdapter{

	private Context context;
	/**
	 * May be null; getCount then reports zero.
	 */
	private List<MyEarningsEntity> earnings;
	
	public EarningsListAdapter(Context context, List<MyEarningsEntity> earnings){
		this.context = context;
		this.earnings = earnings;
	}
	
	@Override
	public int getCount() {
		return earnings == null ? 0 : earnings.size();
	}

	@Override
	public Object getItem(int position) {
		return earnings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EarningsViewHolder holder ;
		if(null == convertView){
			convertView = View.inflate(context, 2130903135, null);
			holder = new EarningsViewHolder();
			holder.dateText = (TextView)convertView.findViewById(2131362345);
			holder.amountText = (TextView)convertView.findViewById(2131362346);
			convertView.setTag(holder);
		}else {
			holder = (EarningsViewHolder)convertView.getTag();
		}
		
		// The date text is set exactly as the entity returns it, unlike BalanceListAdapter, which
		// formats it first.
		holder.dateText.setText(earnings.get(position).getEarningDate());
		holder.amountText.setText("+" + FormatUtil.formatAmount(earnings.get(position).getEarningAmnt()));
		holder.amountText.setTextColor(context.getResources().getColor(2131296288));
		
		return convertView;
	}

}
