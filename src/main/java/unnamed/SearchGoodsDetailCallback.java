/*
 * Callback for the goods detail lookup: on success it opens WebActivity with a detail page URL and
 * a source value of "09", then clears the keyword input. Errors and non-success codes show an
 * error toast.
 */
package unnamed;

import android.os.Bundle;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.SearchGoodsActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsDetailEntity;

/**
 * @Description 查找商品详情回调
 * @ClassName SearchGoodsDetailCallback
 */
public class SearchGoodsDetailCallback extends HttpCallback
{
	final SearchGoodsActivity activity;

	public SearchGoodsDetailCallback(SearchGoodsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(String errorNo, String strMsg)
	{
		ToastUtil.showErrorToast(SearchGoodsActivity.getHostActivity(activity), strMsg);
	}

	@Override
	public void onSuccess(String xmlStr)
	{
		QueryGoodsDetailEntity entity = PinweiApi.parseQueryGoodsDetail(xmlStr);
		if ("00000000".equals(entity.getRespCode()))
		{
			Bundle bundle = new Bundle();
			// The URL is BaseApplication.serverUrl plus the detail action path, with the returned
			// goods code as its query value; for example, code 123 gives serverUrl +
			// goods/queryGoodsDetailWap.action?goodsCode=123.
			bundle.putString("goodsCode", BaseApplication.serverUrl + "goods/queryGoodsDetailWap.action?goodsCode=" + entity.getGoodsCode());
			bundle.putString("orderSourc", "09");
			SearchGoodsActivity.launchActivity(activity, WebActivity.class, bundle);
			SearchGoodsActivity.getKeywordInput(activity).setText("");
		}
		else
		{
			ToastUtil.showErrorToast(SearchGoodsActivity.getHostActivity(activity), entity.getRespDesc());
		}
	}
}
