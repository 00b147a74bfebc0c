/*
 * Starts a countdown on a background thread for a given button. The counters and flags are static
 * and shared by every instance, while type and button belong to this instance.
 */
package unnamed;

import android.os.Handler;
import android.widget.Button;

public class SmsCountdown {
	public static boolean running = true;
	public static boolean type1Enabled = true;
	public static boolean type2Enabled = true;
	public static boolean type3Enabled = true;
	public static boolean type4Enabled = true;
	public static boolean type5Enabled = true;
	public static boolean type6Enabled = true;
	public static boolean type7Enabled = true;
	public static int secondsLeft1 = 60;
	public static int secondsLeft2 = 60;
	public static int secondsLeft3 = 60;
	public static int secondsLeft4 = 60;
	public static int secondsLeft5 = 60;
	public static int secondsLeft6 = 60;
	public static int secondsLeft7 = 60;
	
	int type = 0;
	/**
	 * A Handler built without a Looper binds to the thread that constructs it, so this object must
	 * be created on a Looper thread such as the main one.
	 */
	Handler handler = new CountdownHandler(this);
	
	Button button;
	
	public void startCountdown(Button button, int type) {
		running = true;
		this.type = type;
		this.button= button;
		this.button.setEnabled(false);
		new Thread(ticker).start();
	}

	private Runnable ticker = new CountdownTask(this);

	/** Counts down on channel 2. */
	public void start(Button button) {
		startCountdown(button, 2);
	}

}
