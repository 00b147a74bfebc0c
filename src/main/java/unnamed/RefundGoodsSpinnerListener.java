/*
 * Handles a pick in the refund reason dialog: row i writes activity.options[i] into the spinner
 * text view and closes the dialog, so row indexes must match the options array.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.RefundGoodsActivity;

/**
 * Class Name  : RefundGoodsSpinnerListener
 * Description : 申请退换货点击退款原因Spinner的选项监听事件
 */
public class RefundGoodsSpinnerListener implements DialogInterface.OnClickListener
{
    final RefundGoodsActivity activity;

    public RefundGoodsSpinnerListener(RefundGoodsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        RefundGoodsActivity.getSpinnerText(activity).setText(activity.options[i]);
        dialogInterface.dismiss();
    }
}
