/*
 * Item click handler for the friend search list: it reads the clicked entity from the adapter,
 * puts its focus user id and the activity's user type into a bundle and opens HomePageActivity
 * with request code 11.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.HomePageActivity;
import cn.com.lordavo.pinweicn.activity.SearchFriendsActivity;
import cn.com.lordavo.pinweicn.entity.MingrenListFocusEntity;

/**
 * <p>Description  : FriendListItemClickListener.java</p>
 * 查找明人列表点击事件
*/
public class FriendListItemClickListener implements AdapterView.OnItemClickListener
{
	final SearchFriendsActivity activity;

	private FriendListItemClickListener(SearchFriendsActivity activity)
	{
		this.activity = activity;
	}

	// The second argument is ignored
	public FriendListItemClickListener(SearchFriendsActivity activity, FriendListItemClickListener unused)
	{
		this(activity);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The cast requires the adapter item at this position to be a MingrenListFocusEntity; any
		// other item type throws ClassCastException.
		MingrenListFocusEntity entity = (MingrenListFocusEntity) parent.getItemAtPosition(position);
		Bundle bundle = new Bundle();
		bundle.putString("queryUserId", entity.getFocusUserId());
		bundle.putString("queryType", SearchFriendsActivity.getUserType(activity));
		SearchFriendsActivity.launchActivity(activity, HomePageActivity.class, bundle, 11);
	}

}
