/*
 * Base class for the app's activities. onCreate sets a shared shell layout with a header bar, a
 * content container and an overlay container. It registers the WeChat, QQ and Weibo SDKs, creates
 * an HttpClient and registers the activity with BaseApplication. It then inflates the subclass
 * layout into the content area, wires the header views and reads screen metrics. Last, it calls
 * the subclass hooks in the order getIntentBundle, initViews, initEvents, initData. Loading and
 * prompt overlays are inflated lazily into the overlay container and reused. Every startActivity
 * overload goes through startActivityForResult, so onActivityResult can pass exit-login and
 * exit-app result codes back down the chain of callers.
 */
package cn.com.lordavo.pinweicn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AccessTokenKeeper;
import unnamed.HttpClient;
import unnamed.PusherSettings;

/**
 * 类说明: Activity基类
 */
public abstract class BaseActivity extends FragmentActivity implements
        View.OnClickListener {

    /**
     * 获取布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 获取跳转参数
     */
    protected void getIntentBundle() {
    }

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 初始化监听
     */
    protected abstract void initEvents();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * Set in onCreate; onBackPressed and exitLogin use it, so neither works before onCreate has
     * run.
     */
    protected BaseApplication mApplication;// 自定义Application

    protected Activity mActivity;// context对象

    /**
     * Created in onCreate and set back to null in onDestroy.
     */
    protected HttpClient mClient;// 请求客户端

    protected ImageLoader imageLoader;// 图片加载对象

    protected ImageView mHeaderBackIv;// 返回图标

    protected RelativeLayout mHeaderLl;// headerLayout

    protected ImageView mHeaderIvChange;

    protected TextView mHeaderTv;// 标题内容

    protected TextView mHeaderBtn;// header按钮

    private ImageView mHeaderIvSendShare;

    public View viewLine;

    protected ImageView mIvShare;

    protected ImageView mIvAdd;

    protected ImageView mIvSearch;

    protected ImageView shareChnage;

    /**
     * Filled in onCreate before initViews, so subclasses can rely on these values inside their
     * init hooks.
     */
    protected int mScreenWidth;// 屏幕宽度

    protected int mScreenHeight;// 屏幕高度

    protected float mDensity;// 屏幕倍数

    /**
     * Request code used by every startActivity overload that takes none, and by UrlSpan clicks.
     */
    protected final static int REQUEST_ACTIVITY = 10;

    protected final static int REQUEST_ACTIVITY_LOGIN = 11;

    protected final static int REQUEST_ACTIVITY_LOGIN_FROM_ACTIVITY = 12;

    protected final static int REQUEST_ACTIVITY_PAY_DIALOG = 13;

    protected final static int RESULT_INDEX = 0x2;// 跳转至首页

    /**
     * Of the result codes here, onActivityResult acts on RESULT_EXIT_LOGIN and RESULT_EXIT_APP;
     * any other code goes to the superclass.
     */
    protected final static int RESULT_EXIT_LOGIN = 0x3;// 退出登陆

    protected final static int RESULT_EXIT_APP = 0x4;// 退出APP

    protected final static int RESULT_CHANGE_LETTER = 0x5;// 更新信笺

    protected final static int RESULT_SAVE_LETTER = 0x6;// 保存信笺

    /**
     * The three overlay layouts stay null until their show method first inflates them into
     * base_fl_custom_view.
     */
    private LinearLayout mLoadingLl;// 数据加载过程布局

    private LinearLayout mPromptLl;// 数据读取失败提示语布局

    private LinearLayout mPowerLl;// 无网络提示语

    /**
     * This key, the redirect URL and the scope are passed together to WbSdk.install in onCreate.
     */
    private static final String APP_APP_ID = "YOUR_WEIBO_APP_KEY";

    private static final String APP_REDIRECT_URL = "http://www.app.example";

    private static final String APP_SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

    // IWXAPI 是第三方app和微信通信的openapi接口
    public static IWXAPI mWxApi;

    /**
     * Static, so each BaseActivity's onCreate replaces the instance shared by all activities; the
     * same holds for mWxApi.
     */
    public static Tencent mTencent;

    public SsoHandler mSsoHandler;

    public Oauth2AccessToken mAccessToken;

    /**
     * These package names are meant for isClientAvailable checks.
     */
    public static String QQAppPackage = "com.tencent.mobileqq";

    public static String WeiXinAppPackage = "com.tencent.mm";

    public static String WeiBoAppPackage = "com.sina.weibo";

    private void registToQQ() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                getApplicationContext());
    }

    /**
     * Scans the installed packages in order and returns true on the first exact packageName match.
     * It returns false when the list is null or when no package matches.
     */
    public static boolean isClientAvailable(Context context, String str) {
        boolean flag = false;
        List<PackageInfo> installedPackages = context.getPackageManager()
                .getInstalledPackages(0);
        if (installedPackages != null) {
            int i = 0;
            while (true) {
                if (i >= installedPackages.size()) {
                    break;
                }
                if (installedPackages.get(i).packageName.equals(str)) {
                    return true;
                }
                i++;
            }
        }
        return false;
    }

    private void registToWX() {
        // The API object is created with signature checking off, then registered under the same
        // app id.
        mWxApi = WXAPIFactory.createWXAPI(BaseActivity.this,
                "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void registToWeiBo() {
        mSsoHandler = new SsoHandler(BaseActivity.this);
        // Loads any previously stored Weibo token into mAccessToken.
        mAccessToken = AccessTokenKeeper.readAccessToken(BaseActivity.this);
    }

    /**
     * True only when WeChat is installed and also reports support for the SDK's API level.
     */
    protected boolean isWXAppInstalledAndSupported(Context context,
            IWXAPI paramIWXAPI) {
        return (paramIWXAPI.isWXAppInstalled())
                && (paramIWXAPI.isWXAppSupportAPI());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 以下在设置全局布局
        setContentView(R.layout.activity_base);
        getWindow().setBackgroundDrawableResource(R.color.app_background_color);

        // The Weibo SDK is installed here, before registToWeiBo creates the SsoHandler.
        WbSdk.install(
                BaseActivity.this,
                new AuthInfo(BaseActivity.this, APP_APP_ID, APP_REDIRECT_URL,
                        APP_SCOPE));

        registToWX();
        registToQQ();
        registToWeiBo();

        // 创建请求客户端对象
        mClient = new HttpClient();

        // 图片加载
        imageLoader = ImageLoader.getInstance();

        // 获取自定义Application
        mApplication = (BaseApplication) getApplication();

        // context对象
        mActivity = this;
        // Adds this activity to the application's list; onBackPressed removes it again.
        mApplication.addActivity(mActivity);

        // 获取窗口对象
        Window window = getWindow();
        // The keyboard starts hidden, and the window pans rather than resizes when the keyboard
        // appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // 获取跳转参数
        getIntentBundle();

        // 设置布局
        if (getLayoutId() != 0x00) {
            // A layout id of 0 means no subclass content is inflated. With a null parent, the root
            // element's layout_ attributes are not applied, and the view is added to the
            // FrameLayout with default parameters.
            View view = LayoutInflater.from(mActivity).inflate(getLayoutId(),
                    null);
            FrameLayout content = (FrameLayout) findViewById(R.id.base_fl_content_container);
            content.addView(view);
        }

        // 设置标题栏布局属性
        mHeaderLl = (RelativeLayout) findViewById(R.id.header_rl_content_container);
        mHeaderLl.setVisibility(View.VISIBLE);

        mHeaderTv = (TextView) findViewById(R.id.header_tv_header_content);
        mHeaderBtn = (TextView) findViewById(R.id.header_btn_header_content);
        mHeaderIvChange = (ImageView) findViewById(R.id.header_iv_change);

        mHeaderBackIv = (ImageView) findViewById(R.id.header_iv_back_icon);
        mHeaderIvSendShare =

        (ImageView) findViewById(R.id.header_iv_header_bubble_right);
        mIvShare = (ImageView) findViewById(R.id.header_iv_header_share);
        mIvAdd = (ImageView) findViewById(R.id.header_iv_add);
        mIvSearch = (ImageView) findViewById(R.id.header_iv_search);
        viewLine = (View) findViewById(R.id.view_line_tag);
        shareChnage = (ImageView) findViewById(R.id.header_iv_header_share_change);
        // Both views route taps to this activity's onClick. Because this class is abstract and
        // does not define onClick, every concrete subclass must provide it.
        mHeaderBtn.setOnClickListener(this);
        mHeaderIvChange.setOnClickListener(this);

        mHeaderBackIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the keyboard before going back so it does not stay on screen over the
                // previous activity.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                onBackPressed();
            }
        });

        // 获取屏幕宽、高度
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mScreenWidth = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;
        mDensity = displayMetrics.density;

        // The hooks run only after every header field and screen metric is set, so subclasses can
        // use them.
        initViews();

        initEvents();

        initData();
    }

    /*
     * 将脚本字符串中的URL设置为可点击链接
     */
    public void setTextClick(TextView content, String mString) {
        // LinkMovementMethod is required for the ClickableSpans added below to receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        Pattern pattern = Pattern
                .compile(
                        "[http|https|www]+[://|.]+[0-9A-Za-z:/[-]_#[?][=][.]]*",
                        Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(mString);
        SpannableString clickString = new SpannableString(mString);
        int startLocation = 0;
        // Each search starts at the end of the previous match. The span covers end minus length up
        // to end, which is exactly the matched text; a 9-character match ending at 13 gets span
        // [4, 13).
        while (matcher.find(startLocation)) {
            startLocation = matcher.end();
            String url = matcher.group();
            clickString.setSpan(new UrlSpan(url), startLocation - url.length(),
                    startLocation, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        content.setText(clickString);
    }

    /**
     * An inner (non-static) class, so onClick can call the enclosing activity's startActivity.
     */
    public class UrlSpan extends ClickableSpan {
        // 存放抽取到的url
        String url;

        public UrlSpan(String url) {
            this.url = url;
        }

        public void onClick(View widget) {

            // 跳转到网页界面
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            // Opens WebActivity with the matched text under the "url" key, using request code
            // REQUEST_ACTIVITY.
            startActivity(WebActivity.class, bundle, REQUEST_ACTIVITY);
        }

        /**
         * Keeps the paint's standard link color but turns off the underline.
         */
        public void updateDrawState(TextPaint ds) {
            //把定义的颜色赋给画笔
            ds.setColor(ds.linkColor);
            //设置这个就不显示下划线了
            ds.setUnderlineText(false);
        }
    };



    /**
     * 隐藏软键盘
     *
     * @param view
     */
    public void closeWindow(View view) {
        // Needs a view that is attached to a window, because its window token identifies which
        // keyboard to hide.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示进度framelayout
     */
    @SuppressLint("InflateParams")
    protected void showLoadingView() {
        // 判断视图结构是否存在，不存在则生成
        if (mLoadingLl == null) {
            // 加载器布局
            mLoadingLl = (LinearLayout) LayoutInflater.from(mActivity).inflate(
                    R.layout.include_footer_loader, null);
            // The loader is added to the overlay container once; later calls only toggle its
            // visibility.
            FrameLayout content = (FrameLayout) findViewById(R.id.base_fl_custom_view);
            content.addView(mLoadingLl);
        }

        // 隐藏错误布局
        if (mPromptLl != null) {
            // Hides the other two overlays first, so the loader is the only one visible.
            mPromptLl.setVisibility(View.GONE);
        }

        // 隐藏提示语布局
        if (mPowerLl != null) {
            mPowerLl.setVisibility(View.GONE);
        }

        // 显示加载器布局
        mLoadingLl.setVisibility(View.VISIBLE);
        // Setting a listener, even a null one, marks the view clickable in Android. Taps on the
        // loader are then consumed instead of reaching the content underneath.
        mLoadingLl.setOnClickListener(null);
    }

    /**
     * 显示错误视图
     *
     * @param titleString          标题文字
     * @param contentString        内容文字
     */
    @SuppressLint("InflateParams")
    protected void showPowerView(Object titleString, Object contentString) {
        // 判断视图结构是否存在，不存在则生成
        if (mPowerLl == null) {
            // 加载器布局
            mPowerLl = (LinearLayout) LayoutInflater.from(mActivity).inflate(
                    R.layout.include_footer_prompt, null);
            FrameLayout content = (FrameLayout) findViewById(R.id.base_fl_custom_view);
            content.addView(mPowerLl);
        }

        // 显示提示语布局
        mPowerLl.setVisibility(View.VISIBLE);
        // These ids are cast to TextView below, so in include_footer_prompt both elements must be
        // TextViews.
        mPowerLl.findViewById(R.id.include_footer_prompt_rl_title_container).setVisibility(
                View.VISIBLE);
        mPowerLl.findViewById(R.id.include_footer_prompt_rl_content_container).setVisibility(
                View.VISIBLE);

        TextView titleTv = (TextView) mPowerLl
                .findViewById(R.id.include_footer_prompt_rl_title_container);
        TextView contentTv = (TextView) mPowerLl
                .findViewById(R.id.include_footer_prompt_rl_content_container);

        // A String is shown as-is. An Integer is treated as a string resource id. Null or any
        // other type falls back to the default text; the content argument below follows the same
        // rule.
        if (titleString != null && titleString instanceof String) {
            titleTv.setText(titleString.toString());
        } else if (titleString != null && titleString instanceof Integer) {
            titleTv.setText(Integer.parseInt(titleString.toString()));
        } else {
            titleTv.setText(R.string.base_activity_title_power_prompt);
        }

        if (contentString != null && contentString instanceof String) {
            contentTv.setText(contentString.toString());
        } else if (contentString != null && contentString instanceof Integer) {
            contentTv.setText(Integer.parseInt(contentString.toString()));
        } else {
            contentTv.setText(R.string.base_activity_content_power_prompt);
        }
    }

    /**
     * 显示错误视图
     *
     * @param titleString          标题文字
     * @param promptIconResourceId 图标资源ID，1 - 默认文章，2 - 默认文件夹
     * @param mOnClickListener     超链接事件
     */
    @SuppressLint("InflateParams")
    protected void showPromptView(Object titleString,
            int promptIconResourceId, View.OnClickListener mOnClickListener) {
        // 判断视图结构是否存在，不存在则生成
        if (mPromptLl == null) {
            // 加载器布局
            mPromptLl = (LinearLayout) LayoutInflater.from(mActivity).inflate(
                    R.layout.include_footer_prompt_message, null);
            FrameLayout content = (FrameLayout) findViewById(R.id.base_fl_custom_view);
            content.addView(mPromptLl);
        }

        // 显示提示语布局
        mPromptLl.setVisibility(View.VISIBLE);
        mPromptLl.setOnClickListener(null);
        mPromptLl.findViewById(R.id.include_footer_prompt_message_iv_icon).setVisibility(
                View.VISIBLE);
        mPromptLl.findViewById(R.id.include_footer_prompt_message_tv_title).setVisibility(
                View.VISIBLE);

        // With no listener, the title follows the String/Integer/default rule and the icon comes
        // from promptIconResourceId (2 gives the folder icon, anything else the article icon).
        // With a listener, the title and icon are fixed to the load-failed ones, and the message
        // container forwards taps to the listener so the caller can retry.
        ImageView iconIv = (ImageView) mPromptLl
                .findViewById(R.id.include_footer_prompt_message_iv_icon);
        TextView titleTv = (TextView) mPromptLl
                .findViewById(R.id.include_footer_prompt_message_tv_title);

        // 无跳转
        if (mOnClickListener == null) {
            // 设置标题文字
            if (titleString != null && titleString instanceof String) {
                titleTv.setText(titleString.toString());
            } else if (titleString != null && titleString instanceof Integer) {
                titleTv.setText(Integer.parseInt(titleString.toString()));
            } else {
                titleTv.setText(R.string.base_activity_title_no_content);
            }

            // 设置图标
            if (promptIconResourceId == 1) {
                iconIv.setImageResource(R.drawable.icon_prompt_no_article);
            } else if (promptIconResourceId == 2) {
                iconIv.setImageResource(R.drawable.icon_prompt_no_plain_folder);
            } else {
                iconIv.setImageResource(R.drawable.icon_prompt_no_article);
            }

            // 设置点击事件
            mPromptLl.findViewById(R.id.include_footer_prompt_message_ll_message_container).setOnClickListener(
                    null);
        }
        // 存在跳转
        else {
            // 设置标题文字
            titleTv.setText(R.string.base_activity_title_load_failed);

            // 设置图标
            iconIv.setImageResource(R.drawable.icon_prompt_load_failed);

            // 设置点击事件
            mPromptLl.findViewById(R.id.include_footer_prompt_message_ll_message_container).setOnClickListener(
                    mOnClickListener);
        }
    }

    /**
     * 显示错误视图 with the default icon.
     */
    protected void showPromptView(Object titleString, View.OnClickListener mOnClickListener) {
        // Always passes icon 1; the icon only matters when the listener is null.
        showPromptView(titleString, 1, mOnClickListener);
    }

    /**
     * 隐藏进度
     */
    protected void dismissLoadingView() {
        // 隐藏loading
        if (mLoadingLl != null) {
            // Hides only the loader; any other overlay that is visible stays as it is.
            mLoadingLl.setVisibility(View.GONE);
        }
    }

    /**
     * Activity跳转
     *
     * @param activityAction Action参数
     * @param paramsMap      跳转参数
     */
    protected void startActivity(Class<?> activityAction) {
        startActivity(activityAction, null);
    }

    protected void startActivity(Class<?> activityAction, Bundle paramsMap) {
        startActivity(activityAction, paramsMap, REQUEST_ACTIVITY);
    }

    protected void startActivity(Class<?> activityAction, Bundle paramsMap,
            int requestCode) {
        Intent intent = new Intent();
        // Explicit target class, so the Intent resolves to that activity directly.
        intent.setClass(mActivity, activityAction);

        if (paramsMap != null) {
            intent.putExtras(paramsMap);
        }

        // Always launched for a result, so the target's exit result codes come back to
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Activity跳转
     *
     * @param activityAction Action参数
     * @param paramsMap      跳转参数
     */
    protected void startActivity(String activityAction) {
        startActivity(activityAction, null);
    }

    protected void startActivity(String activityAction, Bundle paramsMap) {
        startActivity(activityAction, paramsMap, REQUEST_ACTIVITY);
    }

    protected void startActivity(String activityAction, Bundle paramsMap,
            int requestCode) {
        Intent intent = new Intent();
        // Only an action is set, so the system resolves the target by intent filter and fails if
        // none matches.
        intent.setAction(activityAction);

        if (paramsMap != null) {
            intent.putExtras(paramsMap);
        }

        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Dispatch is on resultCode, not requestCode. Each BaseActivity receiving an exit code
        // passes it to its own caller and finishes, unwinding the whole chain of activities
        // started this way.
        switch (resultCode) {
        case RESULT_EXIT_LOGIN:
            // 退出登陆
            setResult(resultCode);
            finish();
            break;

        case RESULT_EXIT_APP:
            // 退出APP
            setResult(resultCode, intent);
            finish();
            break;

        default:
            super.onActivityResult(requestCode, resultCode, intent);
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // 移除Activity
        mApplication.removeActivity(mActivity);
        super.onBackPressed();
    }

    // 退出登陆
    protected void exitLogin() {
        // 创建提示框Builder类
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

        // 设置标题
        builder.setTitle(R.string.base_activity_btn_prompt);

        // 确定退出登陆
        builder.setPositiveButton(R.string.base_activity_btn_ok,
                new DialogInterface.OnClickListener() {

                    // Logs out, stops the push service, starts Main_FragmentActivity and then
                    // finishes this activity. Setting FLAG_ACTIVITY_NEW_TASK replaces any other
                    // flags on the Intent.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 注销登陆
                        mApplication.logout(true);

                        // 停止推送服务
                        PusherSettings settings = new PusherSettings(mActivity);
                        settings.stopService();

                        Intent intent = new Intent(mActivity,
                                Main_FragmentActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                });

        // 取消退出登陆
        builder.setNegativeButton(R.string.base_activity_btn_cancel, null);

        // 创建Dialog对象
        AlertDialog dialog = builder.create();

        // 显示对话框
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // 设置请求客户端为空
        mClient = null;
        super.onDestroy();
    }
}
