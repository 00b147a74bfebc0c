/*
 * Retry button handler for a failed QR code request; a click calls QRCodeActivity.loadQrCode for
 * the held activity.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.QRCodeActivity;

/**
 * Class name：QRCodeRetryClickListener
 * Description：二维码生成不成功重试按钮点击事件
 */
public class QRCodeRetryClickListener implements View.OnClickListener
{
    final QRCodeActivity activity;

    QRCodeRetryClickListener(QRCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        QRCodeActivity.loadQrCode(activity);
    }

}
