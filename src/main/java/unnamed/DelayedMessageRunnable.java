/*
 * Waits 100 ms, then sends message 902 to the activity's handler; a failed or interrupted sleep is
 * logged and the message is still sent.
 */
package unnamed;

import android.util.Log;

import cn.com.lordavo.plugin.unionpay.activity.PayBankCardActivity;

public class DelayedMessageRunnable
implements Runnable
{

	   final PayBankCardActivity activity;

    public DelayedMessageRunnable(PayBankCardActivity payBankCardActivity)
    {
        activity = payBankCardActivity;
    }

    @Override
    public void run()
    {
    	try
    	{
            Thread.sleep(100L);
    	}
    	catch (Exception exception)
    	{
    		Log.e("error", exception.getMessage());
    	}
        activity.handler.sendEmptyMessage(902);
    }
}
