/*
 * Dialog button handler for the my-orders screen whose onClick takes no action at all.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import cn.com.lordavo.pinweicn.activity.Pc_MyOrderActivity;

public class EmptyDialogClickListener implements OnClickListener {
  final Pc_MyOrderActivity activity;
  public EmptyDialogClickListener(Pc_MyOrderActivity activity) {
	  this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
