/*
 * Parses the myGoodsDetail reply. If the parse gives null, nothing happens. On response code
 * 00000000 the reply is stored on the screen, which then fills its texts, picture and button
 * visibility; any other code only shows its description as a toast. A failed request shows a
 * prompt whose button reloads through ReloadClickListener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.DelingsRecordDetailActivity;
import cn.com.lordavo.pinweicn.entity.QueryMyGoodsDetailEntity;

/**
 * Shows the answer of order/myGoodsDetail.action on the record detail screen. The buttons for
 * receiving/refusing (flag 0) or refunding (flag 1) show only while the gift is not yet received
 * (receiveFlag "0").
 */
public class MyGoodsDetailCallback extends SessionResponseHandler {
    final DelingsRecordDetailActivity activity;

    public MyGoodsDetailCallback(DelingsRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBody(String response) {
        QueryMyGoodsDetailEntity detail = PinweiApi.parseQueryMyGoodsDetail(response);
        if (detail == null) {
            return;
        }
        if (!"00000000".equals(detail.getRespCode())) {
            ToastUtil.show(DelingsRecordDetailActivity.getContext(activity), detail.getRespDesc());
            return;
        }
        // Set only on success, so a failed reply keeps the previous entity.
        activity.goodsDetail = detail;
        activity.goodsNameText.setText(detail.getGoodsName());
        activity.statusText.setText(detail.getReceiveFlagDesc());
        activity.orderStatusText.setText(detail.getProcessFlagDesc());
        activity.receiveStatusText.setText(detail.getRefundDetailStatusDesc());
        // The picture path is appended to picBaseUrl, so "g.jpg" loads picBaseUrl + "g.jpg".
        ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + detail.getGoodsPic(), activity.goodsImage);

        boolean pending = "0".equals(detail.getReceiveFlag());
        int actions = pending ? View.VISIBLE : View.GONE;
        activity.confirmButton.setVisibility(actions);
        activity.refuseButton.setVisibility(actions);
        // The address is chosen only by the receiver of a gift still to be received.
        activity.addressLayout.setVisibility(activity.flag == 0 && pending ? View.VISIBLE : View.GONE);
        // Change-goods shows only for flag 0 with receiveFlag "1". Confirm and refuse need "0", so
        // the two sets of buttons never show together.
        activity.changeGoodsButton.setVisibility(activity.flag == 0 && "1".equals(detail.getReceiveFlag())
                ? View.VISIBLE : View.GONE);
        // The refund block shows whenever the refund status text is non-empty, whatever the flag.
        activity.refundInfoLayout.setVisibility(!TextUtils.isEmpty(detail.getRefundDetailStatusDesc())
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String code, String desc) {
        DelingsRecordDetailActivity.showPrompt(activity, desc, new ReloadClickListener(activity));
        super.showMessage(code, desc);
    }
}
