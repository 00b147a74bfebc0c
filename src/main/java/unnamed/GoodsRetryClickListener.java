/*
 * Retry button handler for the all-goods screen; it requests the goods types again through the
 * activity rather than reloading a single page.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.AllGoodsActivity;

public class GoodsRetryClickListener implements View.OnClickListener {

    final AllGoodsActivity activity;

    GoodsRetryClickListener(AllGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AllGoodsActivity.requestGoodsTypesFor(activity);
    }

}
