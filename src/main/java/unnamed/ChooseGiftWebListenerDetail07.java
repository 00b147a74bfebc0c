/*
 * Opens a banner's goods page in WebActivity exactly as ChooseGiftWebListener02 does, except that
 * the orderSourc value is 07.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.Main_ChooseGiftFragment_new;
import cn.com.lordavo.pinweicn.activity.WebActivity;

public class ChooseGiftWebListenerDetail07 implements BannerClickListener {
	final Main_ChooseGiftFragment_new fragment;
	public ChooseGiftWebListenerDetail07(Main_ChooseGiftFragment_new fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onGoodsClicked(Banner banner) {
		// A banner with no goods code is ignored, so clicking it does nothing.
		if (!TextUtils.isEmpty(banner.getGoodsCode())) {
			Bundle bundle = new Bundle();
			// The goods code is sent as serverUrl plus the code under goodsCode, next to the home
			// title resource id.
			bundle.putString("goodsCode", BaseApplication.serverUrl
					+ banner.getGoodsCode());
			bundle.putInt("title", R.string.home);
			bundle.putString("orderSourc", "07");
			Main_ChooseGiftFragment_new.startActivity(fragment, WebActivity.class, bundle);
		}
	}
}
