/*
 * Gives every plugin screen a shared skeleton and network plumbing. onCreate sets up the window,
 * loads the layout named by getLayoutName, calls prepareData, wires the common header (back
 * button, logo, title) and then runs initViews and bindEvents, so subclasses can use the header
 * views in those two hooks. Requests run through RequestTask, whose lifecycle drives the onTask
 * hooks that show and dismiss a progress dialog. Leaving the flow goes through finishWithResult,
 * which packs Configure.orderInfo into result extras under code 514, clears the global session
 * state, and relies on onActivityResult forwarding 514 up through every activity started for
 * result.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.plugin.unionpay.system.Configure;

import unnamed.CountdownButtonHelper;
import unnamed.HttpEngine;
import unnamed.Logger;
import unnamed.MessageUtil;
import unnamed.OrderInfo;
import unnamed.ResourceIds.IdRes;
import unnamed.ResourceIds.StringRes;
import unnamed.ResourceUtils;
import unnamed.StatusResult;

public abstract class BaseActivity extends Activity implements View.OnClickListener
{
    /**
     * Static, so the fast-click window is shared by all activities in the process; it starts at 0,
     * so the first check passes.
     */
    private static long lastClickTime;

    protected ImageView logoView;

    protected LinearLayout backButton;

    protected TextView titleView;

    protected boolean isActive = true;// 跟页面的生命周期相关

    protected boolean isResumed = true;

    /**
     * Set by subclasses before execute so the back key of the cancelable progress dialog can
     * cancel it.
     */
    protected RequestTask currentTask = null; // 用于取消耗时操作

    protected ProgressDialog progressDialog = null;

    /**
     * 在下面，你可以初始化所有的界面组件
     */
    protected abstract void initViews();

    /**
     * 在这里填充数据
     */
    protected abstract void prepareData(Bundle savedInstanceState);

    /**
     * 这里可以进行界面组件的事件绑定
     */
    protected abstract void bindEvents();

    /**
     * 在这里装入界面布局文件
     */
    protected abstract String getLayoutName();

    @Override
    public void onClick(View view)
    {
        // Taps within 500 ms of the previous click or back press are dropped before any view is
        // checked.
        if (isFastClick())
        {
            return;
        }

        if (view == this.backButton)
        {
            this.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(ResourceUtils.getLayoutResId(getLayoutName(), this));
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // 获取窗口管理器
        WindowManager wm = this.getWindowManager();
        // 获取窗口对象（DisplayMetrics类可以获取分辨率）
        DisplayMetrics dm = new DisplayMetrics();
        // 获取窗口对象
        wm.getDefaultDisplay().getMetrics(dm);
        // 宽度像素
        int widthphoto = dm.widthPixels;
        // 高度像素
        int heightphoto = dm.heightPixels;

        // 全平台部署，强制页面显示为竖屏
        // 设置屏幕显示方向，SCREEN_ORIENTATION_LANDSCAPE为横屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // prepareData runs before the header lookups below, so it must not use backButton,
        // titleView or logoView; for LoadingActivity those lookups are skipped entirely and the
        // three stay null.
        prepareData(savedInstanceState);

        // 除首页外，所有涉及可操作界面均有此控件
        if (!this.getClass().getSimpleName()
                .equals(LoadingActivity.class.getSimpleName()))
        {
            // 返回按钮
            this.backButton = (LinearLayout) this.findViewById(ResourceUtils
                    .getIdResId(IdRes.allPageLeftLayout, this));

            // 安全logo图标
            this.logoView = (ImageView) this.findViewById(ResourceUtils
                    .getIdResId(IdRes.allPageRightImage, this));

            this.backButton.setVisibility(View.VISIBLE);

            this.backButton.setOnClickListener(this);

            // 标题文本
            this.titleView = (TextView) this.findViewById(ResourceUtils
                    .getIdResId(IdRes.allPageTitleText, this));
            // The tag picks the back behaviour in onBackPressed: "9003" (PayBankCardActivity and
            // BindVerifyBankCardActivity) asks for confirmation and ends the flow, while "9004"
            // falls through to the normal back. Screens are matched by simple class name.
            if (this.getClass().getSimpleName()
                    .equals(PayBankCardActivity.class.getSimpleName())
                    || this.getClass().getSimpleName()
                            .equals(BindVerifyBankCardActivity.class
                                    .getSimpleName()))
            {
                // back键需响应的返回事件
                // 返回标签
                this.backButton.setTag("9003");
            }
            else
            {
                if (this.getClass().getSimpleName()
                        .equals(PayResultActivity.class.getSimpleName()))
                {
                    // The result page gets no visible back button and no tag.
                    this.backButton.setVisibility(View.GONE);
                }
                else
                {
                    // 返回标签
                    this.backButton.setTag("9004");
                }
            }
        }

        this.initViews();

        this.bindEvents();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        this.isActive = false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        this.isResumed = true;
    }

    @Override
    public void onBackPressed()
    {
        // Only the "9003" tag triggers the exit dialog; any other tag uses the framework default
        // back behaviour.
        if (backButton.getTag().equals("9003"))
        {
            // 先收起软键盘，再确认是否退出
            View decorView = getWindow().peekDecorView();
            // peekDecorView returns null before the window has content, so the keyboard is only
            // hidden when a decor view exists.
            if (decorView != null)
            {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(decorView.getWindowToken(), 0);
            }
            // Order type "01" picks payTypeSwitchExitText, and any other value picks
            // payTypeSwitchBindExitText. The positive button is labelled cancel and has no
            // listener, so it only closes the dialog; the negative button confirms and ends the
            // flow with status "9000".
            new AlertDialog.Builder(this)
                    .setMessage(
                            ResourceUtils.getStringResId(Configure.orderInfo
                                    .getOrderType().equals("01")
                                    ? StringRes.payTypeSwitchExitText
                                    : StringRes.payTypeSwitchBindExitText, this))
                    .setPositiveButton(
                            ResourceUtils.getStringResId(StringRes.cancelText,
                                    this), null)
                    .setNegativeButton(
                            ResourceUtils.getStringResId(StringRes.confirmText,
                                    this),
                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which)
                                {
                                    finishWithResult("9000");
                                }
                            }).show();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean ret = false;
        // Only the first down event of a back press is handled here, and only outside the
        // fast-click window. It returns false without calling super, so the default
        // Activity.onKeyDown handling of back is bypassed, while all other keys go to the default.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            if (!isFastClick())
            {
                onBackPressed();
            }
        }
        else
        {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent intent)
    {
        // 514 is the code finishWithResult sets. When a child started for result ends with it,
        // this activity passes the same intent on and finishes, so the result climbs the whole
        // stack of BaseActivity screens to the first caller.
        switch (resultCode)
        {
            case 514:
                setResult(resultCode, intent);
                finish();

                break;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * 当前类处理返回数据
     * 
     * @param resultStatus
     */
    protected void finishWithResult(String resultStatus)
    {
        // Creates an empty OrderInfo when none exists so the response fields below can always be
        // written.
        if (null == Configure.orderInfo)
        {
            Configure.orderInfo = new OrderInfo();
        }
        Configure.orderInfo.setRespCode(resultStatus);
        // The description follows the status: "9000" (exit confirmed) gets the cancel text, "0000"
        // the success text, and everything else, such as "9001" from the 1016 dialog, gets the
        // failure text.
        if ("9000" == resultStatus)
        {
            Configure.orderInfo.setRespDesc(this.getResources()
                    .getString(
                            ResourceUtils.getStringResId(
                                    StringRes.payCancelText, BaseActivity.this)));
        }
        else if ("0000" == resultStatus)
        {
            Configure.orderInfo.setRespDesc(this.getResources().getString(
                    ResourceUtils.getStringResId(StringRes.paySuccessMessage,
                            BaseActivity.this)));
        }
        else
        {
            Configure.orderInfo.setRespDesc(this.getResources().getString(
                    ResourceUtils.getStringResId(StringRes.payFailText,
                            BaseActivity.this)));
        }

        // The extras are read from Configure.orderInfo before it is cleared below; swapping these
        // steps would make the getters run on null and throw.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("merchantId",
                Configure.orderInfo.getMerchantId());
        bundle.putString("subMerchantId",
                Configure.orderInfo.getSubMerchantId());
        bundle.putString("merchantOrderId",
                Configure.orderInfo.getMerchantOrderId());
        bundle.putString("merchantOrderTime",
                Configure.orderInfo.getMerchantOrderTime());
        bundle.putString("merchantOrderAmt",
                Configure.orderInfo.getMerchantOrderAmt());
        bundle.putString("bindBankCardName",
                Configure.orderInfo.getBankName());
        bundle.putString("bindBankCardType",
                Configure.orderInfo.getCardType());
        bundle.putString("bindBankCardNumber",
                Configure.orderInfo.getBindBankCardNumber());

        bundle.putString("respCode",
                Configure.orderInfo.getRespCode());
        bundle.putString("respDesc",
                Configure.orderInfo.getRespDesc());
        intent.putExtras(bundle);

        // Resets the global session, order and countdown state so the next flow starts fresh.
        Configure.sessionData = "";
        Configure.orderInfo = null;
        CountdownButtonHelper.countdownActive = false;

        // 514 is the result code that onActivityResult in every BaseActivity forwards, letting the
        // result reach the activity that first started the flow.
        setResult(514, intent);
        finish();
    }

    protected void showProgress()
    {
        // A dialog left over from showCancelableProgress is reused and made non-cancelable, but it
        // keeps its key listener.
        if (this.progressDialog == null)
        {
            this.progressDialog = new ProgressDialog(this);
            String waitStr = this.getResources().getString(
                    ResourceUtils
                            .getStringResId(StringRes.pleaseWaitWarning, this));
            this.progressDialog.setMessage(waitStr);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        else
        {
            this.progressDialog.setCancelable(false);
        }

        this.progressDialog.show();
    }

    protected void showCancelableProgress()
    {
        if (this.progressDialog == null)
        {
            this.progressDialog = new ProgressDialog(this);
            String waitStr = this.getResources().getString(
                    ResourceUtils
                            .getStringResId(StringRes.pleaseWaitWarning, this));
            this.progressDialog.setMessage(waitStr);
            this.progressDialog.setCancelable(true);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        else
        {
            this.progressDialog.setCancelable(true);
        }
        // On back, the listener cancels currentTask with interruption and returns false, so the
        // cancelable dialog still handles back itself and closes. The task then runs onCancelled
        // instead of onPostExecute.
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                    KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_BACK && currentTask != null)
                {
                    currentTask.cancel(true);
                    Logger.logVerbose("BaseActivity", "MyTask mProgDialog back");
                }
                return false; // 默认返回 false
            }
        };
        this.progressDialog.setOnKeyListener(keyListener);
        this.progressDialog.show();
    }

    protected void dismissProgress()
    {
        // The field is only cleared when the dialog was showing; a dialog that was created but is
        // hidden is kept and reused by the next show call.
        if (this.progressDialog != null && this.progressDialog.isShowing())
        {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    protected void onTaskPreExecute(int taskId)
    {
        showCancelableProgress();
    }

    protected void onTaskCancelled(int taskId)
    {

    }

    protected void onTaskSuccess(int taskId, String result)
    {
        dismissProgress();
    }

    protected void onTaskFailure(int taskId, String code, String message)
    {
        dismissProgress();

        // For code "1016", a dialog with only a confirm button ends the flow with status "9001".
        // Otherwise any non-empty message is shown and the user stays on the page.
        if (!TextUtils.isEmpty(code) && ("1016".equals(code)))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setNegativeButton(
                            ResourceUtils.getStringResId(StringRes.confirmText,
                                    this),
                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which)
                                {
                                    finishWithResult("9001");
                                }
                            });
            builder.show();
        }
        else
        {
            if (!TextUtils.isEmpty(message))
            {
                MessageUtil.showMessage(message, this);
            }
        }
    }

    /**
     * The task hooks under the names unnamed.PayTask calls them by; each passes on to the hook
     * above.
     */
    public void onTaskStart(int taskId)
    {
        onTaskPreExecute(taskId);
    }

    public void onTaskEnd(int taskId)
    {
        onTaskCancelled(taskId);
    }

    public void onTaskSuccess(int taskId, Object result)
    {
        // The cast assumes the result is a String or null; any other type throws
        // ClassCastException.
        onTaskSuccess(taskId, (String) result);
    }

    public void onTaskFailed(int taskId, String code, String message)
    {
        onTaskFailure(taskId, code, message);
    }

    /**
     * finishWithResult under the name the plugin's dialog listeners call it by.
     */
    public void returnResult(String resultStatus)
    {
        finishWithResult(resultStatus);
    }

    /**
     * Runs one request off the UI thread and reports back on the UI thread through the activity's
     * onTask hooks, tagged with taskId so a subclass can tell different requests apart. Call
     * execute with two Strings: params[0] is the action path and params[1] the request body.
     */
    public class RequestTask extends AsyncTask<Object, Integer, Object>
    {
        private int taskId;

        protected RequestTask()
        {
            this(0);
        }

        protected RequestTask(int taskId)
        {
            this.taskId = taskId;
        }

        protected StatusResult requestNetwork(String action, String params)
        {
            Logger.logVerbose("BaseActivity", "MyTask doInBackground");
            return HttpEngine.sendRequest(action, params, BaseActivity.this);
        }

        @Override
        protected Object doInBackground(Object... params)
        {
            return requestNetwork((String) params[0], (String) params[1]);
        }

        @Override
        protected void onPreExecute()
        {
            onTaskPreExecute(taskId);
            Logger.logVerbose("BaseActivity", "MyTask onPreExecute");
        }

        @Override
        protected void onPostExecute(Object result)
        {
            // Runs on the UI thread only when the task was not cancelled; a cancelled task calls
            // onCancelled instead.
            StatusResult status = (StatusResult) result;
            handleResponse(status);
        }

        @Override
        protected void onCancelled()
        {
            Logger.logVerbose("BaseActivity", "MyTask onCancelled:");
            onTaskCancelled(taskId);
        }

        protected void handleResponse(StatusResult status)
        {
            // On failure the status message is passed as the code and the data as the message, so
            // the code checks in onTaskFailure (such as "1016") look at the message field.
            if (status.isSuccess())
            {
                onTaskSuccess(taskId, status.getData());
            }
            else
            {
                onTaskFailure(taskId, status.getMessage(), status.getData());
            }
        }
    }

    public static boolean isFastClick()
    {
        long time = System.currentTimeMillis();
        long timeL = time - lastClickTime;
        // Example: clicks at 1000, 1300 and 1900 ms return false, true and false, because the
        // second is 300 ms after the first and the third is 600 ms after the second. lastClickTime
        // is updated even for rejected clicks, so taps every 400 ms keep being rejected, and a gap
        // of exactly 0 ms, or of 500 ms or more, passes.
        if (0 < timeL && timeL < 500)
        {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
