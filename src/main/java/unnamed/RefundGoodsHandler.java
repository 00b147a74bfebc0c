/*
 * Message handler for the return request screen; as an Android Handler built without a Looper
 * argument, it runs handleMessage on the looper of the thread that created it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.com.lordavo.pinweicn.activity.RefundGoodsActivity;

/**
 * Class Name  : RefundGoodsHandler
 * Description : 申请退换货消息处理Handler，上传图片之后处理消息
 */
public class RefundGoodsHandler extends Handler
{
    final RefundGoodsActivity activity;

    public RefundGoodsHandler(RefundGoodsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Code 1 shows a network error toast, code 2 (the code RefundGoodsSubmitTask sends) stores
        // the string form of msg.obj as the image URLs, and code 3 submits only when msg.obj is
        // non-null; other codes are ignored.
        switch (msg.what)
        {
            case 1:
                ToastUtil.showNetworkError(RefundGoodsActivity.getActivity(activity));
                break;
            case 2:
                RefundGoodsActivity.setImageUrls(activity, msg.obj.toString());
                break;
            case 3:
                if (msg.obj != null)
                {
                    RefundGoodsActivity.submitRefund(activity);
                }
                break;
        }
    }
}
