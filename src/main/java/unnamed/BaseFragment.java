package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;

/**
 * Base of the tab fragments, the fragment counterpart of BaseActivity. A subclass inflates its
 * layout into rootView (older subclasses call the same field mRootView or mContentView) and then
 * returns super.onCreateView, which runs the three hooks: views, listeners, data. The hooks carry
 * a different name in almost every subclass, so each name is an empty hook here and all are run.
 * The activity, application and client fields are likewise reachable under each subclass's name.
 */
public abstract class BaseFragment extends Fragment {

    protected static final int REQUEST_ACTIVITY = 10;

    protected Activity activity;
    protected Activity mActivity;
    protected Activity context;

    protected BaseApplication application;
    protected BaseApplication mApplication;
    protected BaseApplication app;
    protected BaseApplication userSession;
    protected BaseApplication loginUser;
    protected BaseApplication account;
    protected BaseApplication session;

    protected HttpClient httpClient;
    protected HttpClient httpRequester;
    protected HttpClient mClient;
    protected HttpClient client;

    protected ImageLoader imageLoader;

    protected View rootView;
    protected View mRootView;
    protected View mContentView;

    protected int screenWidth;
    protected int screenHeight;

    private FrameLayout frameView;
    private LinearLayout loadingView;
    private LinearLayout promptView;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        activity = getActivity();
        mActivity = activity;
        context = activity;
        application = (BaseApplication) activity.getApplication();
        mApplication = application;
        app = application;
        userSession = application;
        loginUser = application;
        account = application;
        session = application;
        HttpClient client = new HttpClient();
        httpClient = client;
        httpRequester = client;
        mClient = client;
        this.client = client;
        imageLoader = ImageLoader.getInstance();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View content = getContentView();
        if (content == null) {
            return null;
        }
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        // The content sits in a frame so the loading and prompt views can be laid over it.
        frameView = new FrameLayout(activity);
        frameView.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = null;
        promptView = null;

        initViews();

        initListeners();
        bindListeners();
        initEvents();

