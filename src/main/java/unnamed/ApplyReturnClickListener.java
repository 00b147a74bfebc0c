/*
 * Click handler bound to one order row; at click time it reads that row's order detail ID and bill
 * number from the owner's orders and sends both to onApplyReturn.
 */
package unnamed;

import android.view.View;

/*package*/ class ApplyReturnClickListener implements View.OnClickListener {

	final OrderDetailAdapter2 owner;
	
	private final int position;

	ApplyReturnClickListener(OrderDetailAdapter2 owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.listener.onApplyReturn(owner.orders.get(position).getOrderDetailId(), owner.orders.get(position).getBillNo());
	}
}
