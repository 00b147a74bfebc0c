/*
 * Handles the reply to the goods search started from HotTvFragment. handleBody parses the body.
 * Response code "00000000" opens the goods detail web page with order source "10" and then empties
 * the search box. Any other code shows the response description as a toast. Transport or session
 * errors reach showMessage, which only toasts errMsg.
 */
package unnamed;

import android.os.Bundle;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsDetailEntity;

class GoodsDetailCallback extends SessionResponseHandler {
    final HotTvFragment hotTvFragment;

    GoodsDetailCallback(HotTvFragment hotTvFragment) {
        this.hotTvFragment = hotTvFragment;
    }

    @Override
    public void showMessage(String errCode, String errMsg) {
        ToastUtil.show(hotTvFragment.activity, errMsg);
    }

    @Override
    public void handleBody(String data) {
        QueryGoodsDetailEntity goods = PinweiApi.parseQueryGoodsDetail(data);
        // The constant is compared as the receiver, so a null response code falls to the else
        // branch instead of throwing.
        if ("00000000".equals(goods.getRespCode())) {
            Bundle bundle = new Bundle();
            // For code "123456" this gives apiBaseUrl +
            // "goods/queryGoodsDetailWap.action?goodsCode=123456".
            bundle.putString("goodsCode", BaseApplication.apiBaseUrl + "goods/queryGoodsDetailWap.action?goodsCode="
                    + goods.getGoodsCode());
            bundle.putString("orderSourc", "10");
            hotTvFragment.startActivity(WebActivity.class, bundle);
            // The box is cleared only on success, so after a failed lookup the user can correct
            // the typed code.
            hotTvFragment.searchInput.setText("");
        } else {
            ToastUtil.show(hotTvFragment.activity, goods.getRespDesc());
        }
    }
}
