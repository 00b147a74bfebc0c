/*
 * Entry screen for password management with one item for the login password and one for the pay
 * password. The login item opens the re-verification screen in password-change mode. The pay item
 * branches on the application's pay-password flag. If the flag is "0", the user confirms an SMS
 * send and goes on to set a password. If it is "1", the pay-password management screen opens.
 */
package cn.com.lordavo.pinweicn.activity.personPassword;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

import unnamed.FormatUtil;
import unnamed.ToastUtil;

public class PasswordManagementActivity extends BaseActivity {
    private LinearLayout loginPasswordItem;
    private TextView payPasswordItem;
    private final int stateThree = 3;
    private final int stateTwo = 2;
    private final int stateOne = 1;
    /**
     * Request code for the login password flow; no onActivityResult here reads it.
     */
    private final int requestCode = 16;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_management;
    }

    @Override
    protected void initData() {
        mHeaderTv.setText("密码管理");
    }

    @Override
    protected void initEvents() {
        loginPasswordItem.setOnClickListener(this);
        payPasswordItem.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        loginPasswordItem = (LinearLayout) findViewById(R.id.m_login_password_item);
        payPasswordItem = (TextView) findViewById(R.id.m_pay_password_item);
    }

    @Override
    public void onClick(View v) {
        if (v == loginPasswordItem) {
            Bundle bundle = new Bundle();
            bundle.putInt("INT_MODULE_USER_TITLE", R.string.title_activity_change_password);
            // Type "2" makes ModifyLoginPasswordActivity open the password-confirm screen after a
            // successful check.
            bundle.putString("type", "2");
            startActivity(ModifyLoginPasswordActivity.class, bundle, requestCode);
        } else if (v == payPasswordItem) {
            // The flag is "1" once UserPayPwdManagerActivity has saved a pay password. An empty or
            // unrecognised flag makes the tap do nothing.
            if (FormatUtil.isNotEmpty(mApplication.getPayPassword())) {
                if (mApplication.getPayPassword().equals("0")) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // The dialog text includes the phone number the SMS will go to.
                    builder
                            .setMessage("您正在进行设置支付密码," +
                                    "我们将发送短信验证码" + "至您" + mApplication.getPhoneNumber() + "手机号上," + "确认发送？")
                            .setTitle(R.string.alert_set_pay_pwd);
                    builder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton(R.string.confirm_send, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putInt("INT_MODULE_USER_TITLE", R.string.title_set_pay_password);
                            bundle.putString("STR_PHONENUMBER", mApplication.getPhoneNumber());
                            // Type "1" means setting a pay password; the SMS screen maps it to its
                            // own code type for sending and checking.
                            bundle.putString("type", "1");
                            startActivity(UserPayVerifySmsActivity.class, bundle, 1);
                        }
                    });
                    builder.create().show();
                } else if (mApplication.getPayPassword().equals("1")) {
                    startActivity(PayPasswordManagementActivity.class);
                }
            }
        } else {
            // Reached only for a click from a view other than the two items.
            ToastUtil.show(mActivity, "我不知道你设置支付密码");
        }

    }
}
