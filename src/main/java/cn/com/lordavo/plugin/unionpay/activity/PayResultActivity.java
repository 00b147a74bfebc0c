/*
 * Shows the closing screen of a flow from global Configure state. For tradeType "01" with order
 * info, it lists the order id, merchant and amount, and respCode "1020" switches it to the
 * processing icon and text. For "02" it shows the bank message passed in the intent. The done
 * button returns "0000" through finishWithResult, and a first back press gets no default handling.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordavo.plugin.unionpay.system.Configure;

import unnamed.CardFormatter;
import unnamed.ResourceIds;
import unnamed.ResourceUtils;

public class PayResultActivity extends BaseActivity {
	private Button doneButton;
	private TextView orderIdText, merchantNameText, amountText, bankCardAmountText;
	private RelativeLayout merchantNameLayout, orderIdLayout, amountLayout, bankCardAmountLayout;
	private LinearLayout processingLayout;
	private ImageView cardMsgImage;
	private TextView cardMsgText;
	/**
	 * Read from the intent and shown only in the "02" branch.
	 */
	private String bankMsg;

	@Override
	protected void initViews() {
		processingLayout = (LinearLayout) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.paySuccessProcessingLayout, this));
		cardMsgImage = (ImageView) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.paySuccessCardMsgImage, this));
		cardMsgText = (TextView) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.paySuccessCardMsgText, this));
		cardMsgText.setText(ResourceUtils.getStringResId(ResourceIds.StringRes.paySuccessText, this));
		doneButton = (Button) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.paySuccessDoneButton, this));
		doneButton.setOnClickListener(PayResultActivity.this);
		merchantNameText = (TextView) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.paySuccessMerchantNameText, this));
		amountText = (TextView) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.paySuccessAmountText, this));
		bankCardAmountText = (TextView) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.paySuccessBankCardAmountText, this));
		bankCardAmountLayout = (RelativeLayout) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.paySuccessBankCardAmountLayout, this));
		merchantNameLayout = (RelativeLayout) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.paySuccessMerchantNameLayout, this));
		amountLayout = (RelativeLayout) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.paySuccessAmountLayout, this));
		orderIdText = (TextView) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.paySuccessOrderIdText, this));
		orderIdLayout = (RelativeLayout) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.paySuccessOrderIdLayout, this));
		
	}

	@Override
	protected void prepareData(Bundle savedInstanceState) {
		bankMsg = getIntent().getStringExtra("bankMsg");
		
	}
	
	@Override
	protected void bindEvents() {
		// The processing area starts hidden, and only the "1020" case shows it again.
		processingLayout.setVisibility(View.GONE);
		titleView.setVisibility(View.GONE);
		
		// tradeType is dereferenced in both conditions, so it must be non-null. "01" without order
		// info and any value other than "01" or "02" leave the layout defaults apart from the
		// hidden title and processing area.
		if (Configure.orderInfo != null && Configure.tradeType.equals("01")) {
			orderIdLayout.setVisibility(View.VISIBLE);
			bankCardAmountLayout.setVisibility(View.GONE);
			merchantNameLayout.setVisibility(View.VISIBLE);
			amountLayout.setVisibility(View.VISIBLE);
			
			orderIdText.setText(Configure.orderInfo.getMerchantOrderId()); // 订单号
			merchantNameText.setText(Configure.orderInfo.getMerchantName());
			amountText.setText(CardFormatter.formatAmount(Configure.orderInfo.getMerchantOrderAmt()) + getResources().getString(ResourceUtils.getStringResId(ResourceIds.StringRes.yuanText, this)));
			
			// For example, respCode "1020" shows the treatment icon and processing text, and any
			// other code, including null, shows the success icon and text.
			if ("1020".equals(Configure.orderInfo.getRespCode())) {
				processingLayout.setVisibility(View.VISIBLE);
				cardMsgImage.setImageResource(ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.payTreatmentIcon, PayResultActivity.this));
				cardMsgText.setText(ResourceUtils.getStringResId(ResourceIds.StringRes.paySuccessProcessingText, this));
			} else {
				cardMsgImage.setImageResource(ResourceUtils.getDrawableResId(ResourceIds.DrawableRes.paySuccessfulPageIcon, PayResultActivity.this));
				cardMsgText.setText(ResourceUtils.getStringResId(ResourceIds.StringRes.paySuccessText, this));
			}
			
		} else if (Configure.tradeType.equals("02")) {
			orderIdLayout.setVisibility(View.GONE);
			bankCardAmountLayout.setVisibility(View.VISIBLE);
			processingLayout.setVisibility(View.GONE);
			merchantNameLayout.setVisibility(View.GONE);
			amountLayout.setVisibility(View.GONE);
			
			cardMsgText.setText(ResourceUtils.getStringResId(ResourceIds.StringRes.paySuccessBindCardText, this));
			bankCardAmountText.setText(bankMsg);
		}
	}

	@Override
	protected String getLayoutName() {
		return ResourceIds.LayoutRes.payResultActivityLayout;
	}

	@Override
	public void onClick(View v) {
		if (v == doneButton) {
			// "0000" is the result handed back when the user finishes here.
			finishWithResult("0000");
		}else {
			super.onClick(v);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false for the first back press without calling super skips the default back
		// handling; repeats of a held key still reach super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

}
