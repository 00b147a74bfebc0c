/*
 * Collects a six-digit pay password twice on a custom number keyboard and submits it when both
 * entries match. The step field drives everything: "01" fills firstInput, "02" fills secondInput,
 * and showStepHint sets the prompt and schedules the matching keyboard through the handler. Dot
 * images are redrawn by onDeleted for a digit count. At six digits it dismisses the keyboard and
 * calls onPasswordComplete, which advances the step or submits. A mismatch or a back press in step
 * "02" resets to step "01" with the dots cleared. A success sets the application's pay-password
 * flag to "1" and returns a result.
 */
package cn.com.lordavo.pinweicn.activity.personPassword;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

import unnamed.NumberKeyboard;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.UserApi;

public class UserPayPwdManagerActivity extends BaseActivity implements
        View.OnTouchListener, NumberKeyboard.InputListener {

    private ImageView pwdDigit1;
    private ImageView pwdDigit2;
    private ImageView pwdDigit3;
    private ImageView pwdDigit4;
    private ImageView pwdDigit5;
    private ImageView pwdDigit6;
    private LinearLayout pwdContainer;
    private NumberKeyboard keyboard;

    // 是否是第二步输入密码
    private String step;
    private TextView hintText;
    private int title = 0;

    private String firstPassword;
    private String secondPassword;
    private String phoneNumber;
    /** 旧密码 */
    private String oldPassword;

    /**
     * verifyType-业务类型：1-设置支付密码；2-修改支付密码；3-忘记支付密码
     */
    private String verifyType;

    @Override
    protected void getIntentBundle() {
        title = getIntent().getIntExtra("INT_MODULE_USER_TITLE", 0);
        phoneNumber = getIntent().getStringExtra("STR_PHONENUMBER");
        verifyType = getIntent().getStringExtra("type");
        if ("2".equals(verifyType)) {
            // The old password is read under the "oldPwd" key.
            oldPassword = getIntent().getStringExtra("oldPwd");
        }
        // Every start of this screen begins at the first entry.
        step = "01";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_pwd_manager;
    }

    @Override
    protected void initData() {
        mHeaderTv.setText(title);
        // The arrays must exist before showStepHint, since the delayed keyboard open passes them
        // to the keyboard; onPasswordComplete reads index 0 as the entered digits.
        firstInput = new String[2];
        secondInput = new String[2];
        showStepHint();
    }

    @Override
    protected void initEvents() {
        keyboard = new NumberKeyboard(this, this);
        pwdContainer.setOnTouchListener(this);
        pwdContainer.setOnFocusChangeListener(new FocusListener());
    }

    @Override
    protected void initViews() {
        pwdContainer = (LinearLayout) findViewById(R.id.m_pwd_container);
        pwdDigit1 = (ImageView) pwdContainer.findViewById(R.id.m_pwd_input_1);
        pwdDigit2 = (ImageView) pwdContainer.findViewById(R.id.m_pwd_input_2);
        pwdDigit3 = (ImageView) pwdContainer.findViewById(R.id.m_pwd_input_3);
        pwdDigit4 = (ImageView) pwdContainer.findViewById(R.id.m_pwd_input_4);
        pwdDigit5 = (ImageView) pwdContainer.findViewById(R.id.m_pwd_input_5);
        pwdDigit6 = (ImageView) pwdContainer.findViewById(R.id.m_pwd_input_6);
        hintText = (TextView) findViewById(R.id.m_pwd_label_01);
    }

    private String[] firstInput;
    private String[] secondInput;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            openKeyboard(view, step);
        }
        // Returning false leaves the touch unconsumed, so the container's normal touch and focus
        // handling still runs.
        return false;
    }

    private void openKeyboard(View view, String step) {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Only the password container opens the keyboard; other views are ignored.
        if (view == pwdContainer) {

            // hide soft input
            imm.hideSoftInputFromWindow(pwdContainer.getWindowToken(), 0);

            if (step.equals("01")) {

                // Step "01" gives the keyboard firstInput and step "02" gives it secondInput, so
                // the two entries never share storage.
                keyboard.show(pwdContainer, true, 6, false, 260, firstInput,
                        "");
            } else if (step.equals("02")) {
                keyboard.show(pwdContainer, true, 6, false, 260, secondInput,
                        "");
            }
        }
    }

    /**
     * Message 0 opens the first-entry keyboard and message 1 the confirmation keyboard;
     * showStepHint sends them after 200 ms.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    openKeyboard(pwdContainer, "01");
                    break;
                case 1:

                    openKeyboard(pwdContainer, "02");
                    break;
            }
        }

    };

    /**
     * Reopens the keyboard for the current step whenever the container gains focus.
     */
    class FocusListener implements View.OnFocusChangeListener {

        private FocusListener() {
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                openKeyboard(v, step);
            }
        }
    }

    /**
     * 显示不同的步骤提示
     */
    public void showStepHint() {
        // Sets the prompt and queues the keyboard for the current step; any other step value
        // changes nothing.
        if (step.equals("01")) {
            hintText.setText("请输入6位数字支付密码");
            handler.sendEmptyMessageDelayed(0, 200);
        } else if (step.equals("02")) {
            hintText.setText("请再次填写以确认");
            handler.sendEmptyMessageDelayed(1, 200);
        }
    }

    public void onPasswordComplete() {
        String password = firstInput[0].toString();
        Bundle bundle = new Bundle();
        bundle.putString("password", password);
        if (step.equals("01")) {
            // Keeps the first entry before switching the step; the confirmation writes into
            // secondInput, so this value is not overwritten.
            firstPassword = firstInput[0].toString();
            step = "02";
            // Clears all six dots so the confirmation starts blank.
            onDeleted(0);
            showStepHint();
        } else if (step.equals("02")) {
            // Reached after the second set of six digits; submitPassword compares the two entries.
            secondPassword = secondInput[0].toString();

            submitPassword(verifyType, firstPassword, secondPassword);
        }
    }

    @Override
    public void onInputChanged(int numberLength) {
    }

    @Override
    public void onDeleted(int cursorPosition) {
        // Draws n filled dots from the left and leaves the rest empty; for example 3 fills digits
        // 1 to 3 and empties 4 to 6. Values outside 0 to 6 change nothing.
        switch (cursorPosition) {
            case 0:
                pwdDigit1.setImageResource(R.drawable.icon_pwd_dot_empty);
                pwdDigit2.setImageResource(R.drawable.icon_pwd_dot_empty);
                pwdDigit3.setImageResource(R.drawable.icon_pwd_dot_empty);
                pwdDigit4.setImageResource(R.drawable.icon_pwd_dot_empty);
                pwdDigit5.setImageResource(R.drawable.icon_pwd_dot_empty);
                pwdDigit6.setImageResource(R.drawable.icon_pwd_dot_empty);
                break;
            case 1:
                pwdDigit1.setImageResource(R.drawable.icon_pwd_dot_filled);
                pwdDigit2.setImageResource(R.drawable.icon_pwd_dot_empty);
                pwdDigit3.setImageResource(R.drawable.icon_pwd_dot_empty);
                pwdDigit4.setImageResource(R.drawable.icon_pwd_dot_empty);
                pwdDigit5.setImageResource(R.drawable.icon_pwd_dot_empty);
                pwdDigit6.setImageResource(R.drawable.icon_pwd_dot_empty);
                break;
            case 2:
                pwdDigit1.setImageResource(R.drawable.icon_pwd_dot_filled);
                pwdDigit2.setImageResource(R.drawable.icon_pwd_dot_filled);
                pwdDigit3.setImageResource(R.drawable.icon_pwd_dot_empty);
                pwdDigit4.setImageResource(R.drawable.icon_pwd_dot_empty);
                pwdDigit5.setImageResource(R.drawable.icon_pwd_dot_empty);
                pwdDigit6.setImageResource(R.drawable.icon_pwd_dot_empty);
                break;
            case 3:
                pwdDigit1.setImageResource(R.drawable.icon_pwd_dot_filled);
                pwdDigit2.setImageResource(R.drawable.icon_pwd_dot_filled);
                pwdDigit3.setImageResource(R.drawable.icon_pwd_dot_filled);
                pwdDigit4.setImageResource(R.drawable.icon_pwd_dot_empty);
                pwdDigit5.setImageResource(R.drawable.icon_pwd_dot_empty);
                pwdDigit6.setImageResource(R.drawable.icon_pwd_dot_empty);
                break;
            case 4:
                pwdDigit1.setImageResource(R.drawable.icon_pwd_dot_filled);
                pwdDigit2.setImageResource(R.drawable.icon_pwd_dot_filled);
                pwdDigit3.setImageResource(R.drawable.icon_pwd_dot_filled);
                pwdDigit4.setImageResource(R.drawable.icon_pwd_dot_filled);
                pwdDigit5.setImageResource(R.drawable.icon_pwd_dot_empty);
                pwdDigit6.setImageResource(R.drawable.icon_pwd_dot_empty);
                break;
            case 5:
                pwdDigit1.setImageResource(R.drawable.icon_pwd_dot_filled);
                pwdDigit2.setImageResource(R.drawable.icon_pwd_dot_filled);
                pwdDigit3.setImageResource(R.drawable.icon_pwd_dot_filled);
                pwdDigit4.setImageResource(R.drawable.icon_pwd_dot_filled);
                pwdDigit5.setImageResource(R.drawable.icon_pwd_dot_filled);
                pwdDigit6.setImageResource(R.drawable.icon_pwd_dot_empty);
                break;
            case 6:
                pwdDigit1.setImageResource(R.drawable.icon_pwd_dot_filled);
                pwdDigit2.setImageResource(R.drawable.icon_pwd_dot_filled);
                pwdDigit3.setImageResource(R.drawable.icon_pwd_dot_filled);
                pwdDigit4.setImageResource(R.drawable.icon_pwd_dot_filled);
                pwdDigit5.setImageResource(R.drawable.icon_pwd_dot_filled);
                pwdDigit6.setImageResource(R.drawable.icon_pwd_dot_filled);

                // The 200 ms delay lets the sixth filled dot show before the keyboard closes and
                // the entry is processed.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        keyboard.dismiss();
                        onPasswordComplete();

                    }
                }, 200);

                break;
        }

    }

    /**
     * [设置支付密码，修改支付密码，忘记支付密码]
     *
     * @param verifyType 1-设置支付密码；2-修改支付密码；3-忘记支付密码
     */
    private void submitPassword(final String verifyType,
                                final String firstPassword, final String secondPassword) {
        // On mismatch a message appears, the slots are cleared and entry restarts from step "01".
        if (secondPassword.equals(firstPassword)) {

            // oldPassword is null unless the type is "2"; secondPassword equals firstPassword
            // here.
            mClient.request(mActivity, "tael/payPasswdManage.action", UserApi.buildChangePayPasswdRequest(
                    mApplication.getUserId(), mApplication.getPhoneNumber(), verifyType, oldPassword,secondPassword),
                    new SessionResponseHandler() {

                        @Override
                        public void handleBody(String response) {
                            BaseResponse baseResponse = RequestFactory2
                                    .parseBaseResponse(response);
                            if ("00000000"
                                    .equals(baseResponse.getRespCode())) {
                                // The toast text depends on the type; an unknown type shows no
                                // toast but still saves and finishes.
                                if ("1".equals(verifyType)) {
                                    ToastUtil.show(UserPayPwdManagerActivity.this, R.string.pay_password_set_success);
                                } else if ("2".equals(verifyType)) {
                                    ToastUtil.show(UserPayPwdManagerActivity.this, R.string.pay_password_change_success);
                                } else if ("3".equals(verifyType)) {
                                    ToastUtil.show(UserPayPwdManagerActivity.this, R.string.pay_password_reset_success);
                                }

                                   // PasswordManagementActivity reads this flag and opens the
                                   // management screen instead of the setup dialog.
                                   mApplication.setPayPassword("1");  // 标记已设置支付密码

                                Intent intent = new Intent();
                                // A non-null result makes each calling screen that passes data up
                                // close as well, so the whole chain returns.
                                intent.putExtra("res", true);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                ToastUtil.show(UserPayPwdManagerActivity.this,
                                        baseResponse.getRespDesc());
                            }
                        }
                    });

        } else {
            ToastUtil.show(this, "两次密码不一致，请重新输入");
            // Restarts from the first entry; both earlier entries will be replaced.
            step = "01";
            onDeleted(0);
            showStepHint();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_back_btn:
                // In step "01" the screen closes. In step "02" the dots are cleared and the
                // confirmation keyboard is scheduled again while the step stays "02".
                if (step.equals("01")) {
                    finish();
                } else if (step.equals("02")) {
                    showStepHint();
                    onDeleted(0);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key in the confirmation step goes back to the first entry instead of
        // leaving.
        if (step.equals("02")) {
            step = "01";
            onDeleted(0);
            showStepHint();
        } else {
            finish();
        }
    }
}
