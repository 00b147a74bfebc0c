/*
 * Callback for the goods search list request: onStart shows the result layout and hides hot
 * searches before loading, onSuccess appends any returned goods to activity.goodsList and
 * refreshes the adapter, and onFinish hides the loading view.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.SearchGoodsActivity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsEntity;

public class SearchGoodsListCallback extends HttpCallback
{
	final SearchGoodsActivity activity;

	public SearchGoodsListCallback(SearchGoodsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(String errorNo, String strMsg)
	{
		// The retry prompt appears only when nothing has been loaded yet, so a failure while goods
		// are shown leaves them in place.
		if (activity.goodsList.size() < 1)
			SearchGoodsActivity.showPrompt(activity, strMsg, new SearchGoodsRetryListener(activity));
		super.onError(errorNo, strMsg);
	}

	@Override
	public void onSuccess(String xmlStr)
	{
		QueryGoodsEntity entity = PinweiApi.parseQueryGoods(xmlStr);
		if ("00000000".equals(entity.getRespCode()))
		{
			if (entity.getList() != null && entity.getList().size() > 0)
			{
				activity.goodsList.addAll(entity.getList());
				activity.goodsAdapter.notifyDataSetChanged();
			}
			// Checked after appending, so the prompt shows only when the whole list is still
			// empty.
			if (activity.goodsList.size() < 1)
			{
				SearchGoodsActivity.showPrompt(activity, "无该商品", null);
			}
		}
		else
		{
			ToastUtil.showToast(SearchGoodsActivity.getHostActivity(activity), entity.getRespDesc());
		}
	}

	@Override
	public void onStart()
	{
		activity.resultLayout.setVisibility(View.VISIBLE);
		activity.hotSearchLayout.setVisibility(View.GONE);
		SearchGoodsActivity.showLoading(activity);
	}

	@Override
	public void onFinish()
	{
		SearchGoodsActivity.hideLoading(activity);
	}
}
