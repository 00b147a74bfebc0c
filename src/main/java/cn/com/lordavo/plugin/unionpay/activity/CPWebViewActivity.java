/*
 * Hosts a web page for an online payment-opening step and, afterwards, asks the server for the
 * card's open-pay status. That query can start from three places: a tap on the overlaid image, a
 * script call to pay(), or the back key. prepareData copies the Intent extras into fields, and
 * initViews builds the WebView and overlay and loads the starting url. RequestTask results come
 * back through onTaskSuccess and onTaskFailure, which finish the screen, return the card data to
 * the caller, or start the next activity. The leaving flag lets a failed query close the screen
 * only when back started it, and currentUrl lets pay() check which page is calling.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ZoomButtonsController;

import cn.com.lordavo.plugin.unionpay.system.Configure;

import java.lang.reflect.Field;

import unnamed.CardDetailParser;
import unnamed.ChromeClient;
import unnamed.OpenPayOnlineStatus;
import unnamed.PayKey;
import unnamed.ResourceIds.IdRes;
import unnamed.ResourceIds.LayoutRes;
import unnamed.ResourceUtils;
import unnamed.XmlRequests;

@SuppressLint("SetJavaScriptEnabled")
public class CPWebViewActivity extends BaseActivity {

	private FrameLayout container;
	private WebView webView;
	private String url;
	private ImageView payButton;
	private String saveId;
	private String merchantId;
	private String openOrderId;
	private String openTime;
	private String cardNo;
	private String pageType;
	/**
	 * Read from the extra under VerifyBankCardActivity.ORDER_EXTRA_KEY. onTaskSuccess writes the
	 * phone number and save id into it and passes it on, so it must be present whenever the server
	 * reports status "1".
	 */
	private PayKey cardInfo;
	/**
	 * Compared with "01", "02" and "03" in onTaskSuccess through equals, so it must be set
	 * whenever the activation status is "1".
	 */
	private String payType;

	/**
	 * Checks the view id so that only the overlay image starts the query, using the field values
	 * at the moment of the click.
	 */
	View.OnClickListener payClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == payButton.getId()) {
				queryOpenPay(saveId, merchantId, openOrderId, openTime, cardNo);
			}
		}
	};

	private RequestTask payTask = null;
	private RequestTask backTask = null;
	/**
	 * Set by onBackPressed and cleared on any successful response; onTaskFailure finishes the
	 * screen only while it is true.
	 */
	private boolean leaving = false;
	/**
	 * Volatile because WebViewClient callbacks write it on the UI thread, while pay() reads it on
	 * the JavaScript bridge thread.
	 */
	private volatile String currentUrl;

	@SuppressWarnings("deprecation")
	@Override
	protected void initViews() {
		// Added to the FrameLayout before the overlay, so the overlay view is drawn on top of the
		// page.
		webView = new WebView(this);
		container = (FrameLayout) findViewById(ResourceUtils.getIdResId(
				IdRes.cpWebViewMain, this));
		View goBackView = LayoutInflater.from(this).inflate(
				ResourceUtils.getLayoutResId(LayoutRes.goBackViewLayout, this),
				null);
		payButton = (ImageView) goBackView.findViewById(ResourceUtils
				.getIdResId(IdRes.webViewGoBackImage, this));
		container.addView(webView);
		container.addView(goBackView);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new ChromeClient());
		// Exposes this activity's @JavascriptInterface methods to page script under the name
		// "upionpay"; pay() is the only such method here.
		webView.addJavascriptInterface(this, "upionpay");
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// After every page load, runs script that passes the html element's innerHTML,
				// wrapped in head tags, to window.local_obj.showSource.
				view.loadUrl("javascript:window.local_obj.showSource('<head>'+"
						+ "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Records every page that starts loading, including navigations routed through
				// shouldOverrideUrlLoading, so pay() checks the page now showing rather than the
				// first one.
				currentUrl = url;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Any SSL error cancels the load instead of proceeding, so such a page never
				// reaches onPageFinished content.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Keeps every navigation inside this WebView; returning true suppresses the
				// default handling because the load is issued here explicitly.
				view.loadUrl(url);
				return true;
			}
		});
		// Hides the on-screen zoom buttons while keeping the built-in pinch zoom enabled just
		// above.
		setZoomControlGone(webView);
		// url is only filled by prepareData from the "url" extra, so nothing loads unless that ran
		// first with the extra present.
		if (this.url != null) {
			webView.loadUrl(url);
		}
		this.payButton.setOnClickListener(payClickListener);
	}

	@Override
	protected void bindEvents() {
	}

	@Override
	protected void prepareData(Bundle savedInstanceState) {
		// Each extra is copied only when present, so a missing one leaves its field null rather
		// than overwriting it.
		if (getIntent().getStringExtra("url") != null) {
			this.url = getIntent().getStringExtra("url");
		}
		if (getIntent().getStringExtra("saveId") != null) {
			this.saveId = getIntent().getStringExtra("saveId");
		}
		if (getIntent().getStringExtra("merchantId") != null) {
			this.merchantId = getIntent().getStringExtra("merchantId");
		}
		if (getIntent().getStringExtra("openOrderId") != null) {
			this.openOrderId = getIntent().getStringExtra("openOrderId");
		}
		if (getIntent().getStringExtra("openTime") != null) {
			this.openTime = getIntent().getStringExtra("openTime");
		}
		if (getIntent().getStringExtra("pageType") != null) {
			this.pageType = getIntent().getStringExtra("pageType");
		}
		if (getIntent().getStringExtra("cardNo") != null) {
			this.cardNo = getIntent().getStringExtra("cardNo");
		}
		if (getIntent().getSerializableExtra(
				VerifyBankCardActivity.ORDER_EXTRA_KEY) != null) {
			this.cardInfo = (PayKey) getIntent().getSerializableExtra(
					VerifyBankCardActivity.ORDER_EXTRA_KEY);
		}
		if (getIntent().getStringExtra("payType") != null) {
			this.payType = getIntent().getStringExtra("payType");
		}
	}

	@Override
	protected String getLayoutName() {
		return LayoutRes.cpWebViewActivityLayout;
	}

	@Override
	protected void onTaskSuccess(int taskId, String response) {
		super.onTaskSuccess(taskId, response);
		leaving = false;
		CardDetailParser quickQueryParser = new CardDetailParser();
		OpenPayOnlineStatus result = quickQueryParser.parse(response);
		// Example: respCode "0000", status "1", payType "01", pageType "102" stores the extra info
		// as phone number, sets the save id, returns cardInfo with RESULT_OK and finishes. Any
		// status other than "0" or "1" leaves the screen open.
		if ("0000".equals(result.getRespCode())) {
			if (result.getActivateStatus().equals("0")) {
				this.finish();
			} else if (result.getActivateStatus().equals("1")) {
				if (this.payType.equals("01")) {
					if (pageType.equals("101")) {
						Intent intent = new Intent(this,
								VerifyBankCardActivity.class);
						cardInfo.setPhoneNo(result.getExtraInfo());
						cardInfo.setSaveId(result.getSaveId());
						intent.putExtra(VerifyBankCardActivity.ORDER_EXTRA_KEY,
								cardInfo);
						startActivityForResult(intent, 123);
					} else if (pageType.equals("102")) {
						Intent intent = new Intent();
						cardInfo.setPhoneNo(result.getExtraInfo());
						cardInfo.setSaveId(result.getSaveId());
						intent.putExtra("cardInfo", cardInfo);
						setResult(RESULT_OK, intent);
						finish();
					}
				} else {
					// These branches forward cardInfo without the phone number and save id from
					// this response. An unmatched pageType or payType starts nothing and keeps the
					// screen open.
					if (pageType.equals("101")) {
						if (this.payType.equals("03")) {
							Intent intent = new Intent(this, PayActivity.class);
							intent.putExtra(
									VerifyBankCardActivity.ORDER_EXTRA_KEY,
									cardInfo);
							intent.putExtra("mPageType", "10");
							intent.putExtra("mPage", "1");
							startActivityForResult(intent, 123);
						} else if(this.payType.equals("02")) {
							Intent intent = new Intent(this, UserSetPadActivity.class);
							intent.putExtra(
									VerifyBankCardActivity.ORDER_EXTRA_KEY,
									cardInfo);
							intent.putExtra("mPageType", "10");
							intent.putExtra("mPage", "1");
							startActivityForResult(intent, 123);
						}
					} else if (pageType.equals("102")) {
						Intent intent = new Intent(this, UserSetPadActivity.class);
						intent.putExtra(
								VerifyBankCardActivity.ORDER_EXTRA_KEY,
								cardInfo);
						intent.putExtra("mPageType", "20");
						intent.putExtra("mPage", "1");
						startActivityForResult(intent, 123);
					} else if (pageType.equals("103") || pageType.equals("104")) {
						this.finish();
					}
				}
			}
		} else {
			this.finish();
		}
	}

	@Override
	protected void onTaskFailure(int taskId, String response,
			String errorMessage) {
		// The screen stays open after a failed tap or pay() query so the user can retry; only a
		// back-key query closes it.
		dismissProgress();
		if (leaving) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on the result code, not the request code. A cancelled child closes this screen
		// too, and code 514 is forwarded unchanged to this screen's caller.
		switch (resultCode) {
		case RESULT_CANCELED:
			finish();
			break;

		case 514:
			setResult(resultCode, data);
			finish();
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not finish directly; it first queries the status, and the screen closes
		// through onTaskSuccess or, on failure, through the leaving flag.
		leaving = true;
		backTask = new RequestTask();
		backTask.execute("user/queryOpenPayOnline.action", XmlRequests
				.queryOpenPayOnline(Configure.terminalNo, saveId, merchantId,
						openOrderId, openTime, cardNo));
	}

	@JavascriptInterface
	@SuppressLint("SetJavaScriptEnabled")
	public void pay() {
		// Example: a page with the same scheme and host as the starting url but a different path
		// passes; the same host over http instead of https is ignored.
		if (!isSameOrigin(currentUrl, url)) {
			return;
		}
		payTask = new RequestTask();
		payTask.execute("user/queryOpenPayOnline.action", XmlRequests
				.queryOpenPayOnline(Configure.terminalNo, saveId, merchantId,
						openOrderId, openTime, cardNo));
	}

	private void queryOpenPay(String saveId, String merchantId,
			String openOrderId, String openTime, String cardNO) {
		// Uses the inherited currentTask, while pay() and onBackPressed keep their own task
		// fields.
		currentTask = new RequestTask();
		currentTask.execute("user/queryOpenPayOnline.action", XmlRequests
				.queryOpenPayOnline(Configure.terminalNo, saveId, merchantId,
						openOrderId, openTime, cardNO));
	}

	/**
	 * Returns false when either value is null, or when the first has no scheme or host. Ports
	 * compare as ints, and Uri.getPort gives -1 when none is written, so an explicit 443 against
	 * an omitted port does not match.
	 */
	private static boolean isSameOrigin(String a, String b) {
		if (a == null || b == null) {
			return false;
		}
		Uri ua = Uri.parse(a);
		Uri ub = Uri.parse(b);
		return ua.getScheme() != null && ua.getScheme().equals(ub.getScheme())
				&& ua.getHost() != null && ua.getHost().equals(ub.getHost())
				&& ua.getPort() == ub.getPort();
	}

	/**
	 * Looks up the field only among those declared directly on WebView. On platforms without it,
	 * NoSuchFieldException is printed and the default controls remain.
	 */
	public void setZoomControlGone(View view) {
		Class<?> classType;
		Field field;
		try {
			classType = WebView.class;
			field = classType.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			// The replacement controller is bound to the same view, and its zoom controls are set
			// to GONE before it is stored into the field.
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
					view);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(view, mZoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}
}
