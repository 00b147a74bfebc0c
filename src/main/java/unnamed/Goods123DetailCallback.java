package unnamed;

import android.os.Bundle;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.Goods123Activity;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsDetailEntity;

/**
 * Handles the goods code lookup of the goods code screen, as the code box of the hot TV page
 * does: a known code opens the goods page, failures appear only as a toast. The screen clears
 * its field itself whenever it comes back.
 */
public class Goods123DetailCallback extends SessionResponseHandler {
	final Goods123Activity activity;

	public Goods123DetailCallback(Goods123Activity activity) {
		this.activity = activity;
	}

	@Override
	public void showMessage(String errCode, String errMsg) {
		ToastUtil.show(activity, errMsg);
	}

	@Override
	public void handleBody(String data) {
		QueryGoodsDetailEntity goods = PinweiApi.parseQueryGoodsDetail(data);
		if ("00000000".equals(goods.getRespCode())) {
			Bundle bundle = new Bundle();
			bundle.putString("goodsCode", BaseApplication.apiBaseUrl + "goods/queryGoodsDetailWap.action?goodsCode="
					+ goods.getGoodsCode());
			// Same order source as the code box of the hot TV page this screen stands in for.
			bundle.putString("orderSourc", "10");
			Goods123Activity.launchActivity(activity, WebActivity.class, bundle);
		} else {
			ToastUtil.show(activity, goods.getRespDesc());
		}
	}
}
