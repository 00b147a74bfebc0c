/*
 * On a success code it removes the invoice at the stored position, refreshes the adapter, and
 * shows the empty view once no invoices remain. Any other code only toasts the server message.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.Pc_MyBillListActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

class DeleteBillCallback extends SessionResponseHandler {
	final BillDeleteConfirmListener owner;
	private final int position;

	DeleteBillCallback(BillDeleteConfirmListener billdeleteconfirmlistener, int i) {
		owner = billdeleteconfirmlistener;
		position = i;
	}

	public void handleBody(String result) {
		BaseResponse baseResponse = PinweiApi.parseBaseResponse(result);
			if ("00000000".equals(baseResponse.getRespCode())) {
				// Removal relies on position still pointing at the deleted invoice when the
				// response arrives.
				owner.activity.billList.remove(position);
				Pc_MyBillListActivity.getAdapter(owner.activity).notifyDataSetChanged();
				if (owner.activity.billList.size()< 1) {
					Pc_MyBillListActivity.showEmptyView(owner.activity, "发票信息为空，请添加！", null);
				}
			} else{
				ToastUtil.show(Pc_MyBillListActivity.getContext(owner.activity), baseResponse.getRespDesc());
			}
	}
}
