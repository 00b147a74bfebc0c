/*
 * Opens the goods detail web page for a tapped home banner. A banner with an empty link does
 * nothing; otherwise WebActivity gets the goods detail title and order source "01" alongside the
 * link.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.WebActivity;

class BannerClickListener2 implements BannerClickListener {
    final HomeFragment homeFragment;

    BannerClickListener2(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onBannerClick(Banner banner) {
        // TextUtils.isEmpty treats both null and "" as empty, so a banner without a link never
        // starts WebActivity.
        if (!TextUtils.isEmpty(banner.getLink())) {
            Bundle bundle = new Bundle();
            // The link is appended to apiBaseUrl and passed under "goodsCode".
            bundle.putString("goodsCode", BaseApplication.apiBaseUrl + banner.getLink());
            bundle.putInt("title", R.string.goods_detail);
            bundle.putString("orderSourc", "01");
            homeFragment.startActivity(WebActivity.class, bundle);
        }
    }
}
