/*
 * Runnable that uploads each image path in order through the activity, then posts the joined
 * results as a message with code 2 to activity.handler.
 */
package unnamed;

import android.os.Message;

import cn.com.lordavo.pinweicn.activity.RefundGoodsActivity;

/**
 * Class Name  : RefundGoodsSubmitTask
 * Description : 申请退货上传图片逻辑
 */
public class RefundGoodsSubmitTask implements Runnable
{
    final RefundGoodsActivity activity;

    public RefundGoodsSubmitTask(RefundGoodsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < RefundGoodsActivity.getImagePaths(activity).size(); i++)
        {
            String result = RefundGoodsActivity.uploadImage(activity, (String) RefundGoodsActivity.getImagePaths(activity).get(i));
            builder.append(result);
            // A separator goes only between results, e.g. three uploads returning a, b and c give
            // "a|b|c", and no paths give an empty string.
            if (i < RefundGoodsActivity.getImagePaths(activity).size() - 1)
            {
                builder.append("|");
            }
        }
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = builder.toString();
        activity.handler.sendMessage(msg);
    }
}
