/*
 * Handles the server's answer to a refund request from RefundActivity. Code 00000000 toasts the
 * description and closes the screen with RESULT_OK and its own intent. Code 00000033 starts the
 * login screen for a result with request code 11. Any other code only toasts the description.
 */
package unnamed;

import android.app.Activity;

import cn.com.lordavo.pinweicn.activity.RefundActivity;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

/**
 * <p>Description  : RefundCallback.java</p>
 * 申请退款回调
*/
public class ReceiveResponseHandler extends SessionResponseHandler
{
    final RefundActivity activity;

    public ReceiveResponseHandler(RefundActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleBody(String xmlStr)
    {
        BaseResponse entity = PinweiApi.parseBaseResponse(xmlStr);
        if ("00000000".equals(entity.getRespCode()))
        {
            ToastUtil.show(RefundActivity.getActivity(activity), entity.getRespDesc());
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
            activity.finish();
        }
        else if ("00000033".equals(entity.getRespCode()))
        {
        	// The refund screen is not finished here and stays beneath the login screen.
        	RefundActivity.launchActivityForResult(activity, UserLoginActivity.class, null, 11);
        }
        else
        {
            ToastUtil.show(RefundActivity.getActivity(activity), entity.getRespDesc());
        }
    }
}
