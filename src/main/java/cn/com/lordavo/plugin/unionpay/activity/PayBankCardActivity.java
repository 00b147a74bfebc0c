/*
 * Lets the user pick a saved card or type a card number, then asks the server for a pay key that
 * decides the next screen. prepareData loads the saved card list and order info from the intent.
 * bindEvents puts the first saved card into the input, shows the merchant and amount, and starts a
 * watcher thread. Submit sends queryPayKey, and onTaskSuccess routes the reply by its bizType and
 * status fields to an opening dialog, VerifyBankCardActivity or PayActivity. The card input's tag
 * holds the chosen ImageEntry and separates the saved-card path from the typed-number path, while
 * the handler takes picks and delete requests from the card popup.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordavo.plugin.unionpay.system.Configure;

import java.util.List;

import unnamed.CardBindParser;
import unnamed.CardFormatter;
import unnamed.HistoryAdapter;
import unnamed.ImageEntry;
import unnamed.Logger;
import unnamed.MessageUtil;
import unnamed.OrderInfo;
import unnamed.PayKey;
import unnamed.PaymentPopup;
import unnamed.PopupViewHolder;
import unnamed.ProductDetail;
import unnamed.ResourceIds;
import unnamed.ResourceUtils;
import unnamed.SaveIdParser;
import unnamed.SecurityUtils;
import unnamed.TradeStatusEntity;
import unnamed.DesUtil;
import unnamed.XmlRequests;

public class PayBankCardActivity extends BaseActivity implements
		android.view.View.OnFocusChangeListener {

	/**
	 * Saved cards from the intent's initEntity; stays null when that extra is absent, yet
	 * bindEvents calls size() on it, and the adapter and the delete path work on this same list.
	 */
	private List<ImageEntry> cardList = null;

	private ImageView dropdownArrow;

	private RelativeLayout bankCardLayout;
	private LinearLayout cardListAnchor;
	private Button openCardButton;
	private TextView amountText, maskedPhoneText;
	private TextView supportBanksLink;
	private EditText cardNumberInput;

	private ImageView dropdownButton;
	private LinearLayout cardViewContainer, agreementLayout;
	private RelativeLayout inputLayout;

	/**
	 * onTaskSuccess compares the request code with this value to send a reply to the delete
	 * branch; a reply with any other code is parsed as a pay-key reply.
	 */
	private final int deleteCardRequest = 103;
	private final int cardListRequest = 102;

	private ListView cardListView = null;
	private LinearLayout cardListContainer = null;
	private PopupViewHolder cardPopup = null;

	private HistoryAdapter cardAdapter = null;
	private CheckBox agreeCheckBox;
	private Button submitButton;
	private TextView aboutLink;

	/**
	 * Position given to deleteCard, removed from cardList only when the delete reply reports
	 * "0000".
	 */
	private int deleteIndex;

	private InputMethodManager inputMethodManager;
	private OrderInfo orderInfo;

	@Override
	protected void initViews() {
		bankCardLayout = (RelativeLayout) findViewById(ResourceUtils
				.getIdResId(ResourceIds.IdRes.loginTitleLayout, this));

		titleView.setText(ResourceUtils.getStringResId(
				ResourceIds.StringRes.phonePayTitle, this));

		cardListAnchor = (LinearLayout) findViewById(ResourceUtils
				.getIdResId(ResourceIds.IdRes.payTypeSwitchOrderMsgLayout,
						this));

		openCardButton = (Button) findViewById(ResourceUtils.getIdResId(
				ResourceIds.IdRes.payTypeSwitchOpenButton, this));

		amountText = (TextView) findViewById(ResourceUtils.getIdResId(
				ResourceIds.IdRes.payTypeSwitchMerchantNameText, this));

		maskedPhoneText = (TextView) findViewById(ResourceUtils.getIdResId(
				ResourceIds.IdRes.payTypeSwitchAmountText, this));

		agreeCheckBox = (CheckBox) findViewById(ResourceUtils.getIdResId(
				ResourceIds.IdRes.rememberCardNoCheckBox, this));

		agreementLayout = (LinearLayout) findViewById(ResourceUtils
				.getIdResId(ResourceIds.IdRes.rememberCardNoLayout, this));

		// Only "01" shows the remember-card box, checked by default; otherwise both views go
		// INVISIBLE and keep their space, and submit still reads the box's checked state into
		// Configure.rememberCard.
		if (Configure.rememberCardFlag != null && Configure.rememberCardFlag.equals("01")) {
			agreementLayout.setVisibility(View.VISIBLE);
			agreeCheckBox.setVisibility(View.VISIBLE);
			agreeCheckBox.setChecked(true);
		} else {
			agreementLayout.setVisibility(View.INVISIBLE);
			agreeCheckBox.setVisibility(View.INVISIBLE);
		}

		inputLayout = (RelativeLayout) findViewById(ResourceUtils
				.getIdResId(ResourceIds.IdRes.payBankCardNumberLayout, this));

		cardNumberInput = (EditText) findViewById(ResourceUtils.getIdResId(
				ResourceIds.IdRes.payBankCardNumberEdit, this));

		dropdownButton = (ImageView) findViewById(ResourceUtils.getIdResId(
				ResourceIds.IdRes.payBankCardNumberMoreImage, this));

		cardViewContainer = (LinearLayout) findViewById(ResourceUtils
				.getIdResId(ResourceIds.IdRes.payBankCardMoreCardLayout, this));

		supportBanksLink = (TextView) findViewById(ResourceUtils.getIdResId(
				ResourceIds.IdRes.paySupportBankCardText, this));
		supportBanksLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		submitButton = (Button) findViewById(ResourceUtils.getIdResId(
				ResourceIds.IdRes.payNextButton, this));

		aboutLink = (TextView) findViewById(ResourceUtils.getIdResId(
				ResourceIds.IdRes.payAboutButton, this));

		// The activity is the click listener for every one of these views, and onClick tells them
		// apart by identity.
		cardNumberInput.setOnFocusChangeListener(this);
		dropdownButton.setOnClickListener(PayBankCardActivity.this);
		cardListAnchor.setOnClickListener(PayBankCardActivity.this);
		openCardButton.setOnClickListener(PayBankCardActivity.this);
		supportBanksLink.setOnClickListener(PayBankCardActivity.this);
		submitButton.setOnClickListener(PayBankCardActivity.this);
		aboutLink.setOnClickListener(PayBankCardActivity.this);

	}

	@Override
	protected void onTaskSuccess(int requestCode, String responseStr) {
		super.onTaskSuccess(requestCode, responseStr);
		TradeStatusEntity result;
		PayKey payKey;
		// Delete replies go through SaveIdParser, all others through CardBindParser; both are
		// judged by getRespCode(), where "0000" is success.
		if (deleteCardRequest == requestCode) {
			result = new SaveIdParser().parse(responseStr);
			if ("0000".equals(result.getRespCode())) {
				// 删除成功
				cardList.remove(deleteIndex);
				// The adapter was built on this same list, so a notify is enough to refresh the
				// popup rows.
				cardAdapter.notifyDataSetChanged();
				// After a removal the input falls back to the new first card; with no cards left
				// the text and tag are cleared, so the next submit takes the typed-number path,
				// and the open popup is closed.
				if (cardList.size() > 0) {
					dropdownButton.setVisibility(View.VISIBLE);
					cardNumberInput.setText(getCardDisplayText(0));
					cardNumberInput.setTag(cardList.get(0));
				} else {
					cardNumberInput.setText("");
					cardNumberInput.setTag(null);
					dropdownButton.setVisibility(View.GONE);

					// 删除卡完左侧PopupWindow消失
					if ((cardPopup != null) && cardPopup.isShowing()) {
						cardPopup.dismiss();
					}
				}

			} else {
				MessageUtil.showMessage(result.getRespDesc(), PayBankCardActivity.this);
			}
			return;
		} else {
			payKey = new CardBindParser().parse(responseStr);
			if ("0000".equals(payKey.getRespCode())) {
				// Clearing isResumed stops the watcher thread from posting 901 until isResumed is
				// set true again.
				isResumed = false;

				// bizType is stored globally before the branching. For example, "02" with
				// payPwdStatus "1" and activateStatus "1" goes straight to PayActivity, while "02"
				// with payPwdStatus "0" opens the dialog with type "02" whatever the activation
				// status; status values other than "0" or "1" do nothing.
				Configure.bizType = payKey.getBizType();
				if (Configure.bizType.equals("01")) {
					if (payKey.getActivateStatus().equals("0")) {
						showOpenCardDialog(payKey, "01");
					} else if (payKey.getActivateStatus().equals("1")) {
						Intent intent = new Intent(
								PayBankCardActivity.this,VerifyBankCardActivity.class);
						intent.putExtra(VerifyBankCardActivity.ORDER_EXTRA_KEY,payKey);
						startActivityForResult(intent, 123);
					}
				} else if (Configure.bizType.equals("02")) {
					if (payKey.getPayPwdStatus().equals("0")) {
						showOpenCardDialog(payKey, "02");
					} else if (payKey.getPayPwdStatus().equals("1")) {
						if (payKey.getActivateStatus().equals("0")) {
							showOpenCardDialog(payKey, "03");
						} else if (payKey.getActivateStatus().equals("1")) {
							Intent intent = new Intent(PayBankCardActivity.this,PayActivity.class);
							intent.putExtra(VerifyBankCardActivity.ORDER_EXTRA_KEY,payKey);
							intent.putExtra("mPageType", "10");
							intent.putExtra("mPage", "1");
							startActivityForResult(intent, 123);
						}
					}
				}
			} else {
				MessageUtil.showMessage(payKey.getRespDesc(), PayBankCardActivity.this);
			}
		}
	}

	@Override
	protected void prepareData(Bundle savedInstanceState) {
		// Leaves cardList unchanged when the intent carries no initEntity.
		if (getIntent().getSerializableExtra("initEntity") != null) {
			ProductDetail initEntity = (ProductDetail) getIntent()
					.getSerializableExtra("initEntity");
			if (initEntity != null) {
				cardList = initEntity.getItems();
			}
		}

		if (getIntent().getSerializableExtra("mOrderInfo") != null) {
			orderInfo = (OrderInfo) getIntent()
					.getSerializableExtra("mOrderInfo");
		}
		
		// On recreation the global order info comes back from the bundle that onSaveInstanceState
		// filled.
		if (savedInstanceState != null) {
			Configure.orderInfo = (OrderInfo) savedInstanceState.getSerializable("ORDER_INFO_FLAG");
		}
	}

	/**
	 * payType is only passed through to CPWebViewActivity; onTaskSuccess calls this with "01",
	 * "02" or "03".
	 */
	public void showOpenCardDialog(final PayKey payKey, final String payType) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				PayBankCardActivity.this);
		builder.setMessage("此卡需要开通银联在线支付");
		builder.setPositiveButton("现在开通", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						String openPayMsg = Configure.serverUrl + "user/openPayOnline.action?"
								+ "pubVersion=" + Configure.pubVersion
								+ "&pluginVersion=" + Configure.pluginVersion + "&data=";

						// Java string concatenation would turn a null saveId into the text "null",
						// so it is replaced by an empty string before it reaches the body and the
						// extra.
						if (payKey.getSaveId() == null) {
							payKey.setSaveId("");
						}

						// Needs Configure.orderInfo to be set. The key=value body is encrypted
						// below before it is sent.
						String requestBody = "merchantId="
								+ payKey.getMerchantId() + "&openOrderId="
								+ payKey.getOpenOrderId() + "&openTime="
								+ payKey.getOpenTime() + "&cardNo="
								+ payKey.getCardNo() + "&saveId="
								+ payKey.getSaveId() + "&merchantOrderId="
								+ Configure.orderInfo.getMerchantOrderId()
								+ "&merchantOrderTime="
								+ Configure.orderInfo.getMerchantOrderTime();

						try {
							// A key is generated on each press, and SecurityUtils turns the key
							// and body into the URL-encoded value appended after "data=". Any
							// exception is only printed, and the dialog is already gone.
							byte[] desKey = DesUtil.generateDesKey();
							String encryptedRequest = SecurityUtils
									.buildUrlEncodedPayload(desKey, requestBody);
							openPayMsg = openPayMsg + encryptedRequest;
							Intent intent = new Intent(PayBankCardActivity.this,
									CPWebViewActivity.class);
							intent.putExtra("saveId", payKey.getSaveId());
							intent.putExtra("merchantId",
									payKey.getMerchantId());
							intent.putExtra("openOrderId",
									payKey.getOpenOrderId());
							intent.putExtra("openTime", payKey.getOpenTime());
							intent.putExtra("cardNo", payKey.getCardNo());
							intent.putExtra("isPwd", payKey.getPayPwdStatus());
							intent.putExtra("payType", payType);
							intent.putExtra("pageType", "101");
							intent.putExtra(
									VerifyBankCardActivity.ORDER_EXTRA_KEY,
									payKey);
							intent.putExtra("url", openPayMsg);
							startActivityForResult(intent, 123);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});
		builder.setNegativeButton("放弃开通",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});
		builder.create().show();
	}

	@Override
	protected void bindEvents() {
		// The popup and adapter must exist before the first card is shown, because delete and pick
		// messages rely on them.
		initCardPopup();

		// Preselects the first saved card: the tag holds its entry and the text holds its display
		// string.
		if (cardList.size() > 0) {
			dropdownButton.setVisibility(View.VISIBLE);
			cardNumberInput.setText(getCardDisplayText(0));
			cardNumberInput.setTag(cardList.get(0));
		} else {
			dropdownButton.setVisibility(View.GONE);
		}

		if (Configure.orderInfo != null) {
			// amountText gets the merchant name and maskedPhoneText gets the formatted amount plus
			// the yuan suffix; an empty amount leaves that text as it is.
			amountText.setText(Configure.orderInfo.getMerchantName());
			if (!TextUtils.isEmpty(Configure.orderInfo.getMerchantOrderAmt())) {
				maskedPhoneText.setText(CardFormatter.formatAmount(Configure.orderInfo.getMerchantOrderAmt()) + getResources().getString(ResourceUtils.getStringResId(ResourceIds.StringRes.yuanText, this)));
			}
		}

		CardFormatter.formatCardNumberInput(cardNumberInput);
		// The watcher starts last, after the views and texts are set.
		startCardWatcher();
	}

	@Override
	protected String getLayoutName() {
		return ResourceIds.LayoutRes.payBankCardActivityLayout;
	}

	private void queryPayKey(String inputCardNo, String saveId,
			String merchantId) {
		// Built without a request code, so onTaskSuccess parses the reply with CardBindParser. The
		// empty third argument is passed to queryPayKey as it stands.
		currentTask = new RequestTask();
		currentTask.execute("user/queryPayKey.action", XmlRequests.queryPayKey(
				Configure.clientId, inputCardNo, "", saveId, merchantId, Configure.orderInfo
						.getMerchantOrderId(), Configure.orderInfo.getMerchantOrderTime()));
	}

	private String getCardDisplayText(int index) {
		// Produces "<thumbUrl> <formatted bigUrl> (<url>)"; handler case 101 builds the same
		// layout for a picked entry.
		return cardList.get(index).getThumbUrl() + " "
				+ CardFormatter.formatCardNumber(cardList.get(index).getBigUrl())
				+ " (" + cardList.get(index).getUrl() + ")";
	}

	private void deleteCard(int i) {
		// Stored so the success reply removes the same position the user confirmed.
		deleteIndex = i;
		currentTask = new RequestTask(deleteCardRequest);
		currentTask.execute("user/delCard.action", XmlRequests.setSaveCardPwd(cardList
				.get(i).getName()));
	}

	private void initCardPopup() {
		// Also called from onRestart, where it replaces the previous popup and adapter.
		cardPopup = new PopupViewHolder(
				PayBankCardActivity.this,
				ResourceUtils.getLayoutResId(
						ResourceIds.LayoutRes.cardListViewLayout,
						PayBankCardActivity.this));
		cardListView = (ListView) cardPopup.findView(ResourceUtils
				.getIdResId(ResourceIds.IdRes.cardListView, this));
		cardListContainer = (LinearLayout) cardPopup.findView(ResourceUtils
				.getIdResId(ResourceIds.IdRes.cardListLayout, this));

		dropdownArrow = (ImageView) cardPopup.findView(ResourceUtils
				.getIdResId(ResourceIds.IdRes.cardListCloseImage, this));

		// The adapter is given the handler, whose cases 101 and 201 take a picked ImageEntry or a
		// delIndex.
		cardAdapter = new HistoryAdapter(PayBankCardActivity.this, handler,cardList);

		dropdownArrow.setOnClickListener(PayBankCardActivity.this);
		cardListView.setAdapter(cardAdapter);
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open card popup; only a press with the popup closed leaves the
		// screen.
		if ((cardPopup != null) && cardPopup.isShowing()) {
			cardPopup.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == supportBanksLink) {
			Intent intent = new Intent(PayBankCardActivity.this,SupportBanksActivity.class);
			intent.putExtra("orderType", "01");
			startActivityForResult(intent, 123);
		} else if (v == openCardButton) {
			new PaymentPopup().show(PayBankCardActivity.this, bankCardLayout);
		} else if (v == this.dropdownButton) {
			cardPopup.showAtLocation(cardListAnchor, Gravity.TOP
					| Gravity.CENTER_HORIZONTAL, 0, 0);
		} else if (v == dropdownArrow) {
			// 关闭
			if (cardPopup.isShowing()) {
				cardPopup.dismiss();
			}
		} else if (v == submitButton) {
			// The checkbox is read on every submit, even when it is invisible.
			if (agreeCheckBox.isChecked()) {
				Configure.rememberCard = "1";
			} else {
				Configure.rememberCard = "0";
			}

			// A tag means a saved card, so its url goes out as the card number and its name as
			// saveId. Without a tag the typed text must be non-empty and pass isValidCardNumber,
			// and it is sent with an empty saveId.
			if (cardNumberInput.getTag() != null) {
				ImageEntry entry = (ImageEntry) cardNumberInput.getTag();
				Configure.orderInfo.setSaveId(entry.getName());
				queryPayKey(entry.getUrl(), entry.getName(),
						Configure.orderInfo.getMerchantId());

			} else {
				Configure.orderInfo.setSaveId("");
				// Removes the spaces added by the input formatting, for example "1234 5678"
				// becomes "12345678".
				String cardNo = cardNumberInput.getText().toString()
						.replace(" ", "");

				if (TextUtils.isEmpty(cardNo)) {
					MessageUtil.showMessage(ResourceUtils.getStringResId(
							ResourceIds.StringRes.cardNullWarning,
							PayBankCardActivity.this),
							PayBankCardActivity.this);
				} else if (!CardFormatter.isValidCardNumber(cardNo)) { // 输入错误，提示弹框
					MessageUtil.showMessage(ResourceUtils.getStringResId(
							ResourceIds.StringRes.cardErrorWarning,
							PayBankCardActivity.this),
							PayBankCardActivity.this);

				} else {
					queryPayKey(cardNo, "", Configure.orderInfo.getMerchantId());
				}
			}

		} else if (v == cardListAnchor) {
			// Does the same as openCardButton.
			new PaymentPopup().show(PayBankCardActivity.this, bankCardLayout);
		} else if (v == aboutLink) {
			startActivityForResult(new Intent(PayBankCardActivity.this,
					AboutActivity.class), 123);
		} else {
			super.onClick(v);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing isActive ends the loop in startCardWatcher.
		isActive = false;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus while the text contains "*" clears the text, the extra card views, the tag
		// and the global saveId, so the user starts typing a new number.
		if ((v == cardNumberInput)) {
			if (hasFocus) {
				if (cardNumberInput.getText().toString().contains("*")) {
					cardNumberInput.setText("");
					cardViewContainer.removeAllViews();
					cardViewContainer.setVisibility(View.GONE);
					cardNumberInput.setTag(null);
					Configure.orderInfo.setSaveId("");
				}
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The input manager is fetched only here, and message 902 is sent only from here, so 902
		// always finds it set.
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// cardList and the popup are rebuilt from the intent extra on every restart.
		if (getIntent().getSerializableExtra("initEntity") != null) {
			ProductDetail initEntity = (ProductDetail) getIntent()
					.getSerializableExtra("initEntity");
			if (initEntity != null) {
				cardList = initEntity.getItems();
			}
		}
		initCardPopup();

		// 延时后隐藏软键盘
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					// Waits 100 ms off the UI thread, then posts 902 so the keyboard is hidden on
					// the handler's thread.
					Thread.sleep(100L);
				} catch (Exception e) {
					Logger.logError("error", e.getMessage());
				}

				handler.sendEmptyMessage(902);
			}
		});
		thread.start();
	}

	/**
	 * Created on the activity's thread, so each case may touch views. 101 shows a picked entry,
	 * 201 asks for confirmation and then deletes, 902 hides the keyboard, and other codes such as
	 * 901 fall to default.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 101:

				ImageEntry entry = (ImageEntry) msg.obj;
				cardNumberInput.setText(entry.getThumbUrl() + " "
						+ CardFormatter.formatCardNumber(entry.getBigUrl()) + " ("
						+ entry.getUrl() + ")");
				cardNumberInput.setTag(entry);

				// Clearing focus means a later tap refocuses the field, and onFocusChange then
				// clears text containing "*".
				cardNumberInput.clearFocus();
				cardPopup.dismiss();
				break;
			case 201:
				// Copied into a final local so the confirm listener can pass it to deleteCard.
				final int delIndex = msg.getData().getInt("delIndex");
				MessageUtil.showConfirmDialog(PayBankCardActivity.this, "删除该卡", true, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						deleteCard(delIndex);
					}
				});
				break;
			
			case 902:
				if (cardNumberInput != null) {
					inputMethodManager.hideSoftInputFromWindow(cardNumberInput.getWindowToken(), 0);
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Saves the global order info so that prepareData can restore it.
		savedInstanceState.putSerializable("ORDER_INFO_FLAG", Configure.orderInfo);
	}

	private void startCardWatcher() {
		// 界面存活期间轮询，条件满足时通知一次
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Loops while isActive is true. Each time the activity is on top and isResumed is
				// true, it sends 901 once and clears isResumed, so the next send waits until
				// isResumed is set again.
				while (isActive) {
					if (MessageUtil.isTopActivity(PayBankCardActivity.this)
							&& isResumed) {
						handler.sendEmptyMessage(901);
						isResumed = false;
					}
				}
			}

		}).start();

	}
}
