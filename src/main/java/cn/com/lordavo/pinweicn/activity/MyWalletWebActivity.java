/*
 * Hosts a web page in a ProgressWebView and connects it to native wallet, payment and avatar
 * features. The intent supplies either a URL or a goods code. After each page load, the page's
 * HTML comes back through the "local_obj" bridge to the shared handler, which sets the header
 * title and the right-hand button. Pages call the "pinweicn" bridge to open screens, upload an
 * avatar or convert balance. Those flows start activities for results, and onActivityResult routes
 * them: codes 1 to 3 run capture, pick and crop, and code 13 carries the payment password into
 * confirmPay, whose success posts "reload" to the same handler.
 */
package cn.com.lordavo.pinweicn.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ZoomButtonsController;

import cn.com.lordavo.common.view.ProgressWebView;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.personPassword.UserPayVerifySmsActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.AllGoodsListActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.ConfirmPaymentActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.DialogPwdActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import unnamed.Logger;
import unnamed.ChromeClient;
import unnamed.FormatUtil;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

/** 
 * 我的钱包等页面的网页容器，加载传入的url
 */
@SuppressLint("SetJavaScriptEnabled")
public class MyWalletWebActivity extends BaseActivity {

	/**
	 * Built in code in initViews rather than inflated; both finish and onDestroy call destroy on
	 * it.
	 */
	private ProgressWebView mAdWv;
	private LinearLayout mPromptLl;
    private int title = 0;
    private String titleContent = "";
    private String url = null;
    private String goodsCode = "";
    ImageView goBackIm;
	 /**
	  * onActivityResult has no branch for 4; the value only keeps this flow apart from the photo
	  * codes 1 to 3 and the password code 13.
	  */
	 private final int reqCode_NextProcess_Set_PayPwd = 4;// 与拍照的请求码 1 分开
	@Override
	protected void getIntentBundle() {
		// The url extra is used as given unless urlS is non-empty. In that case it becomes a path
		// under BaseApplication.apiBaseUrl with every "~!~" replaced, e.g. "pages/a.jsp?id~!~7"
		// becomes apiBaseUrl + "pages/a.jsp?id=7".
		url = this.getIntent().getStringExtra("url");
        if(!TextUtils.isEmpty(this.getIntent().getStringExtra("urlS")))
        {url=BaseApplication.apiBaseUrl+url.replace("~!~", "=");//url中以“~!~”代替“=”
        }
        title = this.getIntent().getIntExtra("title", 0);
        // May be null; initData only falls back to "商品详情" when it shows a title for a goods code.
        titleContent = this.getIntent().getStringExtra("titleContent");/*取titleContent*/
        this.goodsCode = this.getIntent().getStringExtra("goodsCode");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_web;
	}

	@Override
	protected void initViews() {
		// Resizes the window around the keyboard so page inputs stay reachable, and keeps the
		// keyboard hidden when the screen opens.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		mPromptLl = (LinearLayout) findViewById(R.id.login_cautions_prompt_ll);

        // The web view goes into fl_webview first and the activity_webleftbtn overlay second, so
        // the overlay draws on top. Its goback image starts hidden and finishes the activity when
        // tapped.
        mAdWv = new ProgressWebView(mActivity);
        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        mAdWv.setLayoutParams(layoutParams);
        LayoutInflater inflater=LayoutInflater.from(mActivity);
        View bottombtn=inflater.inflate(R.layout.activity_webleftbtn,null);
        goBackIm= (ImageView) bottombtn.findViewById(R.id.goback);
        goBackIm.setVisibility(View.GONE);
        FrameLayout allweb=(FrameLayout) findViewById(R.id.fl_webview);
        allweb.addView(mAdWv);
        allweb.addView(bottombtn);
        goBackIm.setOnClickListener(this);//goback

        // Built-in zoom stays on for gestures; setZoomControlGone then hides the on-screen zoom
        // buttons.
        mAdWv.getSettings().setBuiltInZoomControls(true);

        //去掉缩放控件
        setZoomControlGone(mAdWv);
	}

