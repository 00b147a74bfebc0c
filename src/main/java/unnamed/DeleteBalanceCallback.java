/*
 * Applies the reply to a balance-record delete started by DeleteBalanceClickListener, reaching
 * MyBalanceActivity through that listener's owner.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.MyBalanceActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

class DeleteBalanceCallback extends SessionResponseHandler {
    final DeleteBalanceClickListener owner;
    private final int position;

    DeleteBalanceCallback(DeleteBalanceClickListener deleteBalanceClickListener, int i) {
        this.owner = deleteBalanceClickListener;
        this.position = i;
    }

    @Override
    public void handleBody(String str) {
        BaseResponse parseBaseResponse = PinweiApi.parseBaseResponse(str);
        // On success the row at the position captured when the dialog opened is removed, so the
        // list must not have shifted in the meantime. If that empties the list, a mode-0 reload
        // fetches it again; other codes toast the server's description.
        if ("00000000".equals(parseBaseResponse.getRespCode())) {
            this.owner.owner.records.remove(this.position);
            MyBalanceActivity.getAdapter(this.owner.owner).notifyDataSetChanged();
            if (this.owner.owner.records.size() < 1) {
                this.owner.owner.loadRecords(0);
                return;
            }
            return;
        }
        ToastUtil.show(MyBalanceActivity.getActivity(this.owner.owner), parseBaseResponse.getRespDesc());
    }
}
