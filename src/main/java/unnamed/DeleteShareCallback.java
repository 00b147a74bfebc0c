/*
 * Applies a share-delete reply to ShareFeedFragment through the owner of DeleteShareClickListener.
 */
package unnamed;

import cn.com.lordavo.pinweicn.entity.BaseResponse;

class DeleteShareCallback extends SessionResponseHandler {
    final DeleteShareClickListener owner;
    private final int position;

    DeleteShareCallback(DeleteShareClickListener deleteShareClickListener, int i) {
        this.owner = deleteShareClickListener;
        this.position = i;
    }

    @Override
    public void handleBody(String str) {
        BaseResponse parseBaseResponse = PinweiApi.parseBaseResponse(str);
        // Success removes the share at the captured position, redraws the list and confirms with a
        // toast. Any other code shows only the server's description and leaves the list untouched.
        if ("00000000".equals(parseBaseResponse.getRespCode())) {
            this.owner.owner.shareList.remove(this.position);
            this.owner.owner.shareListAdapter.notifyDataSetChanged();
            ToastUtil.show(this.owner.owner.activity, "删除分享成功");
            return;
        }
        ToastUtil.show(this.owner.owner.activity, parseBaseResponse.getRespDesc());
    }
}
