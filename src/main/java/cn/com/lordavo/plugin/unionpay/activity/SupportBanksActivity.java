/*
 * Lists the banks supported for the orderType given in the intent, either from a list restored
 * from the bundle or from a queryBank request. The parsed NameValueList is kept so
 * onSaveInstanceState can store it. Only a "0000" reply fills the list; any other reply shows its
 * description and drops the result.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import unnamed.BankListParser;
import unnamed.MessageUtil;
import unnamed.NameValue;
import unnamed.NameValueList;
import unnamed.ResourceIds;
import unnamed.ResourceUtils;
import unnamed.StatusRowAdapter;
import unnamed.XmlRequests;

public class SupportBanksActivity extends BaseActivity {
	private TextView supportDebitCardText, supportCardTipText;
	private ListView supportCardMsgListView;
	
	private StatusRowAdapter adapter;
	private List<NameValue> banks;
	private NameValueList bankListResult = null;
	/**
	 * Set from the intent in prepareData; initViews calls equals on it, so it must be non-null by
	 * then.
	 */
	String orderType;
	
	@Override
	protected void initViews() {
		titleView.setText(ResourceUtils.getStringResId(ResourceIds.StringRes.supportBankCardTypeText, SupportBanksActivity.this));
		supportCardMsgListView = (ListView) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.supportCardMsgListView, this));
		supportDebitCardText = (TextView) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.supportDebitCardText, this));
		supportCardTipText = (TextView) findViewById(ResourceUtils.getIdResId(ResourceIds.IdRes.supportCardTipText, this));
		
		// "02" hides the tip but keeps its space; any other value shows it.
		if (orderType.equals("02")) {
			supportCardTipText.setVisibility(View.INVISIBLE);
		} else {
			supportCardTipText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onTaskSuccess(int requestCode, String responseStr) {
		super.onTaskSuccess(requestCode, responseStr);
		bankListResult = new BankListParser().parse(responseStr);
		// A null parse result changes nothing and shows no message.
		if (bankListResult != null) {
			if ("0000".equals(bankListResult.getRespCode())) {
				banks = bankListResult.getItems();
				
				adapter = new StatusRowAdapter(SupportBanksActivity.this, banks, orderType);
				supportCardMsgListView.setAdapter(adapter);
			} else  {
				MessageUtil.showMessage(bankListResult.getRespDesc(), SupportBanksActivity.this);
				// Cleared so a failed reply is not written into the saved state.
				bankListResult = null;
				return;
			}
		}
	}

	@Override
	protected void prepareData(Bundle savedInstanceState) {
		orderType = getIntent().getStringExtra("orderType");
		
		if (savedInstanceState != null) {
			bankListResult = (NameValueList) savedInstanceState.getSerializable("SUPPORT_CARD_LIST_FLAG");
			if (bankListResult != null) {
				banks = bankListResult.getItems();
			}
		}
		
	}
	
	@Override
	protected void bindEvents() {
		// A restored result skips the network call; otherwise the reply arrives in onTaskSuccess.
		if (bankListResult != null) {
			adapter = new StatusRowAdapter(SupportBanksActivity.this, banks, orderType);
			supportCardMsgListView.setAdapter(adapter);
		} else {
			currentTask = new RequestTask();
			currentTask.execute("user/queryBank.action", XmlRequests.queryBank(orderType));
		}
	}

	@Override
	protected String getLayoutName() {
		return ResourceIds.LayoutRes.supportCardActivityLayout;
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putSerializable("SUPPORT_CARD_LIST_FLAG", bankListResult);
	}
	
}
