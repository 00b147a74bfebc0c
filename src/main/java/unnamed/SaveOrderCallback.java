/*
 * Handles the save-order response on the payment confirmation screen. On success it collects the
 * order details and the first friend's phone number into a bundle and opens the pay-type selection
 * screen, passing 521; otherwise it shows respDesc in a long toast.
 */
package unnamed;

import android.os.Bundle;

import cn.com.lordavo.pinweicn.activity.ConfirmPaymentActivity;
import cn.com.lordavo.pinweicn.activity.SelectPaytypeActivity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;
import cn.com.lordavo.pinweicn.entity.SaveOrderRspEntity;

public class SaveOrderCallback extends HttpCallback {

    final ConfirmPaymentActivity activity;

    public SaveOrderCallback(ConfirmPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(String response) {
        SaveOrderRspEntity entity = ResponseParser.parseSaveOrderRsp(response);
        if ("00000000".equals(entity.getRespCode())) {
            Bundle bundle = new Bundle();
            // Only the first friend's phone number is sent; with no friends list or an empty one,
            // mFriendsNum is left out of the bundle.
            if (ConfirmPaymentActivity.getFriends(activity) != null && ConfirmPaymentActivity.getFriends(activity).size() >= 1) {
                bundle.putString("mFriendsNum", ((MyFriendsEntity) ConfirmPaymentActivity.getFriends(activity).get(0)).getFriPhoneNo());
            }
            bundle.putString("mOrderId", entity.getOrderId());

            // orderType is true only for order type 1; every other value gives false.
            switch (ConfirmPaymentActivity.getOrderType(activity)) {
                case 1:
                    bundle.putBoolean("orderType", true);
                    break;
                default:
                    bundle.putBoolean("orderType", false);
                    break;
            }
            bundle.putString("balance", entity.getBalance());
            bundle.putString("tealNum", entity.getTealNum());
            bundle.putString("orderPrice", entity.getOrderPrice());
            // isAgainPay is always the string "2" on this path.
            bundle.putString("isAgainPay", "2");
            bundle.putString("goodsCode", activity.goodsEntity.getGoodsCode());
            ConfirmPaymentActivity.openActivity(activity, SelectPaytypeActivity.class, bundle, 521);
        } else {
            ToastUtil.showLong(ConfirmPaymentActivity.getHostActivity(activity), entity.getRespDesc());
        }
    }

}