        initData();
        onRefresh();
        loadData();
        setupPage();
        return frameView;
    }

    private View getContentView() {
        if (rootView != null) {
            return rootView;
        }
        return mRootView != null ? mRootView : mContentView;
    }

    /** 初始化控件 */
    protected void initViews() {
    }

    /** 初始化监听 */
    protected void initListeners() {
    }

    protected void bindListeners() {
    }

    protected void initEvents() {
    }

    /** 初始化数据 */
    protected void initData() {
    }

    protected void onRefresh() {
    }

    protected void loadData() {
    }

    protected void setupPage() {
    }

    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) getContentView().findViewById(id);
    }

    /** 显示加载视图 */
    protected void showLoading() {
        if (loadingView == null) {
            loadingView = (LinearLayout) LayoutInflater.from(activity).inflate(
                    R.layout.include_footer_loader, frameView, false);
            frameView.addView(loadingView);
        }
        if (promptView != null) {
            promptView.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.VISIBLE);
        // Even a null listener makes the overlay take the taps meant for the content below.
        loadingView.setOnClickListener(null);
    }

    /**
     * Shown while a request is under way with nothing on screen yet; it is the loading view, and
     * hideLoading takes it away again.
     */
    protected void showEmptyState() {
        showLoading();
    }

    protected void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示错误视图. With a listener the load-failed text is shown and a tap on the message runs
     * the listener; without one the message (a String, or a string resource id) is shown.
     */
    protected void showError(Object message, View.OnClickListener retryListener) {
        hideLoading();
        TextView titleTv = showPrompt();
        ImageView iconIv = (ImageView) promptView
                .findViewById(R.id.include_footer_prompt_message_iv_icon);
        View messageContainer = promptView
                .findViewById(R.id.include_footer_prompt_message_ll_message_container);
        iconIv.setImageResource(R.drawable.icon_prompt_load_failed);
        if (retryListener == null) {
            setText(titleTv, message, R.string.base_activity_title_load_failed);
            messageContainer.setOnClickListener(null);
        } else {
            titleTv.setText(R.string.base_activity_title_load_failed);
            messageContainer.setOnClickListener(retryListener);
        }
    }

    /** 显示无内容视图 */
    protected void showEmpty(String message, View.OnClickListener listener) {
        hideLoading();
        TextView titleTv = showPrompt();
        ImageView iconIv = (ImageView) promptView
                .findViewById(R.id.include_footer_prompt_message_iv_icon);
        iconIv.setImageResource(R.drawable.icon_prompt_no_article);
        setText(titleTv, message, R.string.base_activity_title_no_content);
        promptView.findViewById(R.id.include_footer_prompt_message_ll_message_container)
                .setOnClickListener(listener);
    }

    /** The message view shown when a list comes back empty. */
    protected void showMessage(String message, View.OnClickListener listener) {
        showEmpty(message, listener);
    }

    /** 显示内容: hides the loading and prompt views. */
    protected void showContent() {
        hideLoading();
        if (promptView != null) {
            promptView.setVisibility(View.GONE);
        }
    }

    private TextView showPrompt() {
        if (promptView == null) {
            promptView = (LinearLayout) LayoutInflater.from(activity).inflate(
                    R.layout.include_footer_prompt_message, frameView, false);
            frameView.addView(promptView);
        }
        promptView.setVisibility(View.VISIBLE);
        promptView.setOnClickListener(null);
        promptView.findViewById(R.id.include_footer_prompt_message_iv_icon).setVisibility(View.VISIBLE);
        TextView titleTv = (TextView) promptView
                .findViewById(R.id.include_footer_prompt_message_tv_title);
        titleTv.setVisibility(View.VISIBLE);
        return titleTv;
    }

    private static void setText(TextView textView, Object text, int defaultRes) {
        if (text instanceof String) {
            textView.setText(text.toString());
        } else if (text instanceof Integer) {
            textView.setText((Integer) text);
        } else {
            textView.setText(defaultRes);
        }
    }

    /**
     * Activity跳转. Every form goes through startActivityForResult (REQUEST_ACTIVITY by default),
     * so results reach this fragment's onActivityResult, as in BaseActivity.
     */
    protected void startActivity(Class<?> activityClass) {
        startActivity(activityClass, null);
    }

    protected void startActivity(Class<?> activityClass, Bundle params) {
        startActivityForResult(activityClass, params, REQUEST_ACTIVITY);
    }

    protected void startActivityForResult(Class<?> activityClass, Bundle params, int requestCode) {
        Intent intent = new Intent(activity, activityClass);
        if (params != null) {
            intent.putExtras(params);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void openActivity(Class<?> activityClass, Bundle params) {
        startActivity(activityClass, params);
    }

    protected void openActivity(Class<?> activityClass, Bundle params, int requestCode) {
        startActivityForResult(activityClass, params, requestCode);
    }

    protected void openActivityForResult(Class<?> activityClass, Bundle params, int requestCode) {
        startActivityForResult(activityClass, params, requestCode);
    }

    protected void launchActivity(Class<?> activityClass, Bundle params, int requestCode) {
        startActivityForResult(activityClass, params, requestCode);
    }

    protected void startActivityWithBundle(Class<?> activityClass, Bundle params, int requestCode) {
        startActivityForResult(activityClass, params, requestCode);
    }

    protected void openPage(Class<?> activityClass) {
        startActivity(activityClass, null);
    }

    protected void openPageWithData(Class<?> activityClass, Bundle params) {
        startActivity(activityClass, params);
    }

    protected void openPageForResult(Class<?> activityClass, Bundle params, int requestCode) {
        startActivityForResult(activityClass, params, requestCode);
    }

    protected void jumpWithBundle(Class<?> activityClass, Bundle params) {
        startActivity(activityClass, params);
    }
}
