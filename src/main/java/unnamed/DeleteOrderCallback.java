/*
 * Handles the server reply to deleting one order that DeleteOrderClickListener posted from the
 * my-orders list.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.Pc_MyOrderActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

class DeleteOrderCallback extends HttpCallback {
	final DeleteOrderClickListener parent;
	private final int position;
	DeleteOrderCallback(DeleteOrderClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onSuccess(String responseString) {
		BaseResponse entity = PinweiApi.parseBaseResponse(responseString);
		if ("00000000".equals(entity.getRespCode())) {
			// The row removed is the one at the position captured when the delete was requested,
			// and the adapter is refreshed.
			parent.activity.orderList.remove(position);
			Pc_MyOrderActivity.getAdapter(parent.activity).notifyDataSetChanged();
			// Removing the last row starts a mode-0 load, the same call that pull-to-refresh
			// makes.
			if(parent.activity.orderList.size() < 1){
				parent.activity.loadOrders(0);
			}
		} else {
			ToastUtil.showToast(Pc_MyOrderActivity.getContext(parent.activity),
					entity.getRespDesc());
		}
	}
}
