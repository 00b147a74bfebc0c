/*
 * Retry handler for the my-orders error prompt. It shows the loading view at once, then starts a
 * mode-0 load that clears and refills orderList.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lordavo.pinweicn.activity.Pc_MyOrderActivity;

public class RetryClickListener3 implements OnClickListener {
  final Pc_MyOrderActivity activity;
  RetryClickListener3(Pc_MyOrderActivity activity) {
	  this.activity = activity;
  }
  
	@Override
	public void onClick(View v) {
		Pc_MyOrderActivity.showLoading(activity);
		activity.loadOrders(0);
	}
}
