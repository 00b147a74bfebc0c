/*
 * Parses the delete-detail response and, on the success code, removes the captured row from the
 * list and refreshes the adapter. If that leaves the list empty, the first page is fetched again;
 * any other code shows the response description as a toast.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.DelingsRecordActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

import java.util.HashMap;

class DeleteResponseCallback extends SessionResponseHandler{
	final DeleteConfirmListener clickListener;
	private final HashMap<String, String> item;

    DeleteResponseCallback(DeleteConfirmListener clickListener, HashMap<String, String> item) {
        this.clickListener = clickListener;
        this.item = item;
    }

    @Override
    public void handleBody(String response) {
    	BaseResponse baseResponse = PinweiApi.parseBaseResponse(response);
        // Comparing from the literal side means a null response code simply counts as failure.
        if ("00000000".equals(baseResponse.getRespCode())) {
            // The stored row is removed only on the success code. Any other code leaves the
            // list unchanged.
            clickListener.activity.orderList.remove(item);
            DelingsRecordActivity.getAdapter(clickListener.activity).notifyDataSetChanged();
            // For example, deleting the only remaining row drops the size from 1 to 0, which
            // triggers loadOrders(0).
            if (clickListener.activity.orderList.size() < 1){
                clickListener.activity.loadOrders(0);
            }
        } else {
            ToastUtil.show(DelingsRecordActivity.getContext(clickListener.activity), baseResponse.getRespDesc());
        }
    }
}
