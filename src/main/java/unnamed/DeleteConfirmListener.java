package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.DelingsRecordActivity;

/**
 * Sends the delete request for the row at the position captured when the dialog was built.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
	
    final DelingsRecordActivity activity;
	private final int position;

    public DeleteConfirmListener(DelingsRecordActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row is identified by its orderDetailId, and the activity type is sent as a string.
        DelingsRecordActivity.getHttpClient(activity).request(DelingsRecordActivity.getContext(activity),
        		"order/delDetail.action",
                PinweiApi.buildDelDetailRequest(DelingsRecordActivity.getUserInfo(activity).getUserId(),
                		activity.orderList.get(position).get("orderDetailId"),
                		DelingsRecordActivity.getUserInfo(activity).getPhoneNumber(),
                        String.valueOf(activity.flag)),
                        new DeleteResponseCallback(this, position));
    }
}
