/*
 * Tapping an invoice row does one of two things. In select mode it returns the row's company name
 * to the caller and closes the screen. Otherwise it opens the invoice editor for that row under
 * request code 1003.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.Pc_AddBillActivity;
import cn.com.lordavo.pinweicn.activity.Pc_MyBillListActivity;
import cn.com.lordavo.pinweicn.entity.BillDetailEntity;

public class BillItemClickListener implements AdapterView.OnItemClickListener {
	final Pc_MyBillListActivity activity;


	public BillItemClickListener(Pc_MyBillListActivity pc_mybilllistactivity) {
		activity = pc_mybilllistactivity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// Items are cast to BillDetailEntity, so the adapter must hold only that type.
		BillDetailEntity billDetailEntity = (BillDetailEntity) adapterview.getItemAtPosition(i);
		if (Pc_MyBillListActivity.isSelectMode(activity)) {
			Intent intent = new Intent();
			intent.putExtra("companyName", billDetailEntity.getCompanyName());
			// -1 is the value of Activity.RESULT_OK.
			activity.setResult(-1, intent);
			activity.finish();
		} else {
			Bundle bundle = new Bundle();
			// The editor receives both the invoice id and the company name of the tapped entry.
			bundle.putString("invoiceId", billDetailEntity.getInvoiceId());
			bundle.putString("companyName", billDetailEntity.getCompanyName());
			Pc_MyBillListActivity.openActivityForResult(activity, Pc_AddBillActivity.class, bundle, 1003);
		}
	}
}
