package unnamed;

import android.os.Bundle;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.Main_ChooseGiftFragment;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsDetailEntity;

/**
 * Goods code lookup from the gift page's search box: a known code opens the goods page, as the
 * code lookups of the search screens do; failures appear only as a toast.
 */
public class GoodsSearchCallback extends SessionResponseHandler {
	final Main_ChooseGiftFragment fragment;

	public GoodsSearchCallback(Main_ChooseGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void showMessage(String errCode, String errMsg) {
		ToastUtil.show(fragment.getActivity(), errMsg);
	}

	@Override
	public void handleBody(String data) {
		QueryGoodsDetailEntity goods = PinweiApi.parseQueryGoodsDetail(data);
		if ("00000000".equals(goods.getRespCode())) {
			Bundle bundle = new Bundle();
			bundle.putString("goodsCode", BaseApplication.apiBaseUrl + "goods/queryGoodsDetailWap.action?goodsCode="
					+ goods.getGoodsCode());
			// Order source of a lookup by goods code from a search box.
			bundle.putString("orderSourc", "09");
			fragment.startActivity(WebActivity.class, bundle);
			// Cleared only after success, so a failed code stays in the box for editing.
			Main_ChooseGiftFragment.getSearchEditText(fragment).setText("");
		} else {
			ToastUtil.show(fragment.getActivity(), goods.getRespDesc());
		}
	}
}
