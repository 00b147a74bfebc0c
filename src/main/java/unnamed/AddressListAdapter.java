/*
 * Binds a list of address entities to list rows, showing the receiver on one line and the area
 * plus detail on another. When no recycled row is passed in, getView inflates a new one, looks up
 * its two text views once, and stores them in an AddressViewHolder set as the view tag. A reused
 * row reads them back from the tag instead.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.entity.AddressDetailEntity;

import java.util.List;

public class AddressListAdapter extends BaseAdapter{

	private Context context;
	/**
	 * May be null; getCount then reports zero, but getAddressAt and getItem index the list
	 * directly and still expect it to exist.
	 */
	private List<AddressDetailEntity> addresses;
	
	public AddressListAdapter(Context context,List<AddressDetailEntity> addresses){
		this.context = context;
		this.addresses = addresses;
	}
	
	public AddressDetailEntity getAddressAt(int position){
		return addresses.get(position);
	}
	
	@Override
	public int getCount() {
		return addresses == null ? 0 : addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return getAddressAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder ;
		if(null == convertView){
			convertView = View.inflate(context, 2130903126, null);
			holder = new AddressViewHolder();
			holder.receiverText = (TextView)convertView.findViewById(2131362321);
			holder.detailText = (TextView)convertView.findViewById(2131362322);
			convertView.setTag(holder);
		}else {
			holder = (AddressViewHolder)convertView.getTag();
		}
		
		holder.receiverText.setText(addresses.get(position).getReceiver());
		holder.detailText.setText(addresses.get(position).getArea()+" "+ addresses.get(position).getDetail());
		
		return convertView;
	}

}
