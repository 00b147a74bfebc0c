/*
 * Runnable that hides the letter overlay of the link-man activity by setting it GONE. The public
 * constructor only forwards to the private one.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.Pc_MyLinkMansActivity;

public class HideViewTask implements Runnable {
  final Pc_MyLinkMansActivity activity;

  private HideViewTask(Pc_MyLinkMansActivity activity) {
	  this.activity = activity;
  }

  // The second argument is not used.
  public HideViewTask(Pc_MyLinkMansActivity activity, HideViewTask unused) {
	  this(activity);
  }

  @Override
  public void run() {
     Pc_MyLinkMansActivity.getLetterOverlay(activity).setVisibility(View.GONE); 
  }
}
