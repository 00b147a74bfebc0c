/*
 * Pull-to-refresh on the address screen asks the activity to reload the address list.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.com.lordavo.pinweicn.activity.Pc_MyAddressListActivity;

public class AddressRefreshListener implements
        SwipeRefreshLayout.OnRefreshListener {
    final Pc_MyAddressListActivity activity;


    public AddressRefreshListener(Pc_MyAddressListActivity pc_myaddresslistactivity) {
        activity = pc_myaddresslistactivity;
    }

    @Override
    public void onRefresh() {
        activity.loadAddressList();
    }
}
