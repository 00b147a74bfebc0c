package unnamed;

import android.view.View;

/**
 * The slider's custom animation: a slide that comes into view fades in.
 */
public class SliderAnimation {

	private static final long DURATION = 400;

	public void onNextItemAppear(View view) {
		if (view == null) {
			return;
		}
		view.setAlpha(0f);
		view.animate().alpha(1f).setDuration(DURATION).start();
	}
}
