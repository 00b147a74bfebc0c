/*
 * Runs on every global layout pass, so the bottom bar is re-evaluated each time the container is
 * resized.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;

/**
 * 
 * Description: 键盘监听，根据界面高度变化设置显示底部Tab或者隐藏底部Tab<br>
 */
public class MainKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final Main_FragmentActivity activity;
	
	public MainKeyboardLayoutListener(Main_FragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		int heightDifference = Main_FragmentActivity.getScreenMode(activity)
				- activity.fragmentContainer.getHeight();
		// heightTopBar holds the height of the root view reached through the bottom bar.
		int heightTopBar = Main_FragmentActivity.getBottomBar(activity).getRootView()
				.getHeight();
		// Example: a root height of 1920 gives a threshold of 480. A getScreenMode value of 1920
		// minus a container height of 1100 is 820, which is over 480, so the bar is hidden; a
		// difference of 0 shows it.
		boolean visible = heightDifference > heightTopBar / 4;
		if (visible) {
			Main_FragmentActivity.getBottomBar(activity).setVisibility(View.GONE);
		} else {
			Main_FragmentActivity.getBottomBar(activity).setVisibility(View.VISIBLE);
		}
	}
}
