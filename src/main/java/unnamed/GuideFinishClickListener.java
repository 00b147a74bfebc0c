/*
 * Finish button for the loading guide, doing the same as GuideCloseClickListener: it stores false
 * under loading_guide, returns RESULT_OK and finishes.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import cn.com.lordavo.pinweicn.activity.LoadingGuideActivity;

public class GuideFinishClickListener implements View.OnClickListener {
	
	final LoadingGuideActivity activity;
	
	public GuideFinishClickListener(LoadingGuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		PrefsHelper.getInstance(activity).putValue(
				"loading_guide", false);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
