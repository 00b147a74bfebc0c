/*
 * Handles the reply to the delete-comment request sent by DeleteCommentListener, and reaches the
 * detail activity through that listener's activity field. A successful reply carries the remaining
 * comments. An empty list hides the comment list view; otherwise the activity's comments are
 * replaced and the adapter is refreshed.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.NewMessageDetailActivity;
import cn.com.lordavo.pinweicn.entity.CommentByShareIdEntity;

class CommentListCallback extends HttpCallback
{
    final DeleteCommentListener listener;

    CommentListCallback(DeleteCommentListener paramDeleteCommentListener)
    {
        super();
        this.listener = paramDeleteCommentListener;
    }

    @Override
    public void onSuccess(String paramString)
    {
        CommentByShareIdEntity localCommentByShareIdEntity = PinweiApi.parseCommentByShareId(paramString);
        if ("00000000".equals(localCommentByShareIdEntity.getRespCode()))
        {
            if (localCommentByShareIdEntity.getCommentsList().size() < 1)
            {
                this.listener.activity.commentListView.setVisibility(8);
            }
            else
            {
                this.listener.activity.commentListView.setVisibility(0);
                // Clear before addAll replaces the entries rather than appending, so the list
                // mirrors the returned comments.
                this.listener.activity.comments.clear();
                this.listener.activity.comments.addAll(localCommentByShareIdEntity.getCommentsList());
                NewMessageDetailActivity.getCommentAdapter(this.listener.activity).notifyDataSetChanged();
            }
        }
        else ToastUtil.showToast(NewMessageDetailActivity.getActivity(this.listener.activity), localCommentByShareIdEntity.getRespDesc());
    }
}
