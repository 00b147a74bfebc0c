/*
 * Handles the confirm button of a delete dialog by posting a delete-detail request for one order
 * row. The row is fixed when the listener is built, and the response handler later removes that
 * same map from the list on success.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.DelingsRecordActivity;

import java.util.HashMap;

/**
 * Sends the delete request for the row captured when the dialog was built.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
	
    final DelingsRecordActivity activity;
	private final HashMap<String, String> item;

    public DeleteConfirmListener(DelingsRecordActivity activity, int position) {
        this.activity = activity;
        // The map is looked up now, not at click time, so the request and the later removal target
        // the row shown when the dialog opened, even if the list changes meanwhile.
        this.item = activity.orderList.get(position);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sends the user id, the row's orderDetailId, the phone number and the current flag, and
        // passes the captured row on to the response handler.
        DelingsRecordActivity.getHttpClient(activity).request(DelingsRecordActivity.getContext(activity),
        		"order/delDetail.action",
                PinweiApi.buildDelDetailRequest(DelingsRecordActivity.getUserInfo(activity).getUserId(),
                		item.get("orderDetailId"),
                		DelingsRecordActivity.getUserInfo(activity).getPhoneNumber(),
                        String.valueOf(activity.flag)),
                        new DeleteResponseCallback(this, item));
    }
}
