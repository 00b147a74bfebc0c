/*
 * Hosts a WebView that shows the app's web pages and goods detail pages, and links them to native
 * login, favorites, payment and social sharing. getIntentBundle reads the intent to pick the URL,
 * and initData loads it. After each page finishes, injected JavaScript sends the page HTML through
 * local_obj to handler, which reads hidden elements by id into the share fields and starts the
 * thumbnail load. Page script calls goodsDetail, pwpay and startFunction through the pinweicn
 * interface, and favorite changes and login results come back through reloadHandler, which runs
 * initData again. Share buttons in a popup send the parsed fields to WeChat, Weibo or QQ, and
 * onActivityResult routes login, SDK and file-chooser results.
 */
package cn.com.lordavo.pinweicn.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import cn.com.lordavo.common.view.ProgressWebView;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.ConfirmPaymentActivity;
import cn.com.lordavo.pinweicn.entity.QRCodeEntity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import unnamed.ImageTransition;
import unnamed.SimpleImageTarget;
import unnamed.Logger;
import unnamed.FormatUtil;
import unnamed.ImageDisplayOptions;
import unnamed.AccessTokenKeeper;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.UserApi;
import unnamed.ImageRequestManager;

/**
 * The lint suppression covers setJavaScriptEnabled(true) in initViews, which the pinweicn and
 * local_obj bridges depend on; WbShareCallback lets Weibo share results come back to this
 * activity.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends BaseActivity implements WbShareCallback {
    /**
     * Caller tag from the "from" extra. The value "ActivityItem" makes initData require a login,
     * append user parameters to url and show a close button, and it makes handler keep goBackIm
     * hidden.
     */
    private String from;
    /**
     * Page to load, from the "url" extra. When it is non-null it takes precedence over goodsCode
     * in initData, and it is set to null when a "urlS" request resolves outside the API host.
     */
    private String url = null;
    /**
     * String resource id for the header text, used only when titleContent is empty; 0 means the
     * app name is shown instead.
     */
    private int title = 0;
    private String titleContent = "";
    /**
     * Set only from a VIEW deep link whose type is "6" and whose resolved URL passes
     * isUnderWebBase. Together with webgoodsCode it becomes the goods page URL in initData, and
     * isWebFromGoodsDetails then makes back navigation open the main screen.
     */
    private String weburl;
    private String webgoodsCode;
    private boolean isWebFromGoodsDetails;

    /**
     * Holds either the "goodsCode" extra or, for a deep link, a full URL ending in
     * "?goodsCode=...". spliceGoodsDetailUrl appends "&userId" and "&phoneNumber" to it, so the
     * value must already carry a query string.
     */
    private String goodsCode = "";
    /**
     * Goods code and collect id that goodsDetail stores while the user is sent to log in (request
     * 11); after the login, ReloadandRefresh adds GoodsCode to favorites.
     */
    private String GoodsCode;
    private String CollectId;
    private String webType;
    /**
     * These fields are filled by handler from page elements with ids goodsCode, goodsListPic,
     * shareText, goodsUrl and goodsText. A new page that lacks an element leaves the earlier value
     * in place, and every share path reads them.
     */
    private String goodsShardCode;
    private String goodsListPic;
    private String shareText;
    private String goodsUrl;
    private String goodsText;
    private LinearLayout mPromptLl;
    private ProgressWebView mAdWv;
    private PopupWindow pop;
    private FrameLayout popParent;
    /**
     * Request code for the pre-Lollipop file chooser, whose result delivers a single Uri to
     * mUploadMessage.
     */
    private static final int FILECHOOSER_RESULTCODE = 2;
    /**
     * Request code used by onShowFileChooser; on Lollipop and later its result is parsed into a
     * Uri array for uploadMessage.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Listener for the pending QQ share; onActivityResult hands it one result and then clears it.
     */
    private QQShareListener myListener;

    ImageView goBackIm;


    //重新加载网页，刷新收藏状态
    Handler reloadHandler = new Handler() {
        // Messages come from the favorite requests and from onActivityResult. The handler is
        // created with the activity on the main thread, so it runs there and may change views.
        @Override
        public void handleMessage(Message msg) {
            // "reload" runs initData again so the page reflects the new favorite state. The
            // history is cleared one second later so that back does not return to the outdated
            // copy of the page.
            if (msg.obj.equals("reload")) {
                initData();
                mAdWv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdWv.clearHistory();
                    }
                }, 1000);
            } else if (msg.obj.equals("ReloadandRefresh")) {
                // ReloadandRefresh follows a login started by goodsDetail. It reloads and then
                // adds the stored GoodsCode to favorites, and a successful add in turn posts
                // "reload".
                initData();
                if (GoodsCode != null) {
                    addGoodsCollect(GoodsCode);
                }
                mAdWv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdWv.clearHistory();
                    }
                }, 1000);
            }
        }
    };
    /**
     * 解析网页源码，更新分享信息和标题
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the HTML string posted by JsSourceBridge.showSource; parsing it here
            // keeps all view updates on the main thread.
            Document doc = Jsoup.parse(msg.obj.toString());
            //head之内，body之外的信息获取document.title
            String title = doc.title();
            // The share icon is shown only when the page has an element with id goodsDetailType
            // whose text is exactly "3"; any other text, or no such element, hides it.
            Element goodsDetailType = doc.getElementById("goodsDetailType");
            if (goodsDetailType != null) {
                if (goodsDetailType.text().equals("3")) {
                    mIvShare.setVisibility(View.VISIBLE);
                } else {
                    mIvShare.setVisibility(View.GONE);
                }
            } else {
                mIvShare.setVisibility(View.GONE);
            }
            // goBackIm appears only on pages titled "详情" that were not opened with from set to
            // "ActivityItem".
            if (title.equals("详情")) {
                if (TextUtils.isEmpty(from) || !"ActivityItem".equals(from)) {
                    goBackIm.setVisibility(View.VISIBLE);
                } else {
                    goBackIm.setVisibility(View.GONE);
                }
            } else {
                goBackIm.setVisibility(View.GONE);
            }
            // Each share field is overwritten only when its element exists, so goodsShardCode,
            // used later for the QR code request, keeps its earlier value on pages without it.
            Element goodsCode = doc.getElementById("goodsCode");
            if (goodsCode != null) {
                goodsShardCode = goodsCode.text();
            }
            Element goodsListPicElement = doc.getElementById("goodsListPic");
            if (goodsListPicElement != null) {
                goodsListPic = goodsListPicElement.text();
            }

            Element goodsUrlElement = doc.getElementById("goodsUrl");
            if (goodsUrlElement != null) {
                goodsUrl = goodsUrlElement.text();
            }

            Element shareTextElement = doc.getElementById("shareText");
            if (shareTextElement != null) {
                shareText = shareTextElement.text();
            }


            Element goodsTextElement = doc.getElementById("goodsText");
            if (goodsTextElement != null) {
                goodsText = goodsTextElement.text();
            }
            mHeaderTv.setText(title);//网页的标题

            // LoadImg runs after goodsListPic is updated, so the thumbnail matches the current
            // page.
            LoadImg();
        }
    };
    /**
     * Share thumbnail. LoadImg sets it to null and fills it asynchronously, so a share started
     * before the image arrives goes out without a picture.
     */
    Bitmap shardImg;

    /**
     * 微信好友分享
     */
    Runnable runnable1 = new Runnable() {

        @Override
        public void run() {
            // Builds a WeChat webpage message from goodsUrl, shareText, goodsText and shardImg; an
            // empty value is logged and left unset rather than stopping the share.
            WXWebpageObject webpage = new WXWebpageObject();
            if (!TextUtils.isEmpty(goodsUrl)) {
                webpage.webpageUrl = goodsUrl;
            } else {
                Logger.logInfo("", "微信好友：goodsUrl为空");
            }
            WXMediaMessage msg = new WXMediaMessage(webpage);
            if (!TextUtils.isEmpty(shareText)) {
                msg.title = shareText;
            } else {
                Logger.logInfo("", "微信好友：shareText为空,分享文字为空");
            }
            if (!TextUtils.isEmpty(goodsText)) {
                msg.description = goodsText;
            } else {
                Logger.logInfo("", "微信好友：goodsText为空,分享描述为空");
            }
            if (shardImg != null) {
                msg.setThumbImage(shardImg);
            } else {
                Logger.logInfo("", "微信好友：thumb为空,图片资源为空");
            }

            // Scene 0 targets a single chat, and the transaction id is the current time in
            // milliseconds.
            Req req = new Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = 0;
            mWxApi.sendReq(req);
        }
    };
    /**
     * 微信朋友圈分享
     */
    Runnable runnable2 = new Runnable() {

        @Override
        public void run() {
            WXWebpageObject webpage = new WXWebpageObject();
            if (!TextUtils.isEmpty(goodsUrl)) {
                webpage.webpageUrl = goodsUrl;
            } else {
                Logger.logInfo("", "朋友圈分享：goodsUrl为空");
            }

            WXMediaMessage msg = new WXMediaMessage(webpage);
            if (!TextUtils.isEmpty(shareText)) {
                msg.title = shareText;
            } else {
                Logger.logInfo("", "朋友圈分享：shareText为空,分享文字为空");
            }
            if (!TextUtils.isEmpty(goodsText)) {
                msg.description = goodsText;
            } else {
                Logger.logInfo("", "朋友圈分享：goodsText为空,分享描述为空");
            }
            if (shardImg != null) {
                msg.setThumbImage(shardImg);
            } else {
                Logger.logInfo("", "朋友圈分享：thumb为空,图片资源为空");
            }

            // Same message as runnable1, but scene 1 targets the timeline and the transaction id
            // is "img" followed by the current milliseconds from buildTransaction.
            Req req = new Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = 1;
            mWxApi.sendReq(req);
        }
    };
    /**
     * Weibo share entry point, created and registered on each initData call. onNewIntent passes
     * result intents to it so that the onWbShare callbacks fire.
     */
    private WbShareHandler shareHandler;
    private static AuthInfo mAuthInfo;
    /**
     * Chrome client installed in initViews. It replaces page JavaScript dialogs with native
     * AlertDialogs and answers file inputs.
     */
    WebChromeClient myWebChromeClient = new WebChromeClient() {

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);

        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        // The result is confirmed as soon as the dialog is shown, so the page script continues
        // without waiting for the user, and the dialog only displays the message.
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("").setMessage(message).setPositiveButton("确定", null);
            //不需要绑定按键事件
            //屏蔽keycode等于84之类的按键
            builder.setOnKeyListener(new OnKeyListener() {
                // Returning true consumes every key, back included, and with setCancelable(false)
                // the button is the only way to close the alert.
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + event);
                    return true;
                }
            });
            //禁止响应按back键的事件
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message,
                                        JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }

        // The page script waits until result.confirm or result.cancel is called. OK confirms,
        // while the cancel button and a dialog cancel both report cancel.
        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("").setMessage(message)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            result.confirm();
                        }
                    }).setNeutralButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            result.cancel();
                        }
                    });
            builder.setOnCancelListener(new OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            //屏蔽keycode等于84之类的按键
            builder.setOnKeyListener(new OnKeyListener() {
                // Consuming all keys stops the back key from closing the dialog without a button
                // choice, which would leave the script without an answer.
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
                    return true;
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            return true;
        }

        // On OK, the text typed into the single-line field, prefilled with defaultValue, goes back
        // to the script; the cancel button returns a cancel.
        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, final JsPromptResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("").setMessage(message);
            final EditText input = new EditText(view.getContext());
            input.setSingleLine();
            input.setText(defaultValue);
            builder.setView(input).setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            result.confirm(input.getText().toString());
                        }
                    }).setNeutralButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            result.cancel();
                        }
                    });
            //屏蔽keycode等于84之类的按键
            builder.setOnKeyListener(new OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    Log.v("onJsPrompt", "keyCode==" + keyCode + "event=" + event);
                    return true;
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onRequestFocus(WebView view) {
            super.onRequestFocus(view);
        }

        // Only one chooser request is kept. A callback still pending is first answered with null,
        // so the earlier request is closed before it is replaced.
        @Override
        @TargetApi(21)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;
            Intent intent = null;
            intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                uploadMessage = null;
                Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }

    };

    //获取二维码
    private void loadData(final ImageView qrImage) {
        // Requests the QR code image for goodsShardCode and the current user. When the response
        // code equals "00000000" and an image path is present, picBaseUrl plus that path is shown
        // in qrImage; otherwise the view stays as inflated.
        mClient.request(mActivity, "user/queryGoodsTwoImage.action",
                UserApi.buildQueryGoodsTwoImageRequest(mApplication.getUserId(), goodsShardCode), new SessionResponseHandler() {

                    @Override
                    public void handleBody(String json) {
                        QRCodeEntity entity = UserApi.parseQRCodeEntity(json);
                        if ("00000000".equals(entity.getRespCode())) {
                            if (!TextUtils.isEmpty(entity.getTwoImgPath())) {
                                ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + entity.getTwoImgPath(), qrImage,
                                        ImageDisplayOptions.pictureOptions());
                            }
                        }
                    }
                });
    }


    /**
     * Reads the launch parameters. onActivityResult runs this again after the login for request
     * 12, so url, title, titleContent and goodsCode are read again from the same intent.
     */
    @Override
    protected void getIntentBundle() {
        Intent intent = getIntent();
        // A VIEW deep link with query type=6 names a relative goods page in its url parameter. The
        // joined URL is kept only if isUnderWebBase accepts it; for example, a url of
        // "goods/d.html" becomes apiBaseUrl plus "goods/d.html".
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                //业务类型
                webType = uri.getQueryParameter("type");
                //业务类型为商品详情，获得WebUrl和商品Id
                if (!TextUtils.isEmpty(webType)) {
                    if ("6".equals(webType)) {
                        String target = mApplication.apiBaseUrl + uri.getQueryParameter("url");
                        if (isUnderWebBase(target)) {
                            webgoodsCode = uri.getQueryParameter("goodsCode");
                            weburl = target;
                            isWebFromGoodsDetails = true;
                        }
                    }
                }
            }
        }
        from = getIntent().getStringExtra("from");
        url = getIntent().getStringExtra("url");
        // When "urlS" is non-empty, the "url" extra is a relative path in which "~!~" is replaced
        // by "=". For example, "list.html?id~!~5" becomes apiBaseUrl plus "list.html?id=5", and a
        // result on another host is dropped to null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("urlS"))) {
            url = mApplication.apiBaseUrl + url.replace("~!~", "=");
            if (!isUnderWebBase(url)) {
                url = null;
            }
        }
        title = getIntent().getIntExtra("title", 0);
        titleContent = getIntent().getStringExtra("titleContent");
        goodsCode = getIntent().getStringExtra("goodsCode");
    }

    static boolean isUnderWebBase(String target) {
        Uri base = Uri.parse(String.valueOf(BaseApplication.apiBaseUrl));
        Uri uri = Uri.parse(target);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(uri.getHost())
                && TextUtils.equals(base.getScheme(), uri.getScheme())
                && base.getPort() == uri.getPort();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * The WebView is created in code and added to the webView frame before the inflated header, so
     * the header holding goBackIm is drawn over the page.
     */
    @Override
    protected void initViews() {
        mPromptLl = (LinearLayout) findViewById(R.id.ll_prompt);
        mAdWv = new ProgressWebView(mActivity);
        mAdWv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View mInflate = LayoutInflater.from(mActivity).inflate(R.layout.activity_web_header, null);
        goBackIm = (ImageView) mInflate.findViewById(R.id.goback_imageview);
        ((FrameLayout) findViewById(R.id.webView)).addView(mAdWv);
        ((FrameLayout) findViewById(R.id.webView)).addView(mInflate);
        goBackIm.setOnClickListener(this);
        popParent = (FrameLayout) findViewById(R.id.popupWindow_parent);
       /*
       *设置缩放控制
       */
        mAdWv.getSettings().setBuiltInZoomControls(true);
        mAdWv.setWebChromeClient(myWebChromeClient);
        mIvShare.setVisibility(View.GONE);
        mIvShare.setOnClickListener(this);
        goBackIm.setVisibility(View.GONE);

        // Hides the on-screen zoom buttons, while the built-in zoom settings above keep pinch zoom
        // working.
        setZoomControlGone(mAdWv);
        WebSettings settings = mAdWv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);  //设置可以访问文件
        settings.setSupportZoom(true);

        settings.setBuiltInZoomControls(true);//显示放大缩小按钮
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持JavaScript的window.open
        // initData later replaces this cache mode with LOAD_NO_CACHE.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //设置缓存模式
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);


    }

    /**
     * A windowType of 1 shows the share targets; any other value shows the QR code panel and
     * starts its download. Each call creates a new PopupWindow in pop, and the popup's buttons are
     * routed to onClick.
     */
    private void showPopupWindow(int windowType) {
        View mPopView = getLayoutInflater().inflate(R.layout.popuppwindow_share, null);
        LinearLayout linear_wechat = (LinearLayout) mPopView.findViewById(R.id.share_wechat);
        LinearLayout linear_wechafriend = (LinearLayout) mPopView.findViewById(R.id.share_wechafriend);
        LinearLayout linear_weibo = (LinearLayout) mPopView.findViewById(R.id.share_weibo);
        LinearLayout linear_QQ = (LinearLayout) mPopView.findViewById(R.id.share_qq);
        LinearLayout linear_qzone = (LinearLayout) mPopView.findViewById(R.id.share_qzone);
        LinearLayout linear_othershart = (LinearLayout) mPopView.findViewById(R.id.ll_othershare);
        TextView mcancelTv = (TextView) mPopView.findViewById(R.id.tv_cancel);
        ImageView qrImage = (ImageView) mPopView.findViewById(R.id.qrImage);
        LinearLayout ll_ec = (LinearLayout) mPopView.findViewById(R.id.ll_ec);
        LinearLayout ll_oth = (LinearLayout) mPopView.findViewById(R.id.ll_oth);
        // Tapping the dimmed area around the panel closes the popup.
        mPopView.findViewById(R.id.ll_lightoff).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (pop.isShowing()) {
                    pop.dismiss();
                }
            }
        });
        if (windowType == 1) {
            //隐藏二维码，显示其他分享
            ll_oth.setVisibility(View.VISIBLE);
            ll_ec.setVisibility(View.GONE);
        } else {
            //显示二维码，隐藏其他分享
            ll_ec.setVisibility(View.VISIBLE);
            ll_oth.setVisibility(View.GONE);
            loadData(qrImage);
        }

        linear_wechat.setOnClickListener(this);
        linear_wechafriend.setOnClickListener(this);
        linear_weibo.setOnClickListener(this);
        linear_QQ.setOnClickListener(this);
        linear_qzone.setOnClickListener(this);
        linear_othershart.setOnClickListener(this);
        mcancelTv.setOnClickListener(this);

        pop = new PopupWindow(mPopView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // The popup gets a transparent background drawable, and with setOutsideTouchable(true)
        // outside touches can dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.showAtLocation(popParent, Gravity.BOTTOM, 0, 0);

    }


    /**
     * Chooses the header text and the page to load, then installs the JavaScript bridges, the
     * WebView client and the Weibo share handler. It runs again on every reload message and after
     * a login, and each run installs them anew.
     */
    @Override
    protected void initData() {
        // Pages opened from "ActivityItem" need a login. Without one, the login screen starts with
        // request 12 and nothing loads; onActivityResult then runs this method again or finishes.
        if (!TextUtils.isEmpty(from) && "ActivityItem".equals(from)) {
            if (!mApplication.isLoggedIn()) {
                startActivityForResult(new Intent(mActivity, UserLoginActivity.class), 12);
                return;
            } else {
                mHeaderBtn.setText("关闭");
                mHeaderBtn.setVisibility(View.VISIBLE);
                mHeaderBtn.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // User id, name and picture are appended as query parameters. The name is
                // URL-encoded so spaces or Chinese characters stay inside one parameter, and
                // userPic stays empty when the user has no picture.
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(mApplication.getUserId())
                        && !TextUtils.isEmpty(mApplication.getUserName())) {
                    String openId = mApplication.getUserId();
                    String userName = mApplication.getUserName();
                    String userPic = "";
                    if (!TextUtils.isEmpty(mApplication.getUserPic())) {
                        userPic = mApplication.picBaseUrl + mApplication.getUserPic();
                    }
                    try {
                        userName = URLEncoder.encode(userName, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    url = url + "?merchantId=YOUR_MERCHANT_ID&openId="
                            + openId + "&userName=" + userName + "&userPic=" + userPic;
                }
            }

        }
        if (!TextUtils.isEmpty(weburl) && !TextUtils.isEmpty(webgoodsCode)) {
            goodsCode = weburl + "?goodsCode=" + webgoodsCode;
        }
        if (!TextUtils.isEmpty(titleContent)) {
            mHeaderTv.setText(titleContent);
        } else {
            if (title == 0) {
                mHeaderTv.setText(R.string.app_name);
            } else {
                mHeaderTv.setText(title);
            }
        }
        // url wins when set. Otherwise a goods page loads with the header defaulting to "详情", the
        // same title handler checks to decide whether goBackIm is shown.
        if (url != null) {
            mAdWv.loadUrl(url);
            Logger.logInfo("url", url);
        } else if (!TextUtils.isEmpty(goodsCode)) {
            if (TextUtils.isEmpty(titleContent)) {
                titleContent = "详情";
            }
            mHeaderTv.setText(titleContent);
            mAdWv.loadUrl(spliceGoodsDetailUrl(goodsCode));
            Logger.logInfo("url", spliceGoodsDetailUrl(goodsCode));
        }

        // pinweicn exposes this activity's @JavascriptInterface methods goodsDetail, pwpay and
        // startFunction to page script, and local_obj exposes JsSourceBridge.showSource.
        mAdWv.addJavascriptInterface(this, "pinweicn");
        mAdWv.addJavascriptInterface(new JsSourceBridge(), "local_obj");
        mAdWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Returning true consumes long presses on the WebView.
        mAdWv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        mAdWv.setWebViewClient(
                new WebViewClient() {

                    // After each page finishes, the inner HTML of the html element is wrapped in
                    // "<head>" tags and passed to local_obj.showSource, which feeds handler; this
                    // is how the title, share fields and share icon follow each page.
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        //把网页源码传给 local_obj.showSource
                        view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    }

                    @Override
                    public void onPageStarted(final WebView view, String url,
                                              Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode,
                                                String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }

                    // Any TLS certificate error cancels the load instead of continuing.
                    @Override
                    public void onReceivedSslError(WebView view,
                                                   SslErrorHandler handler, SslError error) {
                        handler.cancel();
                    }

                    // When getHitTestResult returns null and url is non-empty, the URL loads in
                    // this same WebView and default handling is skipped; in every other case
                    // default handling decides.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        WebView.HitTestResult hitTestResult = view.getHitTestResult();
                        if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                            view.loadUrl(url);
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                });
        //创建微博分享接口实例，注册到新浪微博
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();

    }

    @Override
    protected void initEvents() {

    }

    /**
     * Returns the current time in milliseconds, prefixed with type when type is not null, for
     * example "img" followed by the millisecond count.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Page script calls this from the WebView's JavaScript thread. When the user is logged in, an
     * isCollect accepted by FormatUtil.isValid is passed as the collect id to remove the favorite,
     * and otherwise the goods is added. Without a login, the pair is stored and login starts with
     * request 11.
     */
    @JavascriptInterface
    public void goodsDetail(String goodsCode, String isCollect) {
        if (mApplication.isLoggedIn()) {
            if (FormatUtil.isValid(isCollect)) {
                Message msg = new Message();
                msg.obj = "1";
                reloadHandler.sendMessage(msg);
                delectGoodsCollect(goodsCode, isCollect);
            } else {
                addGoodsCollect(goodsCode);
            }
        } else {
            this.GoodsCode = goodsCode;
            this.CollectId = isCollect;
            startActivity(UserLoginActivity.class, null, 11);
        }
    }

    /**
     * Removes favorite isCollect for the current user and phone number. When the response code
     * equals "00000000", it posts "reload" so the page shows the change.
     */
    private void delectGoodsCollect(String goodsCode, String isCollect) {

        mClient.request(mActivity, "collect/delMyCollect.action",
                RequestFactory2.buildDelMyCollectRequest(mApplication.getUserId(),
                        mApplication.getPhoneNumber(), goodsCode, isCollect),
                new SessionResponseHandler() {

                    @Override
                    public void showMessage(final String title, final String msg) {
                        super.showMessage(title, msg);
                    }

                    @Override
                    public void handleBody(String json) {
                        if ("00000000".equals(RequestFactory2.parseBaseResponse(json).getRespCode())) {
                            Message msg = new Message();
                            msg.obj = "reload";
                            reloadHandler.sendMessage(msg);
                        }
                    }

                });
    }

    /**
     * Adds goodsCode to the current user's favorites. When the response code equals "00000000", it
     * posts "reload", the same as a removal.
     */
    private void addGoodsCollect(String goodsCode) {
        mClient.request(mActivity, "collect/addMyCollect.action",
                RequestFactory2.buildAddMyCollectRequest(mApplication.getUserId(),
                        mApplication.getPhoneNumber(), goodsCode),
                new SessionResponseHandler() {

                    @Override
                    public void showMessage(final String title, final String msg) {
                        super.showMessage(title, msg);
                    }

                    @Override
                    public void handleBody(String json) {
                        if ("00000000".equals(RequestFactory2.parseBaseResponse(json).getRespCode())) {
                            Message msg = new Message();
                            msg.obj = "reload";
                            reloadHandler.sendMessage(msg);
                        }
                    }

                });
    }

    /**
     * One handler, dispatched by view id, for the header share icon, goBackIm and every popup
     * button. The WeChat and Weibo buttons close the popup if it is showing and then share, while
     * the QQ buttons share only when the popup is showing at the time of the click.
     */
    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.header_iv_header_share) {
            showPopupWindow(1);

        } else if (i == R.id.goback_imageview) {
            // goBackIm opens Main_FragmentActivity with Main_FragmentActivity_Show set to 1 and
            // closes this page.
            Intent intent = new Intent(mActivity, Main_FragmentActivity.class);
            intent.putExtra("Main_FragmentActivity_Show", 1);
            startActivity(intent);
            finish();

        } else if (i == R.id.share_wechat) { //微信好友分享
            if (pop != null) {
                if (pop.isShowing()) {
                    pop.dismiss();
                }
            }
            if (isClientAvailable(mActivity, WeiXinAppPackage)) {
                wechatShare(0);// 微信好友   分享0
            } else {
                ToastUtil.show(mActivity, "您还没有安装微信或当前微信版本过低，请采用其他方式分享给好友");
            }


        } else if (i == R.id.share_wechafriend) {
            if (pop != null) {
                if (pop.isShowing()) {
                    pop.dismiss();
                }
            }
            if (isClientAvailable(mActivity, WeiXinAppPackage)) {
                wechatShare(1);     // 朋友圈   分享1
            } else {
                ToastUtil.show(mActivity, "您还没有安装微信或当前微信版本过低，请采用其他方式分享给好友");
            }

        } else if (i == R.id.share_weibo) {// 分享到微博
            if (pop != null) {
                if (pop.isShowing()) {
                    pop.dismiss();
                }
            }
            if (isClientAvailable(mActivity, WeiBoAppPackage)) {
                weiboshare();
            } else {
                ToastUtil.show(mActivity, "您还没有安装微博或当前微博版本过低，请采用其他方式分享给好友");
            }


        } else if (i == R.id.share_qq) {// QQ好友
            if (pop != null && pop.isShowing()) {
                pop.dismiss();
                if (isClientAvailable(mActivity, QQAppPackage)) {
                    QQShare(false);
                } else {
                    ToastUtil.show(mActivity, "您还没有安装QQ或当前QQ版本过低，请采用其他方式分享给好友");
                }
            }

        } else if (i == R.id.share_qzone) {// QQ空间
            if (pop != null && pop.isShowing()) {
                pop.dismiss();
                if (isClientAvailable(mActivity, QQAppPackage)) {
                    QQShare(true);
                } else {
                    ToastUtil.show(mActivity, "您还没有安装QQ或当前QQ版本过低，请采用其他方式分享给好友");
                }

            }

        } else if (i == R.id.ll_othershare) {    //显示二维码
            // The other-share button closes the share panel and opens a new popup of type 2, which
            // shows the QR code.
            if (pop != null && pop.isShowing()) {
                pop.dismiss();
            }
            showPopupWindow(2);

        } else if (i == R.id.tv_cancel) {
            if (pop != null && pop.isShowing()) {
                pop.dismiss();
            }

        }
    }


    /**
     * Clears the old thumbnail and, when goodsListPic passes both checks, loads picBaseUrl plus
     * that path as a bitmap. The compressed result (limit 32 * 1024 = 32768 bytes) is stored in
     * shardImg only when onResourceReady runs, later than this call.
     */
    public void LoadImg() {
        shardImg = null;
        if (FormatUtil.isValid(goodsListPic)) {
            if (!TextUtils.isEmpty(goodsListPic)) {
                ImageRequestManager.with(mActivity).load(BaseApplication.picBaseUrl + goodsListPic).asBitmap().fitCenter()
                        .into(new SimpleImageTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Bitmap resource, ImageTransition animation) {
                        shardImg = compressBitmap(resource, 32 * 1024);
                    }
                });
            }
        }


    }

    /**
     * Encodes bmp as PNG first; while the bytes exceed limitSize, it re-encodes as JPEG at quality
     * 100, 90 and so on down to 20, at most nine tries, then decodes the last bytes. For example,
     * a PNG larger than 32768 bytes is tried at 100, then 90, stopping at the first quality that
     * fits. If quality 20 is still too large, the result stays over the limit.
     */
    public static Bitmap compressBitmap(Bitmap bmp, int limitSize) {
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        while (baos.toByteArray().length > limitSize && options != 10) {
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options = options - 10;
        }
        Bitmap newBitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);
        return newBitmap;
    }


    //微信分享分享网页
    private void wechatShare(int flag) {
        // A flag of 0 sends to a chat and 1 to the timeline, while other values send nothing; the
        // message is built and sent on a new thread so the bitmap work stays off the UI thread.
        if (isWXAppInstalledAndSupported(mActivity, BaseActivity.mWxApi)) {
            if (flag == 0) {       //微信好友分享
                new Thread(runnable1).start();
            } else if (flag == 1) {
                new Thread(runnable2).start();   //朋友圈分享

            }
        } else {
            ToastUtil.show(mActivity, "您还没有安装微信或当前微信版本过低，请采用其他方式分享给好友");
        }
    }

    //拼接传来的商品地址和后缀
    private String spliceGoodsDetailUrl(String urlCommodity) {
        String url = urlCommodity + "&userId=" + mApplication.getUserId() + "&phoneNumber=" + mApplication.getPhoneNumber();
        return url;
    }

    /**
     * Weibo returns share results through a new intent to this activity; passing it to
     * shareHandler leads to onWbShareSuccess, onWbShareCancel or onWbShareFail.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareHandler.doResultIntent(intent, this);
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     *
     * @param hasText  分享的内容是否有文本
     * @param hasImage 分享的内容是否有图片
     * @param hasWebpage 分享的内容是否有网页
     */
    private void sendMultiMessage(boolean hasText, boolean hasImage, boolean hasWebpage) {
        //WeiboMultiMessage类型对象是微博消息对象
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // weiboshare passes hasText as false, so this branch is skipped on that path.
        if (hasText) {
            weiboMessage.textObject = getTextObj();
        }
        //ImageObject
        if (hasImage) {
            if (shardImg != null) {
                ImageObject imgObj = new ImageObject();
                imgObj.setImageObject(shardImg);
                weiboMessage.imageObject = imgObj;
            } else {
                Logger.logInfo("", "微博分享：thumb为空，分享图片为空");
            }
        }
        // The webpage card links to goodsUrl, builds its title from goodsText, and uses shardImg
        // as the thumbnail once it has loaded.
        if (hasWebpage) {
            WebpageObject mediaObject = new WebpageObject();
            if (!TextUtils.isEmpty(goodsUrl)) {
                mediaObject.actionUrl = goodsUrl;
            } else {
                Logger.logInfo("", "微博分享，goodsUrl为空！");
            }
            if (!TextUtils.isEmpty(Utility.generateGUID())) {
                mediaObject.identify = Utility.generateGUID();
            } else {
                Logger.logInfo("", "微博分享，generateGUID为空！");
            }
            if (!TextUtils.isEmpty(goodsText)) {
                mediaObject.title = "我在往来上发现了一个不错的商品。" + "往来app推荐商品：" + goodsText;
            } else {
                Logger.logInfo("", "微博分享，shareText为空,分享文字为空！");
            }
            if (shardImg != null) {
                mediaObject.setThumbImage(shardImg);
            } else {
                Logger.logInfo("", "微博分享：thumb为空，分享图片为空");
            }
            weiboMessage.mediaObject = mediaObject;
        }
        shareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * Takes its text from goodsText and uses a fixed title and action URL; when goodsText is
     * empty, the object is returned with no fields set.
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        if (!TextUtils.isEmpty(goodsText)) {
            textObject.text = goodsText;
            textObject.title = "xxxx";
            textObject.actionUrl = "http://www.baidu.com";
        } else {
            Logger.logInfo("", "微博分享：goodsText为空！");
        }
        return textObject;
    }

    /**
     * These three callbacks are reached only through shareHandler.doResultIntent in onNewIntent,
     * and each shows a toast.
     */
    @Override
    public void onWbShareSuccess() {
        Toast.makeText(this,
                R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWbShareCancel() {
        Toast.makeText(this,
                R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWbShareFail() {
        Toast.makeText(this,
                getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: ",
                Toast.LENGTH_LONG).show();
    }

    //微博授权回调
    class WeiboAuthCallback implements WbAuthListener {

        private WeiboAuthCallback() {
        }

        @Override
        public void onFailure(WbConnectErrorMessage message) {
            Toast.makeText(WebActivity.this, message.getErrorMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * The token is applied on the UI thread. A valid token is saved through AccessTokenKeeper
         * and the share is retried, which weiboshare then finds; an invalid token ends the flow
         * without a message.
         */
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            WebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAccessToken = token;
                    if (mAccessToken.isSessionValid()) {
                        // 保存 Token
                        AccessTokenKeeper.writeAccessToken(WebActivity.this, mAccessToken);
                        Toast.makeText(WebActivity.this,
                                R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();
                        weiboshare();
                    }
                }
            });
        }

        @Override
        public void cancel() {
            Toast.makeText(WebActivity.this,
                    R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the saved Weibo token. A valid one sends an image and webpage message without text on
     * a new thread; otherwise SSO authorization starts, and WeiboAuthCallback calls this method
     * again on success.
     */
    private void weiboshare() {
        mAccessToken = AccessTokenKeeper.readAccessToken(WebActivity.this);
        if (mAccessToken.isSessionValid()) {
            Log.e("share", "" + mAccessToken.isSessionValid() + "存在accesstoken");
            new Thread(new Runnable() {
                @Override
                public void run() {

                    sendMultiMessage(false, true, true);
                }
            }).start();
        } else {
            weiborenzheng();
        }

    }

    //微博授权
    private void weiborenzheng() {
        // The authorization result arrives in onActivityResult, which forwards it through
        // mSsoHandler.authorizeCallBack.
        mSsoHandler.authorizeClientSso(new WeiboAuthCallback());
    }

    //QQ分享
    private void QQShare(boolean isQzone) {
        // A valid session without an openId shows the not-installed toast and shares nothing.
        if (mTencent.isSessionValid() && mTencent.getOpenId() == null) {
            ToastUtil.show(mActivity, "您还未安装QQ");
        } else {
            // The new listener stays in myListener so that onActivityResult can hand it the QQ
            // result.
            myListener = new QQShareListener();
            Bundle params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            if (!TextUtils.isEmpty(goodsUrl)) {
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, goodsUrl);
            } else {
                Logger.logInfo("", "QQ：goodsUrl为空");
            }

            if (!TextUtils.isEmpty(shareText)) {
                params.putString(QQShare.SHARE_TO_QQ_TITLE, shareText);
            } else {
                Logger.logInfo("", "QQ：shareText为空,分享文字为空");
            }

            if (!TextUtils.isEmpty(goodsText)) {
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, goodsText);
            } else {
                Logger.logInfo("", "QQ：goodsText为空,分享描述为空");
            }
            // The image is sent as a URL, picBaseUrl plus goodsListPic, not as the compressed
            // bitmap, and only a null goodsListPic leaves it out.
            if (goodsListPic != null) {
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, mApplication.picBaseUrl + goodsListPic);
            } else {
                Logger.logInfo("", "QQ：图片资源为空");
            }
            // For QZone, the same default share is sent with the flag that opens the QZone target
            // automatically.
            if (isQzone) {
                params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
            }
            mTencent.shareToQQ(this, params, myListener);
        }
    }

    /**
     * Reports the QQ share outcome with a toast; it gets results only through
     * Tencent.onActivityResultData in onActivityResult.
     */
    class QQShareListener implements IUiListener {

        @Override
        public void onCancel() {
            ToastUtil.show(mActivity, "取消QQ分享");

        }

        @Override
        public void onComplete(Object response) {
            ToastUtil.show(mActivity, "QQ分享成功");

        }

        @Override
        public void onError(UiError e) {
            ToastUtil.show(mActivity, "QQ分享异常");

        }

    }

    /**
     * Hides the WebView and removes the window's views before the activity is torn down, then
     * destroys the WebView after super.onDestroy; finish may already have destroyed it once.
     */
    @Override
    protected void onDestroy() {
        mAdWv.setVisibility(View.GONE);
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.onDestroy();
        mAdWv.removeAllViews();
        mAdWv.destroy();
    }


    /**
     * Removes all window views and destroys the WebView before finishing, so the page stops
     * rendering immediately.
     */
    @Override
    public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        mAdWv.destroy();
        super.finish();
    }

    //activity返回结果后刷新数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 11 is the login started by goodsDetail: the user info is refreshed, and
        // ReloadandRefresh reloads the page and adds the stored favorite.
        if (11 == requestCode) {
            //商品详情收藏功能
            mApplication.refreshUserInfo();
            Message msg = new Message();
            msg.obj = "ReloadandRefresh";
            reloadHandler.sendMessage(msg);
        }
        // Request 12 is the login required for ActivityItem pages: after a successful login, the
        // intent is read again and the page loads; otherwise the activity closes.
        if (12 == requestCode) {
            if (mApplication.isLoggedIn()) {
                getIntentBundle();
                initData();
            } else {
                finish();
            }
        }
        // While a QQ listener is pending, each result is offered to the QQ SDK whatever its
        // request code, and the listener is cleared after the first one.
        if (myListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, intent, myListener);
            myListener = null;
        }
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, intent);
        }

        // From Lollipop on, the chooser answer is a Uri array parsed from the result; earlier
        // versions get one Uri, which is null when the result was not OK or had no data. Both
        // paths return before super.onActivityResult when no callback is waiting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == mUploadMessage)
                    return;
                Uri result = intent == null || resultCode != mActivity.RESULT_OK ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else if (requestCode == REQUEST_SELECT_FILE)
                Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * WebView history is used first. With none left, a goods deep link reopens
     * Main_FragmentActivity with Main_FragmentActivity_Show 1, and a false push_onBackPressed
     * extra reopens it with 4, both with FLAG_ACTIVITY_CLEAR_TOP; this activity then closes.
     */
    @Override
    public void onBackPressed() {
        if (mAdWv.canGoBack()) {
            mAdWv.goBack();
        } else {
            if (isWebFromGoodsDetails) {
                Intent intent = new Intent(mActivity, Main_FragmentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Main_FragmentActivity_Show", 1);
                startActivity(intent);
            }
            if (!getIntent().getBooleanExtra("push_onBackPressed", true)) {
                Intent intent = new Intent(mActivity, Main_FragmentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Main_FragmentActivity_Show", 4);
                startActivity(intent);
            }
            super.onBackPressed();
        }
    }

    /**
     * Back with WebView history is handled here, before onBackPressed is reached; other keys, and
     * back without history, go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mAdWv.canGoBack()) {
            mAdWv.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Page script passes the goods and order details, which go unchanged to ConfirmPaymentActivity
     * along with orderSourc from this activity's own intent and yinpaioType fixed at "1".
     */
    @JavascriptInterface
    public void pwpay(String merchantId, String goodsCode, String goodsName, String goodsPrice, String goodsPic, String invoiceType, String orderType, String cardTempletId) {
        Bundle bundle = new Bundle();
        bundle.putString("merchantId", merchantId);
        bundle.putString("goodsCode", goodsCode);
        bundle.putString("goodsPic", goodsPic);
        bundle.putString("goodsPrice", goodsPrice);
        bundle.putString("goodsName", goodsName);
        bundle.putString("orderType", orderType);
        bundle.putString("invoiceType", invoiceType);
        bundle.putString("cardTempletId", cardTempletId);
        bundle.putString("orderSourc", getIntent().getStringExtra("orderSourc"));
        bundle.putString("yinpaioType", "1");
        startActivity(ConfirmPaymentActivity.class, bundle);
    }

    /**
     * Uses reflection to replace WebView's private mZoomButtonsController field with a controller
     * whose zoom buttons are hidden. If the field does not exist on the running platform, the
     * exception is printed and the WebView is left unchanged.
     */
    public void setZoomControlGone(View mWebView) {
        Field mZoomButtonsControllerField;
        try {
            mZoomButtonsControllerField = WebView.class.getDeclaredField("mZoomButtonsController");
            mZoomButtonsControllerField.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(mWebView);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                mZoomButtonsControllerField.set(mWebView, mZoomButtonsController);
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

    /**
     * @Description: 显示源码
     */
    public class JsSourceBridge {
        @JavascriptInterface
        public void showSource(String html) {
            // Runs on the WebView's JavaScript thread, so the HTML is passed to handler as a
            // message rather than touching views here.
            Message m = new Message();
            m.obj = html;
            WebActivity.this.handler.sendMessage(m);
        }
    }

    /**
     * Lets page script open another page in this WebView, but only a URL with the API host, scheme
     * and port; others are ignored. The load is posted to the UI thread, and spliceGoodsDetailUrl
     * appends the user id and phone number, so url must already have a query string.
     */
    @JavascriptInterface
    public void startFunction(final String url) {
        // 调转webview
        if (!isUnderWebBase(url)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdWv.loadUrl(spliceGoodsDetailUrl(url));
            }
        });
    }
}
