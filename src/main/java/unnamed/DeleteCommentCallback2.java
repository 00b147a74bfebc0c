/*
 * Applies a comment-delete reply to ShareFeedFragment through the owner of
 * DeleteCommentClickListener2.
 */
package unnamed;

import cn.com.lordavo.pinweicn.entity.CommentByShareIdEntity;

class DeleteCommentCallback2 extends SessionResponseHandler {
    final DeleteCommentClickListener2 owner;
    private final int position;

    DeleteCommentCallback2(DeleteCommentClickListener2 deleteCommentClickListener2, int i) {
        this.owner = deleteCommentClickListener2;
        this.position = i;
    }

    @Override
    public void handleBody(String str) {
        CommentByShareIdEntity parseCommentByShareId = PinweiApi.parseCommentByShareId(str);
        // On success, the share at the captured position takes the comments list returned in the
        // reply instead of dropping one entry locally, and then the adapter redraws. Otherwise the
        // server's description is shown in a toast.
        if ("00000000".equals(parseCommentByShareId.getRespCode())) {
            this.owner.owner.shareList.get(this.position).setCommentsList(parseCommentByShareId.getCommentsList());
            this.owner.owner.shareListAdapter.notifyDataSetChanged();
            return;
        }
        ToastUtil.show(this.owner.owner.activity, parseCommentByShareId.getRespDesc());
    }
}
