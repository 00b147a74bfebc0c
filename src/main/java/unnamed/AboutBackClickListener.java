/*
 * Click listener that forwards any click on its view to the held activity's onBackPressed, so that
 * view acts like the system back key.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.Pc_AboutActivity;

public class AboutBackClickListener
  implements View.OnClickListener
{
  
  final Pc_AboutActivity activity;
  
  public AboutBackClickListener(Pc_AboutActivity paramPc_AboutActivity)
  {
    this.activity = paramPc_AboutActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
