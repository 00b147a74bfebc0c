/*
 * Retry handler for the order detail error prompt set by OrderDetailLoadCallback; each click calls
 * the activity's initData again.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lordavo.pinweicn.activity.Pc_OrderDetailActivity;

public class RetryLoadClickListener implements OnClickListener {
  final Pc_OrderDetailActivity activity;
  RetryLoadClickListener(Pc_OrderDetailActivity activity) {
	  this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.initData();
  }
}
