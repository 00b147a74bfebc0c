/*
 * Retry button handler that OrderTrackCallback creates on error. A click reloads logistics info
 * for the activity held by that callback.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.OrderTrackActivity;

class OrderTrackRetryListener
  implements View.OnClickListener
{
  
  final OrderTrackCallback holder;
  
  OrderTrackRetryListener(OrderTrackCallback paramOrderTrackCallback)
  {
    this.holder = paramOrderTrackCallback;
  }
  
  @Override
  public void onClick(View paramView)
  {
    OrderTrackActivity.loadLogisticsInfoFor(this.holder.activity);
  }
}
