/*
 * Handles the three buttons of MyEarningsActivity's popup window by comparing the clicked view's
 * id with each button's id. Cancel shows a toast, convert sends a conversion request, and the
 * password button opens UserCheckPwdActivity. Each branch then dismisses the popup.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import cn.com.lordavo.pinweicn.activity.MyEarningsActivity;
import cn.com.lordavo.pinweicn.activity.UserCheckPwdActivity;

public class EarningsPopupClickListener implements View.OnClickListener {
    final MyEarningsActivity owner;

    public EarningsPopupClickListener(MyEarningsActivity myEarningsActivity) {
        this.owner = myEarningsActivity;
    }

    /**
     * Posts tael/convertToAccount.action with the user id, the token, the selected account's value
     * and the activity's amount field; EarningsTransferHandler receives the reply.
     */
    protected void convertToAccount() {
        MyEarningsActivity.getClient(this.owner).request(MyEarningsActivity.getActivity(this.owner), "tael/convertToAccount.action",
                PinweiApi.buildConvertToAccountRequest(MyEarningsActivity.getApplication2(this.owner).getUserId(), MyEarningsActivity.getApplication2(this.owner).getToken(), MyEarningsActivity.getAccount(this.owner).getValue(), this.owner.amount),
                new EarningsTransferHandler(this));
    }

    @Override
    public void onClick(View view) {
        // A view that matches none of the three ids does nothing and leaves the popup open.
        if (view.getId() == this.owner.cancelButton.getId()) {
            ToastUtil.show(MyEarningsActivity.getActivity(this.owner), "取消支付");
            this.owner.popupWindow.dismiss();
        } else if (view.getId() == this.owner.convertButton.getId()) {
            convertToAccount();
            this.owner.popupWindow.dismiss();
        } else if (view.getId() == this.owner.checkPwdButton.getId()) {
            Bundle bundle = new Bundle();
            bundle.putInt("INT_MODULE_USER_TITLE", 2131165433);
            bundle.putString("type", "2");
            // The check-password screen is started with request code 3 and a fixed type of "2",
            // together with the title extra.
            MyEarningsActivity.startActivityWithBundle(this.owner, UserCheckPwdActivity.class, bundle, 3);
            this.owner.popupWindow.dismiss();
        }
    }
}
