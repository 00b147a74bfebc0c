/*
 * Confirm handler for deleting one invoice. It posts the delete request with the user id, the
 * invoice id at the stored position and the phone number. DeleteBillCallback then removes that row
 * on success.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.Pc_MyBillListActivity;

public class BillDeleteConfirmListener implements DialogInterface.OnClickListener {
	final Pc_MyBillListActivity activity;
	private final int position;

	public BillDeleteConfirmListener(Pc_MyBillListActivity pc_mybilllistactivity, int i) {
		activity = pc_mybilllistactivity;
		// position is read from billList at click time, so it must still index the same invoice
		// when the dialog is confirmed.
		position = i;
	}

	public void onClick(DialogInterface dialog, int which) {
		Pc_MyBillListActivity.getHttpClient(activity).request(Pc_MyBillListActivity.getContext(activity), "invoice/delMyInvoice.action",
				PinweiApi.buildDelMyInvoiceRequest(Pc_MyBillListActivity.getLoginInfo(activity).getUserId(),
						activity.billList.get(position).getInvoiceId(), Pc_MyBillListActivity.getLoginInfo(activity).getPhoneNumber()),
						new DeleteBillCallback(this, position));
	}
}
