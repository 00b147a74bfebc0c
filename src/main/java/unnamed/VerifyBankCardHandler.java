package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.com.lordavo.plugin.unionpay.activity.VerifyBankCardActivity;

/**
 * Handler that holds the verify card activity but ignores every message, since handleMessage is
 * empty.
 */
public class VerifyBankCardHandler extends Handler
{

    final VerifyBankCardActivity activity;

    public VerifyBankCardHandler(VerifyBankCardActivity verifybankcardactivity)
    {
        activity = verifybankcardactivity;
    }

    @Override
    public void handleMessage(Message message)
    {

    }
}
