/*
 * Long-pressing an address row asks the list activity to show its delete dialog for that position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.Pc_MyAddressListActivity;

public class AddressItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final Pc_MyAddressListActivity activity;

	public AddressItemLongClickListener(
			Pc_MyAddressListActivity pc_myaddresslistactivity) {
		activity = pc_myaddresslistactivity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int position, long rowid) {
		activity.showDeleteDialog(position);
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
