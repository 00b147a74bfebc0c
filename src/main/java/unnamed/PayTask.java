/*
 * Runs a PaymentClient request off the main thread and reports each stage to a BaseActivity,
 * tagged with requestCode. onPreExecute calls onTaskStart, and doInBackground posts the request.
 * onPostExecute routes the PayResult to onTaskSuccess or onTaskFailed, while cancellation calls
 * onTaskEnd instead.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import cn.com.lordavo.plugin.unionpay.activity.BaseActivity;

public class PayTask extends AsyncTask {

    final BaseActivity activity;
    private int requestCode;

    /**
     * requestCode defaults to 0.
     */
    public PayTask(BaseActivity activity) {
        this(activity, 0);
    }

    public PayTask(BaseActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * Needs at least two strings, passed as url[0] and url[1]; fewer throws
     * ArrayIndexOutOfBoundsException.
     */
    protected PayResult submit(String... url) {
        Log.v("BaseActivity", "MyTask doInBackground");
        return PaymentClient.postMessage(url[0], url[1], activity);

    }

    protected void handleResult(PayResult result) {

        if (result.isSuccess()) {
            activity.onTaskSuccess(requestCode, result.getResultData());
        } else {
            activity.onTaskFailed(requestCode, result.getErrorMessage(), result.getResultData());
        }
    }

    @Override
    protected Object doInBackground(Object... p) {
        return submit((String[]) p);
    }

    @Override
    protected void onCancelled() {
        Log.v("BaseActivity", "MyTask onCancelled:");
        activity.onTaskEnd(requestCode);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((PayResult) result);
    }

    @Override
    protected void onPreExecute() {
        activity.onTaskStart(requestCode);
        Log.v("BaseActivity", "MyTask onPreExecute");
    }

}
