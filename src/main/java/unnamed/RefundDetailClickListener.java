/*
 * Click handler bound to one order row; at click time it passes the order's refund type, refund
 * detail status and detail ID to onRefundDetail.
 */
package unnamed;

import android.view.View;

/*package*/ class RefundDetailClickListener implements View.OnClickListener {

	final OrderDetailAdapter2 owner;
	
	private final int position;

	RefundDetailClickListener(OrderDetailAdapter2 owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.listener.onRefundDetail(owner.orders.get(position).getRefundType(), 
				owner.orders.get(position).getRefundDetailStatus(), 
				owner.orders.get(position).getOrderDetailId());
	}
}
