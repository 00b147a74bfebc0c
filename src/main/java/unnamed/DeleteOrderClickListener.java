/*
 * Dialog button handler that deletes an order. It posts to order/delOrder.action a request built
 * from the current user's id and token and the id of the order at the given list position. The
 * reply goes to DeleteOrderCallback with the same position, so that row can be removed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import cn.com.lordavo.pinweicn.activity.Pc_MyOrderActivity;

public class DeleteOrderClickListener implements OnClickListener {
	private final int position;
	final Pc_MyOrderActivity activity;
	public DeleteOrderClickListener(Pc_MyOrderActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		Pc_MyOrderActivity.getHttpClient(activity).post(Pc_MyOrderActivity.getContext(activity),
				"order/delOrder.action",
				PinweiApi.buildDelOrderRequest(
						Pc_MyOrderActivity.getUserInfo(activity).getUserId(),
						activity.orderList.get(position).getOrderId(),
						Pc_MyOrderActivity.getUserInfo(activity).getToken()),
				new DeleteOrderCallback(this, position));
	}
}
