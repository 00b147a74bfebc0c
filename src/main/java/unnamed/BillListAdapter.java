/*
 * Lists bill entities by company name, one text view per row. getView inflates a row only when
 * none is recycled and caches the text view in a BillViewHolder set as the tag. It rebinds the
 * name on every call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.entity.BillDetailEntity;

import java.util.List;

public class BillListAdapter extends BaseAdapter{

	private Context context;
	/**
	 * May be null; getCount then returns zero, so the list never asks for a row.
	 */
	private List<BillDetailEntity> bills;
	
	public BillListAdapter(Context context, List<BillDetailEntity> bills){
		this.context = context;
		this.bills = bills;
	}
	
	@Override
	public int getCount() {
		return bills == null ? 0 : bills.size();
	}

	@Override
	public Object getItem(int position) {
		return bills.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BillViewHolder holder ;
		if(null == convertView){
			convertView = View.inflate(context, 2130903127, null);
			holder = new BillViewHolder();
			holder.companyName = (TextView)convertView.findViewById(2131362323);
			convertView.setTag(holder);
		}else {
			holder = (BillViewHolder)convertView.getTag();
		}
		
		holder.companyName.setText(bills.get(position).getCompanyName());
		
		return convertView;
	}

}
