/*
 * Opens a tapped favourite in WebActivity, building a detail-page URL from the server base URL and
 * the item's string form.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.MyCollectActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;

public class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final MyCollectActivity owner;

    public CollectItemClickListener(MyCollectActivity myCollectActivity) {
        this.owner = myCollectActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The adapter item's toString() serves as the goods code. An item that prints as X gives
        // the URL ending goods/queryGoodsDetailWap.action?goodsCode=X, stored under the
        // "goodsCode" key.
        String obj = adapterView.getItemAtPosition(i).toString();
        Bundle bundle = new Bundle();
        bundle.putString("goodsCode", BaseApplication.serverUrl + "goods/queryGoodsDetailWap.action?goodsCode=" + obj);
        bundle.putString("orderSourc", "11");
        MyCollectActivity.startPage(this.owner, WebActivity.class, bundle);
    }
}
