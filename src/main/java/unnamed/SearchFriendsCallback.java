/*
 * Callback for the friend search list request. onSuccess appends the followed and not-followed
 * entries to the activity's two lists, first makes every section visible and then hides the parts
 * whose list is empty, refreshes both adapters and prompts when both lists are empty. onStart and
 * onFinish drive the loading view, and onError shows a retry prompt before the base handling.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.SearchFriendsActivity;
import cn.com.lordavo.pinweicn.entity.MingrenListEntity;

/**
 * @Description 查找明人列表回调
 * @ClassName SearchFriendsCallback
 */
public class SearchFriendsCallback extends HttpCallback
{
	final SearchFriendsActivity activity;

	public SearchFriendsCallback(SearchFriendsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(String errorNo, String strMsg)
	{
		SearchFriendsActivity.showPrompt(activity, strMsg, new SearchFriendsRetryListener(activity));
		super.onError(errorNo, strMsg);
	}

	@Override
	public void onSuccess(String xmlStr)
	{
		MingrenListEntity entity = PinweiApi.parseMingrenList(xmlStr);
		if ("00000000".equals(entity.getRespCode()))
		{
			// addAll appends to the existing lists, so a second successful response adds to what
			// is already shown rather than replacing it.
			SearchFriendsActivity.getFocusList(activity).addAll(entity.getFocusList());
			SearchFriendsActivity.getRecommendList(activity).addAll(entity.getUnFocusList());
			SearchFriendsActivity.getFocusGrid(activity).setVisibility(View.VISIBLE);
			SearchFriendsActivity.getFocusEmptyText(activity).setVisibility(View.VISIBLE);
			SearchFriendsActivity.getEmptyView(activity).setVisibility(View.VISIBLE);

			SearchFriendsActivity.getRecommendGrid(activity).setVisibility(View.VISIBLE);
			SearchFriendsActivity.getRecommendEmptyText(activity).setVisibility(View.VISIBLE);

			// The shared empty view is hidden if either list is empty; for example, 2 followed and
			// 0 recommended entries still hide it in the next check.
			if (SearchFriendsActivity.getFocusList(activity).size() < 1)
			{
				SearchFriendsActivity.getFocusGrid(activity).setVisibility(View.GONE);
				SearchFriendsActivity.getFocusEmptyText(activity).setVisibility(View.GONE);
				SearchFriendsActivity.getEmptyView(activity).setVisibility(View.GONE);
			}

			if (SearchFriendsActivity.getRecommendList(activity).size() < 1)
			{
				SearchFriendsActivity.getEmptyView(activity).setVisibility(View.GONE);
				SearchFriendsActivity.getRecommendGrid(activity).setVisibility(View.GONE);
				SearchFriendsActivity.getRecommendEmptyText(activity).setVisibility(View.GONE);
			}

			SearchFriendsActivity.getFocusAdapter(activity).notifyDataSetChanged();
			SearchFriendsActivity.getRecommendAdapter(activity).notifyDataSetChanged();

			// The prompt, which has no retry listener, shows only when both lists ended up empty.
			if (SearchFriendsActivity.getFocusList(activity).size() < 1 && SearchFriendsActivity.getRecommendList(activity).size() < 1)
			{
				SearchFriendsActivity.showPrompt(activity, "查询结果为空！", null);
			}
		}
		else
		{
			ToastUtil.showErrorToast(SearchFriendsActivity.getHostActivity(activity), entity.getRespDesc());
		}
	}
	@Override
	public void onStart()
	{
		SearchFriendsActivity.showLoading(activity);
	}

	@Override
	public void onFinish()
	{
		SearchFriendsActivity.hideLoading(activity);
	}
}
