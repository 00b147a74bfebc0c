/*
 * Retry button handler for a failed friend search; a click calls reloadFocusList on the held
 * activity.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.SearchFriendsActivity;

/**
 * @Description 重试
 * @ClassName SearchFriendsRetryListener
 */
public class SearchFriendsRetryListener implements View.OnClickListener
{
	final SearchFriendsActivity activity;

	SearchFriendsRetryListener(SearchFriendsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		SearchFriendsActivity.reloadFocusList(activity);
	}
}
