/*
 * HTTP callback for the QR code request: onStart and onFinish show and hide the loading view,
 * onError shows a prompt whose retry button reloads the code, and onSuccess parses the reply and
 * stores the entity on the activity. On success the goods name, the QR image and a save button are
 * shown; otherwise the description is toasted and the activity finishes.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.QRCodeActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Class name：QRCodeCallback
 * Description：二维码生成回调
 */
public class QRCodeCallback extends HttpCallback
{
    final QRCodeActivity activity;

    public QRCodeCallback(QRCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(String errorNo, String strMsg)
    {
        QRCodeActivity.showPrompt(activity, strMsg, new QRCodeRetryClickListener(activity));
    }

    @Override
    public void onSuccess(String t)
    {
        QRCodeActivity.setEntity(activity, EntityParser.parseQRCodeEntity(t));
        if ("00000000".equals(QRCodeActivity.getEntity(activity).getRespCode()))
        {
            QRCodeActivity.getTipText(activity).setText(QRCodeActivity.getEntity(activity).getGoodsName());
            // The loader fetches BaseApplication.serverUrl followed by the entity's image path
            // into the QR image view.
            ImageLoader.getInstance().displayImage(BaseApplication.serverUrl + QRCodeActivity.getEntity(activity).getTwoImgPath(), QRCodeActivity.getQrImage(activity));
            QRCodeActivity.getHeaderBtn(activity).setText("保存");
            QRCodeActivity.getHeaderBtn(activity).setVisibility(View.VISIBLE);
        }
        else
        {
            ToastUtil.showToast(QRCodeActivity.getActivity(activity), QRCodeActivity.getEntity(activity).getRespDesc());
            activity.finish();
        }
    }

    @Override
    public void onStart()
    {
        QRCodeActivity.showLoading(activity);
    }

    @Override
    public void onFinish()
    {
        QRCodeActivity.dismissLoading(activity);
    }
}
