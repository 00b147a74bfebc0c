package unnamed;

/**
 * Callbacks from order detail rows. Arguments are raw entity strings, and billNo is empty for
 * lines not yet picked up.
 */
public interface OrderActionListener {

	/**
	 * 申请退货
	 *
	 * @param detailId 订单详细ID
	 * @param billNo 提货单号
	 */
	public void onApplyReturn(String detailId, String billNo);

	/**
	 * 查看物流
	 * @param orderDetailId 订单详细ID
	 * @param courierNo 物流信息
	 * @param is_pick 提货单号
	 */
	public void onViewLogistics(String orderDetailId, String courierNo, String is_pick);

	/**
	 * 查看退货详细信息
	 * @param refundType 退货类型
	 * @param refundDetailStatus 退货状态
	 * @param orderDetailId 订单详细ID
	 */
	public void onRefundDetail(String refundType, String refundDetailStatus, String orderDetailId);
}
