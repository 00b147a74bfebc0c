/*
 * Renders address entities as list rows showing receiver, phone, and area joined with detail. The
 * list is kept by reference, so the count, the items and the row text follow its current contents.
 * getView inflates a row only when no recycled view is passed in, and it caches the three text
 * views in a holder that it sets as the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.AddressDetailEntity;

import java.util.List;

/**
 * 地址列表适配器
 *
 */
public class AddressAdapter extends BaseAdapter{
	private Context context;
	private List<AddressDetailEntity> addresses;
	
	public AddressAdapter(Context context, List<AddressDetailEntity> addresses) {
		this.context = context;
		this.addresses = addresses;
	}

	/**
	 * Returns the entity at index i straight from the list; an out-of-range index or a null list
	 * throws.
	 */
	public AddressDetailEntity getEntity (int i) {
		return addresses.get(i);
	}
	
	@Override
	public int getCount() {
		return addresses == null ? 0 : addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressHolder holder;
		if(convertView == null) {
			convertView = View.inflate(context, R.layout.f_address_item, null);
			holder = new AddressHolder();
			holder.receiverView = (TextView)convertView.findViewById(R.id.address_item_receiver);
			holder.addressView = (TextView)convertView.findViewById(R.id.address_item_address);
			holder.phoneView = (TextView)convertView.findViewById(R.id.address_item_phone);
			convertView.setTag(holder);
		} else {
			holder = (AddressHolder)convertView.getTag();
		}
		
		holder.receiverView.setText(addresses.get(position).getReceiver());
		holder.phoneView.setText(addresses.get(position).getPhoneNo());
		// Area and detail are joined with one space, so area "X" and detail "12" show as "X 12".
		holder.addressView.setText(addresses.get(position).getArea() + " " + addresses.get(position).getDetail());
		
		return convertView;
	}
	
	static class AddressHolder {
		public TextView receiverView;
		public TextView phoneView;
		public TextView addressView;
	}
}
