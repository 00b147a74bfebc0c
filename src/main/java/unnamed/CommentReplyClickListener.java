/*
 * Item click handler for the comment list on NewMessageDetailActivity that prepares a reply to the
 * tapped comment. The clicked position is used directly as the index into the activity's comments
 * list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.NewMessageDetailActivity;

public class CommentReplyClickListener
  implements AdapterView.OnItemClickListener
{
  
  final NewMessageDetailActivity activity;
  
  public CommentReplyClickListener(NewMessageDetailActivity paramNewMessageDetailActivity)
  {
    this.activity = paramNewMessageDetailActivity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Users cannot reply to their own comments
    if (!NewMessageDetailActivity.getBaseApplication(this.activity).getUserName().equals(this.activity.comments.get(paramInt).getCommentUser()))
    {
      // For another user's comment, the reply box opens prefixed with "回复:" plus the commenter's
      // name. That comment's id and user are then stored on the activity.
      NewMessageDetailActivity.showReplyBoxFor(this.activity, "回复:" + this.activity.comments.get(paramInt).getCommentUser());
      NewMessageDetailActivity.setReplyCommentId(this.activity, this.activity.comments.get(paramInt).getCommentId());
      NewMessageDetailActivity.setReplyUser(this.activity, this.activity.comments.get(paramInt).getCommentUser());
    }
  }
}
