/*
 * Click handler bound to one order row; at click time it sends that order's detail ID, courier
 * number and bill number, the bill number as the third argument, to onViewLogistics.
 */
package unnamed;

import android.view.View;

/*package*/ class LogisticsClickListener implements View.OnClickListener {

	final OrderDetailAdapter2 owner;

	private final int position;

	LogisticsClickListener(OrderDetailAdapter2 owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.listener.onViewLogistics(owner.orders.get(position).getOrderDetailId(), owner.orders.get(position).getCourierNo(), owner.orders.get(position).getBillNo());
	}
}
