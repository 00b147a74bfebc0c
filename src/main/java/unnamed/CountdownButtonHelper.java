/*
 * Runs a once-per-second countdown on a button for one of seven channels. startCountdown disables
 * the button and starts a worker thread. The thread posts the remaining seconds to a Handler,
 * which relabels the button, and a final message of 0 re-enables it. Shared static flags let other
 * code stop a channel early, and shared static counters hold each channel's remaining seconds
 * across helper instances.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

public class CountdownButtonHelper {
	// 倒计时总开关及各通道开关
	public static boolean countdownActive = true;
	/**
	 * Setting a channel's flag to false ends that channel's running countdown at its next tick.
	 */
	public static boolean channel1Active = true;
	public static boolean channel2Active = true;
	public static boolean channel3Active = true;
	public static boolean channel4Active = true;
	public static boolean channel5Active = true;
	public static boolean channel6Active = true;
	public static boolean channel7Active = true;

	/**
	 * Each counter is the starting point for the next run of its channel and is updated every
	 * tick. It goes back to 60 only when a run ends.
	 */
	public static int countdown1 = 60;
	public static int countdown2 = 60;
	public static int countdown3 = 60;
	public static int countdown4 = 60;
	public static int countdown5 = 60;
	public static int countdown6 = 60;
	public static int countdown7 = 60;

	/**
	 * Selects which channel the worker thread uses. Values other than 1 to 7 start a thread that
	 * exits at once and never sends messages, which leaves the button disabled.
	 */
	private int mode = 0;
	private Button button;

	/**
	 * Sets the global countdownActive flag back to true, so a stop requested earlier no longer
	 * blocks new runs. The button field is replaced, so later messages update the newest button.
	 */
	public void startCountdown(Button b, int m) {
		countdownActive = true;
		this.mode = m;
		this.button = b;

		b.setEnabled(false);

		Thread t = new Thread(countdownTask);
		t.start();
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds this object, so the
	 * helper must be created on the UI thread for button updates to run there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			System.out.println("短信倒计时=======" + msg.arg1 + "==============");
			// An arg1 of 0 marks the end of a run, whether it finished normally or was stopped,
			// and restores the button.
			if (msg.arg1 == 0) {
				button.setEnabled(true);
				ColorStateList csl = ColorStateList.valueOf(0xff4c596e);
				button.setTextColor(Color.parseColor("#0D3D71"));
				button.setText("获取短信验证码");
			} else {
				// Disabling again on every tick keeps the button unusable while the run is in
				// progress.
				button.setEnabled(false);
				button.setText(msg.arg1 + "秒后重新获取");
				button.setTextColor(Color.parseColor("#ffacadb0"));
			}
		}
	};

	private Runnable countdownTask = new Runnable() {
		@Override
		public void run() {
			// Each branch is the same loop, using its own counter and channel flag.
			if (mode == 1) {
				// Take countdown1 = 60 as an example. Messages 60, 59, ..., 1 go out about a
				// second apart. At i = 0 the counter is reset to 60 and a 0 is sent.
				for (int i = countdown1; i >= 0; i--) {
					countdown1 = i;
					Message msg = new Message();
					// A stop is detected only at the next tick, so it can take up to about a
					// second to show on the button.
					if(i == 0 || countdownActive == false || channel1Active == false){
						countdown1 = 60;  // 结束然后重置60
						msg.arg1 = 0;
						handler.sendMessage(msg);  //收到为0，结束循环
						break;
					}
					msg.arg1 = i;
					handler.sendMessage(msg);
					try {
						// An interrupt is only logged. The loop continues, so the next tick simply
						// comes early.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						Logger.logError("error", e.getMessage());
					}
				}
			}else if (mode == 2) {
				for (int i = countdown2; i >= 0; i--) {
					countdown2 = i;
					Message msg = new Message();
					if(i == 0 || countdownActive == false || channel2Active == false){
						countdown2 = 60;  // 结束然后重置60
						msg.arg1 = 0;
						handler.sendMessage(msg);  //收到为0，结束循环
						break;
					}
					msg.arg1 = i;
					handler.sendMessage(msg);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						Logger.logError("error", e.getMessage());
					}
				}
			}else if (mode == 3) {
				for (int i = countdown3; i >= 0; i--) {
					countdown3 = i;
					Message msg = new Message();
					if(i == 0 || countdownActive == false || channel3Active == false){
						countdown3 = 60;  // 结束然后重置60
						msg.arg1 = 0;
						handler.sendMessage(msg);  //收到为0，结束循环
						break;
					}
					msg.arg1 = i;
					handler.sendMessage(msg);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						Logger.logError("error", e.getMessage());
					}
				}
			}else if (mode == 4) {
				for (int i = countdown4; i >= 0; i--) {
					countdown4 = i;
					Message msg = new Message();
					if(i == 0 || countdownActive == false || channel4Active == false){
						countdown4 = 60;  // 结束然后重置60
						msg.arg1 = 0;
						handler.sendMessage(msg);  //收到为0，结束循环
						break;
					}
					msg.arg1 = i;
					handler.sendMessage(msg);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						Logger.logError("error", e.getMessage());
					}
				}
			}else if (mode == 5) {
				for (int i = countdown5; i >= 0; i--) {
					countdown5 = i;
					Message msg = new Message();
					if(i == 0 || countdownActive == false || channel5Active == false){
						countdown5 = 60;  // 结束然后重置60
						msg.arg1 = 0;
						handler.sendMessage(msg);  //收到为0，结束循环
						break;
					}
					msg.arg1 = i;
					handler.sendMessage(msg);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						Logger.logError("error", e.getMessage());
					}
				}
			}else if (mode == 6) {
				for (int i = countdown6; i >= 0; i--) {
					countdown6 = i;
					Message msg = new Message();
					if(i == 0 || countdownActive == false || channel6Active == false){
						countdown6 = 60;  // 结束然后重置60
						msg.arg1 = 0;
						handler.sendMessage(msg);  //收到为0，结束循环
						break;
					}
					msg.arg1 = i;
					handler.sendMessage(msg);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						Logger.logError("error", e.getMessage());
					}
				}
			}else if (mode == 7) {
				for (int i = countdown7; i >= 0; i--) {
					countdown7 = i;
					Message msg = new Message();
					if(i == 0 || countdownActive == false || channel7Active == false){
						countdown7 = 60;  // 结束然后重置60
						msg.arg1 = 0;
						handler.sendMessage(msg);  //收到为0，结束循环
						break;
					}
					msg.arg1 = i;
					handler.sendMessage(msg);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						Logger.logError("error", e.getMessage());
					}
				}
			}
		}
	};
}
