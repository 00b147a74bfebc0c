/*
 * Opens the order tracking screen for the order shown on the detail screen, passing its order id,
 * courier number and bill number in a bundle with request code 0.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import cn.com.lordavo.pinweicn.activity.DelingsRecordOrderDetailActivity;
import cn.com.lordavo.pinweicn.activity.OrderTrackActivity;

public class OrderTrackClickListener implements View.OnClickListener {
	final DelingsRecordOrderDetailActivity activity;
	
	public OrderTrackClickListener(DelingsRecordOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 查看物流
		Bundle bundle = new Bundle();
		bundle.putString("orderId", activity.orderDetail.getDetailOrderId());
		// The courier number is stored under "ExpressCompany" and the bill number under
		// "ExpressOrderId", so the receiving screen must read these same keys.
		bundle.putString("ExpressCompany", activity.orderDetail.getCourierNo());
		bundle.putString("ExpressOrderId", activity.orderDetail.getBillNo());
		DelingsRecordOrderDetailActivity.openActivity(activity, OrderTrackActivity.class, bundle,
				0);
	}
}
