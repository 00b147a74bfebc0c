/*
 * Handler for saving the return shipping info: on success it toasts a confirmation, sets RESULT_OK
 * with a respCode extra of "0000" and finishes, handing the result to the caller; on failure it
 * toasts the response description and the screen stays open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.com.lordavo.pinweicn.activity.RefundGoodsResultActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

/**
 * <p>Description  : ReturnGoodsCallback.java</p>
 * 退货物流信息保存回调
*/
public class ReturnGoodsCallback extends SessionResponseHandler
{
    final RefundGoodsResultActivity activity;

    public ReturnGoodsCallback(RefundGoodsResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleBody(String xmlStr)
    {
        BaseResponse entity = PinweiApi.parseBaseResponse(xmlStr);
        if ("00000000".equals(entity.getRespCode()))
        {
            ToastUtil.show(RefundGoodsResultActivity.getActivity(activity), "退换货保存运单信息成功");
            Intent data = new Intent();
            data.putExtra("respCode", "0000");
            // setResult comes before finish so that the caller receives the data in its result
            // callback.
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
        else
        {
            ToastUtil.show(RefundGoodsResultActivity.getActivity(activity), entity.getRespDesc());
        }
    }
}
