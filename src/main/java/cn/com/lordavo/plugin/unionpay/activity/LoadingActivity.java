/*
 * Acts as the plugin's startup screen. It reads the order XML, server type and remember-card flag
 * from the launching Intent's "bundler" extra, then fills the static Configure values. These are
 * the server address, terminal number, versions and keys, which come from ConfigStore and fall
 * back to built-in defaults. It then chains two requests: task 20 (client init) may replace and
 * persist the terminal number, versions and keys, and its success starts task 21 (order check).
 * The order type returned by task 21 chooses the next activity. A parse failure, a request failure
 * or a non-"0000" response shows a dialog that cannot be cancelled, and its confirm button
 * finishes with "9001".
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.plugin.unionpay.system.Configure;

import unnamed.ConfigStore;
import unnamed.MerchantConfigParser;
import unnamed.MerchantInfoParser;
import unnamed.OrderInfo;
import unnamed.ProductDetail;
import unnamed.ResourceIds.IdRes;
import unnamed.ResourceIds.LayoutRes;
import unnamed.ResourceIds.StringRes;
import unnamed.ResourceUtils;
import unnamed.XmlRequests;

public class LoadingActivity extends BaseActivity {
	private ImageView loadingImage;
	private TextView versionText;

	/**
	 * Created in initViews with cancelling disabled, so showErrorDialog must not run before
	 * initViews; each call resets the message and button on this shared builder.
	 */
	private AlertDialog.Builder dialogBuilder;
	/**
	 * Set in prepareData and reset in onResume; task 20's branch with no version data uses it to
	 * pad the loading time.
	 */
	private Long startTime;
	/**
	 * Starts empty so that a missing "xml" value leads to the error dialog in bindEvents.
	 */
	private String orderXml = "";
	/**
	 * Parsed result of task 20, kept so it can be passed to PayBankCardActivity after task 21.
	 */
	private ProductDetail initEntity = null;
	/**
	 * The dialog's only button dismisses it and ends the plugin with result "9001".
	 */
	private void showErrorDialog(String message) {
		
		dialogBuilder.setMessage(message);
		dialogBuilder.setPositiveButton(ResourceUtils.getStringResId(StringRes.confirmText, LoadingActivity.this), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				LoadingActivity.this.finishWithResult("9001");
			}
		});
		dialogBuilder.create().show();
	}
	@Override
	protected void initViews() {
		
		versionText = (TextView)findViewById(ResourceUtils.getIdResId(IdRes.loadingVersionText, LoadingActivity.this));
		this.loadingImage = (ImageView) findViewById(ResourceUtils.getIdResId(IdRes.loadingSliderImage, this));
		// Slides the image horizontally from its own position across one full parent width, with
		// no vertical move, over 2000 ms, repeating forever.
		TranslateAnimation mAnimation = new TranslateAnimation(
			 Animation.RELATIVE_TO_PARENT, 0.0f,  
		     Animation.RELATIVE_TO_PARENT, 1f,  
		     Animation.RELATIVE_TO_PARENT, 0f,
		     Animation.RELATIVE_TO_PARENT, 0f );
		mAnimation.setDuration(2000);
		mAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		mAnimation.setRepeatMode(0);
		mAnimation.setRepeatCount(Animation.INFINITE);
		this.loadingImage.startAnimation(mAnimation);
		
		dialogBuilder = new AlertDialog.Builder(LoadingActivity.this);
		dialogBuilder.setCancelable(false);

	}

	@Override
	protected void bindEvents() {
		String versionString = getResources().getString(ResourceUtils.getStringResId(StringRes.aboutAppVersion, LoadingActivity.this));
		versionText.setText(versionString + "1.1.6");
		// TextUtils.isEmpty covers both null and "", so either one shows the error dialog instead
		// of sending a request.
		if (TextUtils.isEmpty(orderXml)) {
			showErrorDialog(getResources().getString(ResourceUtils.getStringResId(StringRes.xmlErrorWarning, this)));
		} else {
			
			// The parsed order is kept in the static Configure, and the terminal number loaded in
			// prepareData is copied into it before the init request.
			Configure.orderInfo = new MerchantInfoParser().parse(orderXml);
			if (Configure.orderInfo == null) {
				showErrorDialog(getResources().getString(ResourceUtils.getStringResId(StringRes.xmlErrorWarning, this)));
				return;
			}
			Configure.orderInfo.setTerminalNo(Configure.terminalNo);
			// Task id 20 routes the response to the client-init branch of onTaskSuccess.
			currentTask = new RequestTask(20);
			currentTask.execute("user/clientInit.action",
					XmlRequests.pluginInit());
		}
	}

	@Override
	protected String getLayoutName() {
		return LayoutRes.loadingActivityLayout;
	}

	@Override
	protected void prepareData(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			Configure.orderInfo = (OrderInfo) savedInstanceState.getSerializable("ORDER_INFO_FLAG");
		}
		// Needs the "bundler" bundle extra; without it, getBundleExtra returns null and these
		// calls throw.
		orderXml = getIntent().getBundleExtra("bundler").getString("xml");
		// Bundle.getInt yields 0 for a missing key, so no "ServerType" selects case 0 below.
		Configure.serverType = getIntent().getBundleExtra("bundler").getInt("ServerType");
		Configure.rememberCard = getIntent().getBundleExtra("bundler").getString("isRemberCard");
		startTime = System.currentTimeMillis();
		Configure.terminalNo = ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).getValue("terminalNo");
		// A stored value wins over the default given here, and versions default to "1.0.0",
		// "1.0.0" and "0.0.0".
		Configure.pubVersion = ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).getValueOrDefault(ConfigStore.keyPubVersion, "1.0.0");
		Configure.upopPubVersion = ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).getValueOrDefault(ConfigStore.keyUpopPubVersion, "1.0.0");
		Configure.payPadPubVersion = ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).getValueOrDefault(ConfigStore.keyPayPadPubVersion, "0.0.0");
		// server address and fallback public keys depend on the server type
		switch (Configure.serverType) {
		case 0:
			Configure.serverUrl = "http://pre.vendor.example/plugin/";
			Configure.publicKey = ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).getValueOrDefault(ConfigStore.keyPublicKey, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMPtfLTem2hdHuPHcHEYPkY3YWyK+79CmudhkX4DFvLwuNU0az3u0efwId9fO8UyoC+x3h2QrMqtMb506auW6dgsYWue0geXwzHeWIWQYtgW4lTLX4cX+EhEAw8iQO7HoACFtsJmVrB3Hl9oeQzk5CDYoZ4FwP7w1QkDohg66chQIDAQAB");
			Configure.upopPublicKey = ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).getValueOrDefault(ConfigStore.keyUpopPublicKey, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDlQ+VXrCYbCkEUdf2fvxXU7wozHoPnKPiPhKDgFbeEnpZTtM/NY8euM4a6WZ0Bil3OJlE5LrKC27qa0Hqz/ni7u6fwlQHUf63eXiWXwNe8Tb69frGgqqeZS7IAcDbqhq8dTbEhCsZvk4tDRpKAKf15iOyotFnBo08Qi1IE/33FPQIDAQAB");
			Configure.payPadPublicKey = ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).getValueOrDefault(ConfigStore.keyPayPadPublicKey, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMPtfLTem2hdHuPHcHEYPkY3YWyK+79CmudhkX4DFvLwuNU0az3u0efwId9fO8UyoC+x3h2QrMqtMb506auW6dgsYWue0geXwzHeWIWQYtgW4lTLX4cX+EhEAw8iQO7HoACFtsJmVrB3Hl9oeQzk5CDYoZ4FwP7w1QkDohg66chQIDAQAB");
			break;
		case 1:
			Configure.serverUrl = "https://prepay.gateway.example/plugin/";
			Configure.publicKey = ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).getValueOrDefault(ConfigStore.keyPublicKey, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDDAe+mbN9wcZYpn7zaLVSRTG9l9CLtOeaUzWg8lljx86r8OW5/T7xVwbd47uyV1mGvZhAruVnvtbno1DbpLQfrIUat1QaEPvwf3hvOjVqY/PV8dFKKEok6BnG6WqtUbNENQLUAE5BwYD4ijvuV30sWFVxgpX6tA1IEF94b60U9bwIDAQAB");
			Configure.upopPublicKey = ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).getValueOrDefault(ConfigStore.keyUpopPublicKey, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA3cGxf+TInYFGHYhbgbJh8WziDlFwgQ+HMZ+jQjO0N6ozxx/BEaqSVq9ge5l8Ubpc9vU3+nWtdCXDIEnpRDCCdW4ALJZr34Kp/rrhc2n68hXH2Cuqiv2XOskrqNM+t3nsAk26GkUYBbR1ECN8XlkB2lnnqBiJYWCnbNMhcaNegDQwepgoEYwxh0VJncSRGGwnSPIl5oF6nZWawUO04OWJbRflP5xKA+fX7POUfC7Wy+YFjGHdmkRjeETBHwpDCNrl3lvSRRnl4J6mD07IHzL4ro/lXEI3xgfBWxcVjPWukSaManao5s7YD6/IlpoJ20HcB6mmwYvAYIhdD+3nDKM6oQIDAQAB");
			Configure.payPadPublicKey = ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).getValueOrDefault(ConfigStore.keyPayPadPublicKey, "");
			break;
		case 2:
			Configure.serverUrl = "http://test.vendor.example/plugin/";
			Configure.publicKey = ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).getValueOrDefault(ConfigStore.keyPublicKey, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMPtfLTem2hdHuPHcHEYPkY3YWyK+79CmudhkX4DFvLwuNU0az3u0efwId9fO8UyoC+x3h2QrMqtMb506auW6dgsYWue0geXwzHeWIWQYtgW4lTLX4cX+EhEAw8iQO7HoACFtsJmVrB3Hl9oeQzk5CDYoZ4FwP7w1QkDohg66chQIDAQAB");
			Configure.upopPublicKey = ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).getValueOrDefault(ConfigStore.keyUpopPublicKey, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDlQ+VXrCYbCkEUdf2fvxXU7wozHoPnKPiPhKDgFbeEnpZTtM/NY8euM4a6WZ0Bil3OJlE5LrKC27qa0Hqz/ni7u6fwlQHUf63eXiWXwNe8Tb69frGgqqeZS7IAcDbqhq8dTbEhCsZvk4tDRpKAKf15iOyotFnBo08Qi1IE/33FPQIDAQAB");
			Configure.payPadPublicKey = ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).getValueOrDefault(ConfigStore.keyPayPadPublicKey, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMPtfLTem2hdHuPHcHEYPkY3YWyK+79CmudhkX4DFvLwuNU0az3u0efwId9fO8UyoC+x3h2QrMqtMb506auW6dgsYWue0geXwzHeWIWQYtgW4lTLX4cX+EhEAw8iQO7HoACFtsJmVrB3Hl9oeQzk5CDYoZ4FwP7w1QkDohg66chQIDAQAB");
			break;
		default:
			Configure.serverUrl = "http://dev.vendor.example/";
			Configure.publicKey = ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).getValueOrDefault(ConfigStore.keyPublicKey, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMPtfLTem2hdHuPHcHEYPkY3YWyK+79CmudhkX4DFvLwuNU0az3u0efwId9fO8UyoC+x3h2QrMqtMb506auW6dgsYWue0geXwzHeWIWQYtgW4lTLX4cX+EhEAw8iQO7HoACFtsJmVrB3Hl9oeQzk5CDYoZ4FwP7w1QkDohg66chQIDAQAB");
			Configure.upopPublicKey = ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).getValueOrDefault(ConfigStore.keyUpopPublicKey, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDlQ+VXrCYbCkEUdf2fvxXU7wozHoPnKPiPhKDgFbeEnpZTtM/NY8euM4a6WZ0Bil3OJlE5LrKC27qa0Hqz/ni7u6fwlQHUf63eXiWXwNe8Tb69frGgqqeZS7IAcDbqhq8dTbEhCsZvk4tDRpKAKf15iOyotFnBo08Qi1IE/33FPQIDAQAB");
			Configure.payPadPublicKey = ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).getValueOrDefault(ConfigStore.keyPayPadPublicKey, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMPtfLTem2hdHuPHcHEYPkY3YWyK+79CmudhkX4DFvLwuNU0az3u0efwId9fO8UyoC+x3h2QrMqtMb506auW6dgsYWue0geXwzHeWIWQYtgW4lTLX4cX+EhEAw8iQO7HoACFtsJmVrB3Hl9oeQzk5CDYoZ4FwP7w1QkDohg66chQIDAQAB");
			break;
		}
		Configure.serverUrl = Configure.serverUrl(Configure.serverUrl);
	}

	@Override
	protected void onTaskPreExecute(int taskId) {
	}

	@Override
	protected void onTaskCancelled(int taskId) {
	}
	@Override
	protected void onTaskSuccess(int taskId, String response) {
		// Task 20 is client init; its parsed reply can update settings and always leads to task 21
		// unless the parse returns null.
		if (20 == taskId) {
			MerchantConfigParser parser = new MerchantConfigParser();
			initEntity = parser.parse(response);
			if (null != initEntity) {
				// A terminal number from the reply is adopted only when none is stored, and it is
				// persisted so later launches reuse it.
				if (TextUtils.isEmpty(Configure.terminalNo) && !TextUtils.isEmpty(initEntity.getBrand())) {
					Configure.terminalNo = initEntity.getBrand();
					ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).putValue("terminalNo", Configure.terminalNo);
				}
				if (initEntity.getGoodsName() != null && initEntity.getGoodsName().compareTo(Configure.pubVersion) > 0) {
				}
				// Each version/key pair is replaced and persisted only when both values are
				// non-empty: goods name and price update the main pair, stock and sales the upop
				// pair, category and url the pay-pad pair. Example: goods name "1.0.1" with a
				// non-empty price sets pubVersion to "1.0.1".
				if (initEntity.getGoodsName() != null) {
					if (!TextUtils.isEmpty(initEntity.getGoodsPrice()) && !TextUtils.isEmpty(initEntity.getGoodsName())) {
						Configure.pubVersion = initEntity.getGoodsName();
						Configure.publicKey = initEntity.getGoodsPrice();
						ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).putValue(
								ConfigStore.keyPubVersion, Configure.pubVersion);
						ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).putValue(
								ConfigStore.keyPublicKey, Configure.publicKey);
					}
					if (!TextUtils.isEmpty(initEntity.getSales()) && !TextUtils.isEmpty(initEntity.getStock())) {
						Configure.upopPubVersion = initEntity.getStock();
						Configure.upopPublicKey = initEntity.getSales();
						ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).putValue(
								ConfigStore.keyUpopPubVersion, Configure.upopPubVersion);
						ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).putValue(
								ConfigStore.keyUpopPublicKey, Configure.upopPublicKey);
					}	
					if (!TextUtils.isEmpty(initEntity.getUrl()) && !TextUtils.isEmpty(initEntity.getCategory())) {
						Configure.payPadPubVersion = initEntity.getCategory();
						Configure.payPadPublicKey = initEntity.getUrl();
						ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).putValue(
								ConfigStore.keyPayPadPubVersion, Configure.payPadPubVersion);
						ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).putValue(
								ConfigStore.keyPayPadPublicKey, Configure.payPadPublicKey);
					}	
					// In this branch the order check starts immediately, without the minimum-wait
					// step used below.
					currentTask = new RequestTask(21);
					currentTask.execute("trade/checkOrder.action",
							XmlRequests.checkOrder(Configure.orderInfo));		
				} else {
					// keep the loading screen visible for at least one second
					if (System.currentTimeMillis() - startTime < 1000) {
						try {
							Thread.sleep(1000 - System.currentTimeMillis()
									+ startTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					currentTask = new RequestTask(21);
					currentTask.execute("trade/checkOrder.action",
							XmlRequests.checkOrder(Configure.orderInfo));
				}	
				
			} else {
				// A null parse is reported with the timeout text, which ends in the "9001" dialog.
				onTaskFailure(taskId, "", getResources().getString(ResourceUtils.getStringResId(StringRes.timeoutWarning, this)));
			}	
		} else if (21 == taskId) {
			MerchantInfoParser parser = new MerchantInfoParser();
			OrderInfo orderInfo = parser.parse(response);
			if (null != orderInfo) {
				if ("0000".equals(orderInfo.getRespCode())) {
					// A null order type counts as "01". The type is written to ConfigStore and
					// read back into Configure.orderType, and PayBankCardActivity receives both
					// initEntity and the parsed order.
					if (orderInfo.getOrderType() == null || orderInfo.getOrderType().equals("01")) {
						ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).putValue(ConfigStore.keyOrderType,
								"01");
						Configure.orderType = ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).getValue(
								ConfigStore.keyOrderType);
						Configure.orderInfo.setOrderType("01");
						Intent intent = new Intent(this, PayBankCardActivity.class);
						intent.putExtra("initEntity", initEntity);
						intent.putExtra("mOrderInfo", orderInfo);
						startActivityForResult(intent, 123);
					} else if (orderInfo.getOrderType().equals("02")) {
						ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).putValue(ConfigStore.keyOrderType,
								orderInfo.getOrderType());
						Configure.orderType = ConfigStore.getInstance(LoadingActivity.this, Configure.serverType).getValue(
								ConfigStore.keyOrderType);
						Configure.orderInfo.setOrderType(orderInfo.getOrderType());
						Intent intent = new Intent(this, BindVerifyBankCardActivity.class);
						startActivityForResult(intent, 123);
					} else {
						showErrorDialog(orderInfo.getRespDesc());
					}
				} else {
					showErrorDialog(orderInfo.getRespDesc());
				}
			} else {
				onTaskFailure(taskId, "", getResources().getString(ResourceUtils.getStringResId(StringRes.timeoutWarning, this)));
			}
		}
	}

	@Override
	protected void onTaskFailure(int taskId, String response, String errorMessage) {
		// Every failure, including those raised from onTaskSuccess, ends in the same dialog and
		// the "9001" result.
		showErrorDialog(errorMessage);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			
		}

		return false;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		savedInstanceState.putSerializable("ORDER_INFO_FLAG",  Configure.orderInfo);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting here makes the minimum wait count from the latest resume rather than from
		// creation.
		startTime = System.currentTimeMillis();
	}
}
