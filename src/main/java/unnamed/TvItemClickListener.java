/*
 * Opens a tapped TV row in WebActivity. The row's position is used directly as an index into
 * hotTvFragment.tvList. The row's picture path is resolved against picBaseUrl and passed under
 * "url" with order source "08".
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.WebActivity;

class TvItemClickListener implements AdapterView.OnItemClickListener {
    final HotTvFragment hotTvFragment;

    TvItemClickListener(HotTvFragment hotTvFragment) {
        this.hotTvFragment = hotTvFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("url", BaseApplication.picBaseUrl + hotTvFragment.tvList.get(position).getTvPic());
        bundle.putString("orderSourc", "08");
        hotTvFragment.startActivity(WebActivity.class, bundle);
    }
}
