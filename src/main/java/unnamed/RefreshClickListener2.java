/*
 * Click handler that reloads NewMessageDetailActivity by calling its initData again. The
 * constructor is package-private, so it is built only from within this package.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.NewMessageDetailActivity;

public class RefreshClickListener2
  implements View.OnClickListener
{
  
  final NewMessageDetailActivity activity;
  
  RefreshClickListener2(NewMessageDetailActivity paramNewMessageDetailActivity)
  {
    this.activity = paramNewMessageDetailActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.initData();
  }
}
