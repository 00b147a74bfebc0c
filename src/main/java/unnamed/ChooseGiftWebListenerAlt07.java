/*
 * Opens a banner's page in WebActivity using the banner's id rather than its goods code, and tags
 * the launch with order source 07.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.Main_ChooseGiftFragment_new;
import cn.com.lordavo.pinweicn.activity.WebActivity;

public class ChooseGiftWebListenerAlt07 implements BannerClickListener {
	final Main_ChooseGiftFragment_new fragment;
	
	public ChooseGiftWebListenerAlt07(Main_ChooseGiftFragment_new fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onGoodsClicked(Banner banner) {
		// A banner with an empty id is ignored, so clicking it does nothing.
		if(!TextUtils.isEmpty(banner.getId())){
			Bundle bundle07 = new Bundle();
			// The id is sent as a full address, serverUrl plus the id, under the same goodsCode
			// key the goods-code listeners use.
			bundle07.putString("goodsCode", BaseApplication.serverUrl
					+ banner.getId());
			bundle07.putInt("title", R.string.home);
			bundle07.putString("orderSourc", "07");
			Main_ChooseGiftFragment_new.startActivity(fragment, WebActivity.class, bundle07);
		}
	}
}
