/*
 * Opens the order detail screen for a tapped row of the my-orders list, passing a bundle with
 * myOrder true and that row's order id.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.com.lordavo.pinweicn.activity.Pc_MyOrderActivity;
import cn.com.lordavo.pinweicn.activity.Pc_OrderDetailActivity;

public class OrderItemClickListener implements OnItemClickListener {
  final Pc_MyOrderActivity activity;
  public OrderItemClickListener(Pc_MyOrderActivity activity) {
	  this.activity = activity;
  }
  
	@Override
  	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
  		// Positions with no adapter item are ignored. Other positions index orderList directly.
  		if(parent.getItemAtPosition(position) != null){
  			Bundle bundle = new Bundle();
  			bundle.putBoolean("myOrder", true);
  			bundle.putString("orderId", activity.orderList.get(position).getOrderId());
  			Pc_MyOrderActivity.openActivity(activity, Pc_OrderDetailActivity.class, bundle);
  		}
  	}
}
