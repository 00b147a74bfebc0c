/*
 * Hides the activity's tip view when run; the second constructor argument is ignored, and only the
 * activity is kept.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.Pc_MyFriendsActivity;

public class HideTipViewRunnable implements Runnable {
	
	final Pc_MyFriendsActivity activity;
	
	private HideTipViewRunnable(Pc_MyFriendsActivity activity){
		this.activity = activity;
	}

	public HideTipViewRunnable(Pc_MyFriendsActivity activity, HideTipViewRunnable unused){
		this(activity);
	}

	@Override
	public void run() {
				Pc_MyFriendsActivity.getTipView(activity).setVisibility(View.GONE);
	}

}
