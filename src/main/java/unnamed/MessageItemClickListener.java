/*
 * Opens NewMessageDetailActivity for result, with request code 20, for the tapped entry of the
 * message list.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.NewMessageDetailActivity;
import cn.com.lordavo.pinweicn.activity.NewMessageListActivity;

public class MessageItemClickListener
  implements AdapterView.OnItemClickListener
{
  
  final NewMessageListActivity activity;
  
  public MessageItemClickListener(NewMessageListActivity paramNewMessageListActivity)
  {
    this.activity = paramNewMessageListActivity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Bundle localBundle = new Bundle();
    // The clicked position indexes the activity's messages list directly, and that entry's share
    // id is passed under "shareId".
    localBundle.putString("shareId", this.activity.messages.get(paramInt).getShareId());
    NewMessageListActivity.openActivityForResult(this.activity, NewMessageDetailActivity.class, localBundle, 20);
  }
}
