/*
 * Runnable that ends the loading screen. It stops the timer, waits out any remaining countdown,
 * opens Main_FragmentActivity with the order id and the launch link's type, and finishes.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import cn.com.lordavo.pinweicn.activity.LoadingActivity;
import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;

/**
 * 
 * Description: 启动页面,跳转主页<br>
 */
public class LoadingJumpTask implements Runnable {
	final LoadingActivity activity;

	public LoadingJumpTask(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (null != activity.timer) {
			activity.timer.cancel();
		}
		if (LoadingActivity.getCountdown(activity) > 0) {
			try {
				// Blocks the running thread for the countdown in seconds, so a countdown of 3
				// waits 3000 ms; a countdown of 0 skips the wait.
				Thread.sleep(LoadingActivity.getCountdown(activity) * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Uri uri = activity.getIntent().getData();
		// type stays empty when the activity was started without a data URI.
		String type = "";
		if (null != uri) {
			type = uri.getQueryParameter("type");
		}

		Intent intent = new Intent(LoadingActivity.getActivity(activity),
				Main_FragmentActivity.class);
		intent.putExtra("orderId", LoadingActivity.getOrderId(activity));
		intent.putExtra("type", type);
		activity.startActivity(intent);
		activity.finish();
	}
}
