/*
 * Implements every OrderActionListener callback as an empty body, so code holding it can call any
 * of them with no effect.
 */
package unnamed;

/*package*/ class NoOpOrderActionListener implements OrderActionListener {

	final OrderDetailAdapter2 owner;

	NoOpOrderActionListener(OrderDetailAdapter2 owner) {
		this.owner = owner;
	}

	@Override
	public void onApplyReturn(String orderDetailId, String billNo) {
		// no op
	}

	@Override
	public void onViewLogistics(String orderDetailId, String courierNo, String is_pick) {
		// no op
	}

	@Override
	public void onRefundDetail(String refundType, String refundDetailStatus, String orderDetailId) {
		// no op
	}

}