	@Override
	protected void initData() {
		mHeaderBackIv.setOnClickListener(this);
		mHeaderBtn.setVisibility(View.INVISIBLE);
		// A non-null url is loaded at once. With no url but a goods code, only the header title is
		// set and no page is loaded here; with neither, the view stays empty.
		if (null != url) {
			mAdWv.loadUrl(url);/*加载url*/
		}else if(!TextUtils.isEmpty(goodsCode)){
		    if(TextUtils.isEmpty(titleContent)){
		        titleContent = "商品详情";
		    }
		    mHeaderTv.setText(titleContent);
		}
		// Two bridges are exposed to page script: "local_obj" receives the page HTML after each
		// load, and "pinweicn" is this activity, whose @JavascriptInterface methods the page
		// calls.
		mAdWv.getSettings().setJavaScriptEnabled(true);
		  mAdWv.addJavascriptInterface(new HtmlSourceBridge(), "local_obj");
		  mAdWv.addJavascriptInterface(this, "pinweicn");
		mAdWv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mAdWv.setWebChromeClient(new ChromeClient());
		mAdWv.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view,int keyCode,KeyEvent event){
				// Consumes the back key only when the web view has history; otherwise returns
				// false so the activity's own back handling runs.
				boolean webViewCanBack = false;
				if(keyCode==KeyEvent.KEYCODE_BACK&&mAdWv.canGoBack()){
					mAdWv.goBack();
					webViewCanBack=true;
				}
				return webViewCanBack;
			}
		});

		mAdWv.setWebViewClient(new WebViewClient() {
			 @Override
             public void onPageStarted(WebView view, String url, Bitmap favicon) {
                 super.onPageStarted(view, url, favicon);
             }

             @Override
			 public void onPageFinished(WebView view, String url) {
	             super.onPageFinished(view, url);
	             // After every load, page script passes the html element's innerHTML, wrapped in
	             // head tags, to HtmlSourceBridge.showSource, which feeds the handler.
	             view.loadUrl("javascript:window.local_obj.showSource('<head>'+" +
	                     "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
			 }

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();  // 证书无效时不继续加载
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Both paths return true, so this client decides every navigation. URLs accepted
				// by WebActivity.isUnderWebBase load in this view. Others go to an ACTION_VIEW
				// activity, and if none can handle them the exception is printed and the
				// navigation is dropped.
				if (!WebActivity.isUnderWebBase(url)) {
					// 站外网页交给浏览器打开，不在带钱包接口的页面里加载
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
					return true;
				}
				view.loadUrl(url);
				return true;
			}
		});
	}

	@Override
	protected void initEvents() {
		
	}

	@Override
	public void onClick(View view) {
        switch (view.getId()) {
		// With the title "银票" the header arrow finishes at once; any other title goes through
		// onBackPressed, which first steps back through web history.
		case R.id.header_back_iv:
			/*返回*/
			if(mHeaderTv.getText().toString().equals("银票")){
				finish();
			}else{
				onBackPressed();
			}
			break;
		// Only the "生成" label acts here; the handler shows that label when the page has an
		// orderType element with text "2".
		case R.id.rightbtn_lin:
			/*标题栏右侧按钮，依据按钮文字判断*/
			if (mHeaderBtn.getText().toString().equals("生成"))
			{
				String name1="";
					try{
						name1=mApplication.getUserName();
						// Encoding twice escapes the output of the first pass again, e.g. "a b"
						// becomes "a+b" and then "a%2Bb". If encoding throws, name1 keeps the last
						// value it held.
						name1 = URLEncoder.encode( name1 ,"utf-8");
						name1 = URLEncoder.encode( name1 ,"utf-8");

					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String imageLink = mApplication.getUserPic();
					// An empty picture path falls back to a default head image path, which is
					// appended to the API base like any other.
					if("".equals(imageLink)) {
						imageLink = "upload/head/pm_sharinghappiness_fashion_head.png";
					}
				mAdWv.loadUrl( BaseApplication.apiBaseUrl+"pages/ypcreate.jsp?name="+name1+"&headpicurl="+imageLink);
				Logger.logVerbose("url", "url="+BaseApplication.apiBaseUrl+"pages/ypcreate.jsp?name="+name1+"&headpicurl="+imageLink);
			}
			break;
			case R.id.goback:
				finish();
				break;
			} 
    }

    @Override
    public void onBackPressed() {
        // Web history is used first, and the activity closes only when none is left.
        // push_onBackPressed defaults to true. Only an explicit false reopens
        // Main_FragmentActivity, clearing activities above it and passing index 4, before
        // finishing.
        if (mAdWv.canGoBack()) {
            mAdWv.goBack();
        } else {
            if (!this.getIntent().getBooleanExtra("push_onBackPressed", true)) {
                Intent intent = new Intent(mActivity, Main_FragmentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Main_FragmentActivity_Show", 4);
                startActivity(intent);
            }
            finish();
        }
    }

    @JavascriptInterface
    public void earnings(String s) {
        // The page passes a code: "1" opens the invite screen, and "2" and "3" both open
        // AllGoodsListActivity. Any other value, or one FormatUtil.isNotEmpty rejects, does
        // nothing.
        if (FormatUtil.isNotEmpty(s)) {
            String type = s;
            if (type.equals("1")) {//邀请好友
                startActivity(InviteFriendsActivity.class);
            } else if (type.equals("2")) {//商户惠购
                startActivity(AllGoodsListActivity.class);
            } else if (type.equals("3")) {//会员惠购
                startActivity(AllGoodsListActivity.class);
            }

        }
    }

    @JavascriptInterface
    public void androidUploadFile() {
        // 由页面调用，弹出选择头像来源的对话框；页面的调用不在主线程上
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialog();
            }
        });
    }

    /**
     * Fixed camera target on external storage. The capture writes it and the code-1 result crops
     * it, so each new capture overwrites the last.
     */
    File tempFile = new File(Environment.getExternalStorageDirectory(),"tmp.jpg");
    private void showDialog() {
        new AlertDialog.Builder(mActivity).setTitle("头像设置")
                .setPositiveButton("拍照", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        // The camera writes into tempFile and returns with code 1. Right after
                        // launching it, the page is reloaded and its test function is called with
                        // '0'.
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
                        mAdWv.reload();
                        mAdWv.loadUrl("javascript:test('0')");
                        }
                })
                .setNegativeButton("相册", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        // The gallery result returns with code 2, and its data Uri goes to the
                        // crop step.
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                    }
                })
                .show();

    }


    /**
     * Returns null for null bytes, and BitmapFactory also returns null for data it cannot decode.
     * Options are passed only when given.
     */
    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        if (bytes != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return null;
    }
    /**
     * Copies in 1024-byte chunks until read returns -1, then closes both the buffer and the
     * caller's stream, so the caller must not reuse that stream.
     */
    public static byte[] readStream(InputStream inStream) throws IOException {
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray();
        outStream.close();
        inStream.close();
        return data;
    }

    /**
     * Request codes in chain order: a result for 1 or 2 calls startPhotoZoom, whose result arrives
     * as 3.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
        /**
         * 裁剪图片方法实现
         *
         */
        private void startPhotoZoom(Uri uri, int size) {
            // Asks a crop activity for a square of size by size pixels, 500 by 500 from
            // onActivityResult. The output goes to a new MediaStore entry instead of coming back
            // in the intent, because return-data is false.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // crop为true是设置在开启的intent中设置显示的view可以剪裁
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX,outputY 是剪裁图片的宽高
            intent.putExtra("outputX", size);
            intent.putExtra("outputY", size);
            // Set before the crop starts so the code-3 result can read the file back through it.
            cropImageUri=createImagePathUri(mActivity);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
            intent.putExtra("return-data", false);
            startActivityForResult(intent, PHOTO_REQUEST_CUT);
        }

        /**
         * 创建用于保存裁剪后图片的Uri
         */
        private static  Uri createImagePathUri(Context context) {
            // Inserts an image/jpeg MediaStore row named by the current time in yyyyMMdd_HHmmss
            // form. It uses external storage when mounted and internal storage otherwise, and
            // returns the row's content Uri.
            Uri imageFilePath = null;
            String status = Environment.getExternalStorageState();
            SimpleDateFormat timeFormatter = new SimpleDateFormat(
                    "yyyyMMdd_HHmmss", Locale.CHINA);
            long time = System.currentTimeMillis();
            String imageName = timeFormatter.format(new Date(time));
            // ContentValues是我们希望这条记录被创建时包含的数据信息
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageName);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, time);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡,优先使用SD卡存储,
                // 当没有SD卡时使用手机存储
                imageFilePath = context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                imageFilePath = context.getContentResolver().insert(
                        MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);

            }
            Log.i("", "生成的照片输出路径：" + imageFilePath.toString());
            return imageFilePath;
        }
       /**
        * Static, so one value is shared by every instance of this activity until the next crop
        * replaces it.
        */
       public static Uri cropImageUri;
       /**
        * Calls the page's changePhoto with the text inside single quotes; Base64 output has no
        * quotes, and NO_WRAP keeps it on one line, so the javascript: URL stays one intact
        * literal.
        */
       private void updatePhoto(String photo) {
            mAdWv.loadUrl("javascript:changePhoto('"+photo+"')");
        }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child screen skips everything, including the superclass handler.
        if (resultCode != RESULT_CANCELED) {
            // Code 13 is the DialogPwdActivity result. A non-null "pass" extra starts the
            // conversion with the GoodsId saved by extractCash.
            if (requestCode == 13 && resultCode == RESULT_OK && data != null && data.getStringExtra("pass") != null) {
                confirmPay(data.getStringExtra("pass"));
            }
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:
                    startPhotoZoom(Uri.fromFile(tempFile), 500);
                    break;
                case PHOTO_REQUEST_GALLERY:
                    if (data != null) {
                        startPhotoZoom(data.getData(), 500);
                    }
                    break;
                case PHOTO_REQUEST_CUT:
                    // 裁剪后的图片转为Base64后交给页面
                    if (cropImageUri != null) {
                        ContentResolver resolver = getContentResolver();
                        StringBuffer photoBuffer = new StringBuffer();
                        try {
                            // The cropped file is read fully, decoded and recompressed as JPEG at
                            // quality 100 before Base64 encoding. Any failure, including a null
                            // bitmap, is printed and the page is not updated.
                            Bitmap photo = getPicFromBytes(readStream(resolver.openInputStream(Uri.parse(cropImageUri.toString()))),
                                    null);
                            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                            photo.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                            updatePhoto(photoBuffer.append(Base64.encodeToString(outStream.toByteArray(), Base64.NO_WRAP)).toString());
                        } catch (Exception e) {
                            System.out.println(e.getMessage());
                        }
                    }
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    int isSelectBillMerchants=19;
   private String rawText;
    private String GoodsId;
    /**
     * 提现|充值
     */
    private void depositAccount() {
        // A pay password that FormatUtil.isNotEmpty rejects does nothing. "0" shows a dialog that
        // can open the SMS verification screen with type "1" to set one. Any other value goes
        // straight to the password dialog.
        if (FormatUtil.isNotEmpty(mApplication.getPayPassword())) {
            if (mApplication.getPayPassword().equals("0")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("您使用了虚拟资产，为保障您的资产安全，请首先设置支付密码。");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bSetPayPwd = new Bundle();
                        bSetPayPwd.putInt("INT_MODULE_USER_TITLE", R.string.drawable_left);
                        bSetPayPwd.putString("STR_PHONENUMBER", mApplication.getPhoneNumber());
                        bSetPayPwd.putString("type", "1");
                        startActivity(UserPayVerifySmsActivity.class, bSetPayPwd, reqCode_NextProcess_Set_PayPwd);
                    }
                });
                builder.setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        });
                builder.create();
                builder.show();
            } else {
                verifyPaypPwd();
            }
        }
    }

    private void verifyPaypPwd() {
        // The result comes back with code 13, which onActivityResult turns into confirmPay.
        startActivity(DialogPwdActivity.class,null,13);
    }
    public void confirmPay(final String pass){
        // Sends user id, phone number, the GoodsId saved by extractCash and the password. On
        // success it shows the description, posts "reload" so the handler refreshes the page, and
        // sets BaseApplication.isOnline to true; any other code only shows the description.
        mClient.request(mActivity,"tael/convertBalance.action",RequestFactory2.buildConvertBalanceRequest(mApplication.getUserId(),
                mApplication.getPhoneNumber(),GoodsId,pass)
                , new SessionResponseHandler() {

                    @Override
                    public void showMessage(String title, String msg) {
                        super.showMessage(title, msg);
                    }

                    @Override
                    public void handleBody(String data) {
                        BaseResponse res = RequestFactory2.parseBaseResponse(data);
                        // 00000000：成功；其他：不成功
                        if ("00000000".equals(res.getRespCode())) {
                            ToastUtil.show(mActivity, res.getRespDesc());
                            Message message=new Message();
                            message.obj="reload";
                        handler.sendMessage(message);
                            BaseApplication.isOnline=true;
                        }else{
                            ToastUtil.show(mActivity, res.getRespDesc());
                        }
                    }
                });
    }
    @JavascriptInterface
    public void extractCash(String goodsCode) {
        GoodsId=goodsCode;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                depositAccount();
            }
        });
    }

    @JavascriptInterface
    public void pwpay(String merchantId,String goodsCode,String goodsName,String goodsPrice,String goodsPic,String invoiceType,String orderType,String ypheadpic,String name,String sign,String cardTempletId) {
        // Packs the page's order details for ConfirmPaymentActivity. It adds a fixed yinpaioType
        // of "2" and the orderSourc extra this activity was started with.
        Bundle bundle=new Bundle();
        bundle.putString("merchantId", merchantId);
        bundle.putString("goodsCode", goodsCode);
        bundle.putString("goodsPic", goodsPic);
        bundle.putString("goodsPrice", goodsPrice);
        bundle.putString("goodsName", goodsName);
        bundle.putString("orderType", orderType);
        bundle.putString("invoiceType",  invoiceType);
        bundle.putString("yinpaioType", "2");
        bundle.putString("ypheadpic", ypheadpic);
        bundle.putString("Name", name);
        bundle.putString("Sign",sign);
        bundle.putString("cardTempletId",cardTempletId);
        bundle.putString("orderSourc", this.getIntent().getStringExtra("orderSourc"));
          startActivity(ConfirmPaymentActivity.class,bundle);
    }

    @JavascriptInterface
    public void pwusesp(String taelNo,String taelPrice) {
                Intent intent=new Intent();
        intent.putExtra("taelNo", taelNo);
        intent.putExtra("taelprice",taelPrice);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        mAdWv.destroy();
        super.finish();
        }

	/*关闭webview*/
	@Override
	protected void onDestroy() {
        // Hides the web view and empties the window before the superclass runs, then clears the
        // view's children and destroys it.
        mAdWv.setVisibility(View.GONE);
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
		super.onDestroy();
		mAdWv.removeAllViews();
		mAdWv.destroy();

	}

	/**
	 * 隐藏缩放控件
	 * @param webView
	 */
	public void setZoomControlGone ( View webView ) {
        // Uses reflection to set WebView's private mZoomButtonsController field to a new
        // controller whose zoom controls are hidden. Where that field does not exist, the
        // exception is printed and nothing changes.
        Class<?> classType;
        Field field;
        try {
            classType   = WebView.class;
            field   = classType.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController    =
                    new ZoomButtonsController(webView);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(webView, mZoomButtonsController);
            } catch ( IllegalArgumentException e ) {
                e.printStackTrace();
            } catch ( IllegalAccessException e ) {
                e.printStackTrace();
            }
        } catch ( SecurityException e ) {
            e.printStackTrace();
        } catch ( NoSuchFieldException e ) {
            e.printStackTrace();
        }
    }
    /**
     * 接收页面HTML源码的接口
     */
    final class HtmlSourceBridge
    {
        @JavascriptInterface
        public void showSource(String html)
        {//解析html页面中的内容
            // Bridge calls arrive off the UI thread, so the HTML is posted to the handler as a
            // message instead of touching views here.
            Message msg = new Message();
            msg.obj = html;
            handler.sendMessage(msg);
        }
    }
    /**
     * Created during construction on the activity's thread, so handleMessage updates views there.
     * It receives either "reload" from confirmPay or page HTML from HtmlSourceBridge.
     */
    Handler	handler	= new Handler() {
        public void handleMessage(Message msg) {
            if ((msg.obj.equals("reload"))) {
                mAdWv.reload();
            }else{
                Document doc = null;
                // Jsoup parses the HTML, and the text of its title element becomes the header
                // title.
                doc = Jsoup.parse(msg.obj.toString());
                String title=doc.title();
                Element element = doc.getElementById("goodsDetailType");
                if (element != null) {
                    String goodsDetailType = element.text();
                    if (goodsDetailType.equals("3")) {
                        mHeaderBtn.setVisibility(View.VISIBLE);
                        mHeaderBtn.setText("分享");
                    } else {
                        mHeaderBtn.setVisibility(View.GONE);
                    }
                } else {
                    mHeaderBtn.setVisibility(View.GONE);
                }
                // This check runs last and always sets the button again, so it decides the final
                // state. A page with goodsDetailType "3" but no orderType element ends with the
                // button hidden, and only orderType "2" leaves it visible, labelled "生成".
                Element elementorderType = doc.getElementById("orderType");
                if (elementorderType != null) {
                    String orderType = elementorderType.text();
                    if (orderType.equals("2")) {
                        mHeaderBtn.setVisibility(View.VISIBLE);
                        mHeaderBtn.setText("生成");
                    } else {
                        mHeaderBtn.setVisibility(View.GONE);
                    }
                } else {
                    mHeaderBtn.setVisibility(View.GONE);
                }
                mHeaderTv.setText(title);
            }
        }
    };
}
