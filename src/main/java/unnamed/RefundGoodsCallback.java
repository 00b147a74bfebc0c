/*
 * Callback for submitting a return or exchange request. On success it opens the result screen with
 * request code 19, passing the refund type given at construction, a refund status of "0" and the
 * activity's detail order id. Otherwise it shows the response description as an error toast.
 */
package unnamed;

import android.os.Bundle;

import cn.com.lordavo.pinweicn.activity.RefundGoodsActivity;
import cn.com.lordavo.pinweicn.activity.RefundGoodsResultOneActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

/**
 * <p>Description  : RefundGoodsCallback.java</p>
 * 提交申请退换货回调
*/
public class RefundGoodsCallback extends HttpCallback
{
    final RefundGoodsActivity activity;
    private final String refundType;

    public RefundGoodsCallback(RefundGoodsActivity activity, String refundType)
    {
        this.activity = activity;
        // Kept from construction and forwarded unchanged in the result bundle.
        this.refundType = refundType;
    }

    @Override
    public void onSuccess(String xmlStr)
    {
        BaseResponse entity = PinweiApi.parseBaseResponse(xmlStr);
        if ("00000000".equals(entity.getRespCode()))
        {
            Bundle bundle = new Bundle();
            bundle.putString("refundType", refundType);
            bundle.putString("refundStatus", "0");
            bundle.putString("detailOrderId", RefundGoodsActivity.getDetailOrderId(activity));
            RefundGoodsActivity.launchActivityForResult(activity, RefundGoodsResultOneActivity.class, bundle, 19);
        }
        else
        {
            ToastUtil.showErrorToast(RefundGoodsActivity.getActivity(activity), entity.getRespDesc());
        }
    }
}
