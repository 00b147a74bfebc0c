/*
 * Callback for the follow request on the friend search screen. On success it moves the followed
 * entity to the front of the focus list and removes it from the recommend list, updates which
 * sections are visible and refreshes both adapters. The response description is toasted whether or
 * not the code signals success.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.SearchFriendsActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.MingrenListFocusEntity;

/**
 * @Description 关注明人回调
 * @ClassName FocusCallback
 */
public class FocusCallback extends HttpCallback
{
	final SearchFriendsActivity activity;
	private final MingrenListFocusEntity focusEntity;

	public FocusCallback(SearchFriendsActivity activity, MingrenListFocusEntity focusEntity)
	{
		this.activity = activity;
		this.focusEntity = focusEntity;
	}

	@Override
	public void onSuccess(String xmlStr)
	{
		BaseResponse entity = PinweiApi.parseBaseResponse(xmlStr);
		if ("00000000".equals(entity.getRespCode()))
		{
			SearchFriendsActivity.getFocusList(activity).add(0, this.focusEntity);
			// remove drops the first element equal to focusEntity; if none matches, the list is
			// unchanged.
			SearchFriendsActivity.getRecommendList(activity).remove(this.focusEntity);
			SearchFriendsActivity.getFocusGrid(activity).setVisibility(View.VISIBLE);
			SearchFriendsActivity.getFocusEmptyText(activity).setVisibility(View.VISIBLE);

			SearchFriendsActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
			// When the last recommended entry was just followed, the recommend grid, its empty
			// text and the shared empty view are all hidden.
			if (SearchFriendsActivity.getRecommendList(activity).size() < 1)
			{
				SearchFriendsActivity.getEmptyView(activity).setVisibility(View.GONE);
				SearchFriendsActivity.getRecommendGrid(activity).setVisibility(View.GONE);
				SearchFriendsActivity.getRecommendEmptyText(activity).setVisibility(View.GONE);
			}

			SearchFriendsActivity.getFocusAdapter(activity).notifyDataSetChanged();
			SearchFriendsActivity.getRecommendAdapter(activity).notifyDataSetChanged();
		}
		ToastUtil.showToast(SearchFriendsActivity.getHostActivity(activity), entity.getRespDesc());
	}
}
