/*
 * Processes replies for MyCollectActivity's favourites list and shares the activity's records list
 * and adapter. Only mode 0 replaces the list and drives the retry prompt, the loading view and the
 * refresh teardown; other modes only add rows. A response code other than the success code puts
 * the server's description in a toast.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.MyCollectActivity;
import cn.com.lordavo.pinweicn.entity.QueryMyCollectEntity;

public class CollectCallback extends HttpCallback {
    final MyCollectActivity owner;
    private final int mode;

    public CollectCallback(MyCollectActivity myCollectActivity, int i) {
        this.owner = myCollectActivity;
        this.mode = i;
    }

    @Override
    public void onFailure(String str, String str2) {
        // A failure swaps in the retry prompt only on a mode-0 load with nothing listed; otherwise
        // only the base failure handling runs.
        if (this.mode == 0 && this.owner.records.size() < 1) {
            MyCollectActivity.showPrompt(this.owner, str2, new CollectRetryClickListener(this.owner));
        }
        super.onFailure(str, str2);
    }

    @Override
    public void onSuccess(String str) {
        // The list is cleared before parsing, so a mode-0 reply empties it even when its code is
        // not a success.
        if (this.mode == 0) {
            this.owner.records.clear();
            MyCollectActivity.getAdapter(this.owner).notifyDataSetChanged();
        }
        QueryMyCollectEntity parseQueryMyCollect = PinweiApi.parseQueryMyCollect(str);
        if ("00000000".equals(parseQueryMyCollect.getRespCode())) {
            if (parseQueryMyCollect.getList() != null && parseQueryMyCollect.getList().size() > 0) {
                this.owner.records.addAll(parseQueryMyCollect.getList());
                MyCollectActivity.getAdapter(this.owner).notifyDataSetChanged();
            }
            // An empty list after a successful reply shows the no-favourites prompt without a
            // retry action.
            if (this.owner.records.size() < 1) {
                MyCollectActivity.showPrompt(this.owner, "无收藏记录", null);
            }
        } else {
            ToastUtil.show(MyCollectActivity.getActivity(this.owner), parseQueryMyCollect.getRespDesc());
        }
    }

    @Override
    public void onLoadEmpty() {
        if (this.mode == 0 && this.owner.records.size() < 1) {
            MyCollectActivity.showLoading(this.owner);
        }
    }

    @Override
    public void onRequestEnd() {
        // A mode-1 request leaves the spinner and loading view alone; only mode 0 can have shown
        // the loading view in onLoadEmpty.
        if (this.mode == 0) {
            this.owner.refreshLayout.setRefreshing(false);
            MyCollectActivity.dismissLoading(this.owner);
        }
    }
}
