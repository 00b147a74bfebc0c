/*
 * Retry handler attached by NewMessageListCallback to its error prompt. A click calls loadComments
 * on the list activity to request the messages again.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.NewMessageListActivity;

public class RetryClickListener2
  implements View.OnClickListener
{
  
  final NewMessageListActivity activity;
  
  RetryClickListener2(NewMessageListActivity paramNewMessageListActivity)
  {
    this.activity = paramNewMessageListActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.loadComments();
  }
}
