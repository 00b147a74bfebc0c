/*
 * Gives tab fragments shared setup and an overlay frame. onAttach gathers the host activity,
 * application, an HttpClient, the ImageLoader and the screen size. onCreateView wraps the
 * subclass's rootView in a FrameLayout and then runs initViews, bindListeners and initData in that
 * order. The loading and prompt overlays are inflated on first use into that frame. The
 * startActivity overloads build explicit Intents for other activities.
 */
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
 * layout into rootView and then returns super.onCreateView, which runs the three hooks: views,
 * listeners, data.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The default request code used by both startActivity overloads.
     */
    protected static final int REQUEST_ACTIVITY = 10;

    protected Activity activity;

    protected BaseApplication application;

    protected HttpClient httpClient;

    protected ImageLoader imageLoader;

    protected View rootView;

    protected int screenWidth;
    protected int screenHeight;

    private FrameLayout frameView;
    private LinearLayout loadingView;
    private LinearLayout promptView;

    /**
     * Each attach creates a new HttpClient for this fragment. Screen width and height are read in
     * pixels from the default display.
     */
    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        activity = getActivity();
        application = (BaseApplication) activity.getApplication();
        httpClient = new HttpClient();
        imageLoader = ImageLoader.getInstance();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The subclass must assign rootView before calling super.onCreateView; if it is still
        // null, this returns null and none of the three hooks run.
        View content = rootView;
        if (content == null) {
            return null;
        }
        // A view can have only one parent, so a rootView kept from an earlier creation is detached
        // from its old frame before being added to the new one.
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        // The content sits in a frame so the loading and prompt views can be laid over it.
        frameView = new FrameLayout(activity);
        frameView.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Overlays from a previous creation belong to the old frame; resetting them makes the next
        // show call inflate fresh ones into this frame.
        loadingView = null;
        promptView = null;

        // The hooks run after the frame exists, so initData may already call showLoading,
        // showError or showEmpty.
        initViews();

        bindListeners();

        initData();
        return frameView;
    }

    /** 初始化控件 */
    protected void initViews() {
    }

    /** 初始化监听 */
    protected void bindListeners() {
    }

    /** 初始化数据 */
    protected void initData() {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // Searches rootView only, not the overlays. The cast is unchecked, so a wrong target type
        // fails with a ClassCastException where the result is assigned.
        return (T) rootView.findViewById(id);
    }

    /** 显示加载视图 */
    protected void showLoading() {
        // Inflated once per frame and added last, so it draws above the content.
        if (loadingView == null) {
            loadingView = (LinearLayout) LayoutInflater.from(activity).inflate(
                    R.layout.include_footer_loader, frameView, false);
            frameView.addView(loadingView);
        }
        // Hiding the prompt leaves only one overlay visible at a time.
        if (promptView != null) {
            promptView.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.VISIBLE);
        // Even a null listener makes the overlay take the taps meant for the content below.
        loadingView.setOnClickListener(null);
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
        // For example, showError(R.string.x, null) shows that resource, while showError(null,
        // null) falls back to the load-failed text.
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

    /** 显示内容: hides the loading and prompt views. */
    protected void showContent() {
        hideLoading();
        if (promptView != null) {
            promptView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the prompt once per frame, then makes it, its icon and its title visible. Setting a
     * null click listener on the whole prompt also stops taps from reaching the content below.
     */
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

    /**
     * Only a String or an Integer resource id is shown as given; any other value, including null,
     * shows defaultRes.
     */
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
        // A null params bundle simply leaves the Intent without extras.
        if (params != null) {
            intent.putExtras(params);
        }
        startActivityForResult(intent, requestCode);
    }
}
