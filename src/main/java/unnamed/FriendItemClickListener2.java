/*
 * Click handler for a follow button in the friend search grid; the button's tag carries the entity
 * to follow, and that entity is passed to the activity's callAddFocus.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.SearchFriendsActivity;
import cn.com.lordavo.pinweicn.entity.MingrenListFocusEntity;

/**
 * @Description   : FriendItemClickListener2.java
 * 明人关注按钮的点击事件
*/
public class FriendItemClickListener2 implements View.OnClickListener
{
	final SearchFriendsActivity activity;

	private FriendItemClickListener2(SearchFriendsActivity activity)
	{
		this.activity = activity;
	}

	// The second argument is ignored
	public FriendItemClickListener2(SearchFriendsActivity activity, FriendItemClickListener2 unused)
	{
		this(activity);
	}

	@Override
	public void onClick(View view)
	{
		// Clicks on a view whose tag is null or not a MingrenListFocusEntity are ignored.
		if (view.getTag() != null && view.getTag() instanceof MingrenListFocusEntity)
			SearchFriendsActivity.callAddFocus(activity, (MingrenListFocusEntity) view.getTag());
	}
}
