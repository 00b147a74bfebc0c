/*
 * Edits one invoice company name and saves it to the server from the header button. An empty
 * invoiceId extra means add mode; otherwise the company name is prefilled and the update endpoint
 * is used. Each save checks the input, builds request parameters from the user id, the invoice
 * text and the phone number, and hands the reply to a callback object that gets this activity and
 * the text.
 */
package cn.com.lordavo.pinweicn.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

import unnamed.PinweiApi;
import unnamed.ToastUtil;
import unnamed.ClickGuard;
import unnamed.EditBillCallback;
import unnamed.AddBillCallback;

/**
 * 
 * 添加/更新发票信息页面
 * 
 */
public class Pc_AddBillActivity extends BaseActivity {

	private LinearLayout invoiceLayout;
	private EditText companyInput;

	/**
	 * Null or empty selects add mode and any other value selects update mode, both in initData and
	 * in onClick.
	 */
	private String invoiceId = null;

	@Override
	protected int getLayoutId() {
		return R.layout.pc_add_bill;
	}

	@Override
	protected void getIntentBundle() {
		invoiceId = getIntent().getStringExtra("invoiceId");
	}

	@Override
	protected void initViews() {
		invoiceLayout = (LinearLayout) findViewById(R.id.pc_my_bill_invoice);
		companyInput = (EditText) findViewById(R.id.pc_my_bill_company);
	}

	@Override
	protected void initEvents() {
	}

	@Override
	public void onClick(View v) {
		// Only the header button is handled. ClickGuard drops a click that follows the previous
		// one too quickly, so a double tap sends one request.
		if (v == mHeaderBtn) {
			if (!ClickGuard.isFastDoubleClick()) {
				if (TextUtils.isEmpty(invoiceId)) {
					this.addInvoice();
				} else {
					this.updateInvoice();
				}
			}
		}
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("添加发票信息");
		mHeaderBtn.setVisibility(View.VISIBLE);
		mHeaderBtn.setText("保存");
		if (!TextUtils.isEmpty(invoiceId)) {
			// Puts the "companyName" extra in the field and moves the cursor to the end of the
			// text.
			companyInput.setText(this.getIntent().getStringExtra("companyName"));
			companyInput.setSelection(companyInput.getText().toString()
					.length());
			mHeaderTv.setText("修改发票信息");
		}
	}

	/**
	 * 添加发票信息
	 */
	private void addInvoice() {
		/* 发票 */
		String invoice = companyInput.getText().toString();
		// The text is checked only while the invoice section is visible. For example, "   " loses
		// its spaces to become "", so a toast shows and nothing is sent. When the section is
		// hidden, an empty invoice is sent instead.
		if (invoiceLayout.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(invoice)
					|| TextUtils.isEmpty(invoice.replaceAll(" ", ""))) {
				ToastUtil.show(this, R.string.my_bill_add_toast);
				return;
			}
		} else {
			invoice = "";
		}

		// AddBillCallback gets the submitted text so it can act on the server reply.
		mClient.request(mActivity, "invoice/addMyInvoice.action",
				PinweiApi.buildAddMyInvoiceRequest(mApplication.getUserId(), invoice,
						mApplication.getPhoneNumber()),
				new AddBillCallback(this, invoice));

	}

	/**
	 * 更新发票信息
	 */
	private void updateInvoice() {
		/* 发票 */
		String invoice = companyInput.getText().toString();
		// Uses the same check as addInvoice: blank or all-space text stops the save while the
		// section is visible.
		if (invoiceLayout.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(invoice)
					|| TextUtils.isEmpty(invoice.replaceAll(" ", ""))) {
				ToastUtil.show(this, R.string.my_bill_add_toast);
				return;
			}
		} else {
			invoice = "";
		}

		// Same as the add request, but it also carries invoiceId so the server changes the
		// existing record.
		mClient.request(mActivity, "invoice/updateMyInvoice.action",
				PinweiApi.buildUpdateMyInvoiceRequest(mApplication.getUserId(), invoiceId, invoice,
						mApplication.getPhoneNumber()),
				new EditBillCallback(this, invoice));

	}
}
