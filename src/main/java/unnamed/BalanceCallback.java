/*
 * Handles the reply to a balance-record request for MyBalanceActivity and keeps the activity's
 * shared records list and its adapter in step. With mode 0 a reply replaces the list; any other
 * mode adds to it. The retry prompt, the empty prompt and the loading view all depend on whether
 * records is empty, and hideProgress stops the swipe spinner and the loading view in every mode.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.MyBalanceActivity;
import cn.com.lordavo.pinweicn.entity.MyBallanceListEntity;

public class BalanceCallback extends SessionResponseHandler {
    final MyBalanceActivity owner;
    private final int mode;

    public BalanceCallback(MyBalanceActivity myBalanceActivity, int i) {
        this.owner = myBalanceActivity;
        this.mode = i;
    }

    @Override
    public void showMessage(String str, String str2) {
        // The retry prompt appears only for a mode-0 request while nothing is listed, so a failure
        // never hides rows that are already on screen.
        if (this.mode == 0) {
            if (this.owner.records.size() < 1) {
                MyBalanceActivity.showPrompt(this.owner, str2, new BalanceRetryClickListener(this.owner));
            }
        }
        super.showMessage(str, str2);
    }

    @Override
    public void handleBody(String str) {
        // Mode 0 empties the list before parsing, whatever response code comes back.
        if (this.mode == 0) {
            this.owner.records.clear();
            MyBalanceActivity.getAdapter(this.owner).notifyDataSetChanged();
        }
        MyBallanceListEntity parseMyBallanceList = PinweiApi.parseMyBallanceList(str);
        if ("00000000".equals(parseMyBallanceList.getRespCode())) {
            if (parseMyBallanceList.getList() != null && parseMyBallanceList.getList().size() > 0) {
                this.owner.records.addAll(parseMyBallanceList.getList());
                MyBalanceActivity.getAdapter(this.owner).notifyDataSetChanged();
            }
            // Records can still be empty here, for example after a mode-0 reply with an empty
            // list, so the empty-records prompt shows with no retry action.
            if (this.owner.records.size() < 1) {
                MyBalanceActivity.showPrompt(this.owner, "暂无收支记录", null);
                return;
            }
            return;
        }
        return;
    }

    @Override
    public void showProgress() {
        // The full-screen loading view is used only when the list is empty, so existing rows stay
        // visible during a reload.
        if (this.owner.records.size() < 1) {
            MyBalanceActivity.showLoading(this.owner);
        }
    }

    @Override
    public void hideProgress() {
        this.owner.refreshLayout.setRefreshing(false);
        MyBalanceActivity.dismissLoading(this.owner);
    }
}
