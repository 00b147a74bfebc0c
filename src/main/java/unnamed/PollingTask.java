package unnamed;

import cn.com.lordavo.plugin.unionpay.activity.VerifyBankCardActivity;

public class PollingTask
    implements Runnable
{

    final VerifyBankCardActivity activity;

    public PollingTask(VerifyBankCardActivity verifybankcardactivity)
    {
    	activity = verifybankcardactivity;
    }

    @Override
    public void run()
    {
        // spins while polling is on and notifies the handler once the check passes
        do
        {
			// The loop ends only once activity.polling is false.
			if (!activity.polling)
			    break;
			if (!ActivityStatusChecker.isReady(activity) || !activity.notifyPending)
			    continue;
			// notifyPending is cleared after sending, so each request yields a single message 102.
			activity.handler.sendEmptyMessage(102);
			activity.notifyPending = false;
		} while (true);
    }
}
