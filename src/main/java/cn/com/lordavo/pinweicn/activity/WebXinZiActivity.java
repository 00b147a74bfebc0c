/*
 * Hosts a ProgressWebView that loads a URL from the intent and lets letter-editing pages call back
 * into the app. The activity registers itself as the JavaScript object "pinweicn": changeLetter
 * opens GreetCardsActivity, and saveLetter returns the message and card id with result code 6. It
 * also registers HtmlSourceBridge as "local_obj". After each page finishes, injected script sends
 * the page HTML to the bridge, which passes it to titleHandler to set the header from the HTML
 * title. Links on the start URL's host stay in the view, others go to external apps, and finish
 * and onDestroy tear the web view down.
 */
package cn.com.lordavo.pinweicn.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ZoomButtonsController;

import cn.com.lordavo.common.view.ProgressWebView;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.safeshop.GreetCardsActivity;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import unnamed.Logger;
import unnamed.ChromeClient;

/**
 * @类描述：webView展示
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebXinZiActivity extends BaseActivity {

	//标题类型
	private int titleRes = 0;
	/**
	 * Takes priority over titleRes in initData.
	 */
	private String titleText = "";
	//加载的地址
	private String url = null;
	//公用webView
	private ProgressWebView webView;
	private LinearLayout headerLayout;
	/**
	 * Read from the intent and forwarded by both letter callbacks when it is not empty.
	 */
	private String cardId;
    /**
     * H5信纸编辑跳转到app编辑
     * @param message
     */
	@JavascriptInterface
	public void changeLetter(String message){
		// Decodes URL-encoded text from the page; if decoding throws UnsupportedEncodingException,
		// the raw message is kept.
		try {
			if (!TextUtils.isEmpty(message)) {
				message = URLDecoder.decode(message, "utf-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Each extra is added only when it is not empty, so GreetCardsActivity may receive
		// neither.
		Intent intent = new Intent(this, GreetCardsActivity.class);
    	if( !TextUtils.isEmpty(message)){
    		intent.putExtra("msg", message);
    	}
    	if (!TextUtils.isEmpty(cardId)) {
			intent.putExtra("cardId", cardId);
		}
		startActivity(intent);
	}
	/**
	 * 关闭当前activity,退出到上一个界面
	 */
	@Override
	public void finish() {
		// Clears the decor view and destroys the web view before the normal finish.
		ViewGroup vGroup = (ViewGroup) this.getWindow().getDecorView();
		vGroup.removeAllViews();
		this.webView.destroy();
		super.finish();
	}
	@Override
	protected void getIntentBundle() {
		this.url = this.getIntent().getStringExtra("url");
		if(!TextUtils.isEmpty(this.getIntent().getStringExtra("urlS"))){
			// When "urlS" is present, "url" is a path relative to apiBaseUrl with "~!~" turned
			// into "=": "a.action?id~!~5" becomes apiBaseUrl + "a.action?id=5".
			url=BaseApplication.apiBaseUrl+ this.url.replace("~!~", "=");
		}
		this.titleRes = this.getIntent().getIntExtra("title", 0);
		this.titleText = this.getIntent().getStringExtra("titleContent");
		this.cardId = this.getIntent().getStringExtra("cardId");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_web_healthdoctor;
	}

	@Override
	protected void initData() {
		// The title comes from the text extra first, then the title resource, then the default
		// string when the resource is 0.
		if (!TextUtils.isEmpty(this.titleText)) {
			this.mHeaderTv.setText(this.titleText);
		} else {			
			if (0 == titleRes) {
				this.mHeaderTv.setText(R.string.saff_webview_info);
			} else {
				this.mHeaderTv.setText(titleRes);
			}
		}
		if (null != url) {
			this.webView.loadUrl(url);
			Logger.logInfo("url", url);
		}
		this.webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(this, "pinweicn");
		this.webView.addJavascriptInterface(new HtmlSourceBridge(),"local_obj");
		webView.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean rs = false;
				// While the page has history, the back key steps back inside the view; otherwise
				// it returns false and the key goes on to the activity.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
					webView.goBack();
					rs = true;
				}
				return rs;
			}
		});
		webView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				// Consumes every long press, so the WebView's default long-press handling never
				// runs.
				return true;
			}
		});
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// After every finished page, including navigations within the site, the page's
				// inner HTML is wrapped in head tags and passed to local_obj.showSource.
				view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Cancels on any SSL error, so a page with a certificate error does not load.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The method always returns true: a link on the same host is loaded into this
				// view, and any other link goes out as ACTION_VIEW, with a missing handler only
				// printed.
				if (isSameHost(url)) {
					view.loadUrl(url);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				return true;
			}
		});
	}

	private boolean isSameHost(String link) {
		if (url == null || link == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(link).getHost());
	}

	@Override
	protected void initEvents() {}

	@Override
	protected void initViews() {
		this.headerLayout = (LinearLayout) this.findViewById(R.id.layoutHeader);
		this.webView = new ProgressWebView(this.mActivity);
		this.webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		((FrameLayout)this.findViewById(R.id.content_layout)).addView(webView);
		this.webView.getSettings().setBuiltInZoomControls(true);
		this.webView.setWebChromeClient(new ChromeClient());
		// Uses reflection to put a ZoomButtonsController with hidden controls into WebView's
		// mZoomButtonsController field; if the field does not exist, the exception is printed and
		// zoom controls stay as they are.
		setZoomControlGone(webView);
	}
	
	@Override
	public void onBackPressed() {
		if(webView.canGoBack()){
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {	
		v.getId();
	}
	@Override
	protected void onDestroy() {
		// A local copy is kept so the web view can still be destroyed after super.onDestroy.
		WebView wView = this.webView;
		wView.setVisibility(View.GONE);
		ViewGroup vGroup = (ViewGroup) this.getWindow().getDecorView();
		vGroup.removeAllViews();
		super.onDestroy();
		wView.removeAllViews();
		wView.destroy();
	}
	
	/**
	 * A Handler built without a Looper binds to the thread that builds the activity; JavaScript
	 * interface calls arrive on another thread, so the title update is posted through this
	 * handler.
	 */
	Handler titleHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
		    // Jsoup's title() returns the text of the first title element, or an empty string when
		    // there is none.
		    Document doc = Jsoup.parse(msg.obj.toString());
		    String title = doc.title();
		    mHeaderTv.setText(title);
		};
	};
	
	public class HtmlSourceBridge {
        @JavascriptInterface
        public void showSource(String html) {
            Message temp = new Message();
            temp.obj = html;
            titleHandler.sendMessage(temp);
        }
    }

	@JavascriptInterface
	public  void  saveLetter(String  message) {
		try {
			if (!TextUtils.isEmpty(message)) {
				message = URLDecoder.decode(message, "utf-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent();
    	if(!TextUtils.isEmpty(message)){
    		intent.putExtra("msg", message);
    	}
    	if (!TextUtils.isEmpty(cardId)) {
			intent.putExtra("cardId", cardId);
		}
    	// The message and card id are stored in the application only when both are present;
    	// otherwise both are set to empty strings.
    	if(!TextUtils.isEmpty(message)&&!TextUtils.isEmpty(cardId)){
    		BaseApplication.getInstance().setMessage(message);
        	BaseApplication.getInstance().setCardId(cardId);
    	}else{
    		BaseApplication.getInstance().setMessage("");
    		BaseApplication.getInstance().setCardId("");
    	}
		// Result code 6 tells the caller a letter was saved; super.finish skips this class's
		// finish override, so the views are not cleared here.
		setResult(6, intent);
		super.finish();
	}
     public  void setZoomControlGone(View view){
         Class classType;
         Field field;
         try {
                 classType = WebView.class;
                 field = classType.getDeclaredField("mZoomButtonsController");
                 field.setAccessible(true);
                 ZoomButtonsController mZoomButtonsController =new ZoomButtonsController(view);
                 mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
                 try {
                         field.set(view, mZoomButtonsController);
                 }catch (IllegalArgumentException e) {
                         e.printStackTrace();
                 } catch (IllegalAccessException e) {
                         e.printStackTrace();
                 }
         } catch (SecurityException e) {
                 e.printStackTrace();
         } catch (NoSuchFieldException e) {
                 e.printStackTrace();
         }catch (IllegalArgumentException e) {
                 e.printStackTrace();
         }
 }
	
}
