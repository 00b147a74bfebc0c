/*
 * Menu for an existing pay password that sends each of its items to the next step with a title and
 * a "type". Change goes to the pay-password verification screen with type "2". Forgot goes to the
 * SMS screen with type "3". Set goes to the SMS screen with type "1".
 */
package cn.com.lordavo.pinweicn.activity.personPassword;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

public class PayPasswordManagementActivity extends BaseActivity {

    private TextView changePayPasswordItem;
    private TextView forgotPayPasswordItem;
    private TextView resetPayPasswordItem;
    /**
     * Separate request codes per item; this class has no onActivityResult that reads them.
     */
    private final int requestChange = 3;
    private final int requestReset = 2;
    private final int requestSetup = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_password_management;
    }

    @Override
    protected void initData() {
        mHeaderTv.setText("支付密码");
    }

    @Override
    protected void initEvents() {
        changePayPasswordItem.setOnClickListener(this);
        forgotPayPasswordItem.setOnClickListener(this);
        resetPayPasswordItem.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        changePayPasswordItem = (TextView) findViewById(R.id.m_change_pay_password_item);
        forgotPayPasswordItem = (TextView) findViewById(R.id.m_forgot_pay_password_item);
        resetPayPasswordItem = (TextView) findViewById(R.id.m_reset_pay_password_item);


        // The set item is hidden when the views are built, so its branch below runs only if
        // something makes the item visible again.
        resetPayPasswordItem.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == changePayPasswordItem) {  //修改支付密码

            Bundle bundle = new Bundle();
            bundle.putInt("INT_MODULE_USER_TITLE", R.string.title_activity_change_pay_password);
            // Type "2" selects the change flow on the next screen.
            bundle.putString("type", "2");
            startActivity(UserVerifyPayPwdActivity.class, bundle, requestChange);
        } else if (v == forgotPayPasswordItem) {   //忘记支付密码--发送短信

            Bundle bundle = new Bundle();
            bundle.putInt("INT_MODULE_USER_TITLE", R.string.title_forget_pay_password);
            bundle.putString("STR_PHONENUMBER", mApplication.getPhoneNumber());
            // Type "3" makes the SMS screen send and check its code for the forgotten-password
            // flow.
            bundle.putString("type", "3");
            startActivity(UserPayVerifySmsActivity.class, bundle, requestReset);
        } else if (v == resetPayPasswordItem) {
            Bundle bundle = new Bundle();
            bundle.putInt("INT_MODULE_USER_TITLE", R.string.title_set_pay_password);
            bundle.putString("STR_PHONENUMBER", mApplication.getPhoneNumber());
            bundle.putString("type", "1");
            startActivity(UserPayVerifySmsActivity.class, bundle, requestSetup);
        }
    }
}
