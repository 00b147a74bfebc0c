/*
 * Click handler that the friend-list callback attaches to its tip; a tap opens the add dialog on
 * that callback's activity.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.Pc_MyFriendsActivity;

class AddFriendClickListener implements View.OnClickListener {
		final FriendListCallback2 callback;

		AddFriendClickListener(FriendListCallback2 callback) {
			this.callback = callback;
		}

		@Override
		public void onClick(View view) {
			Pc_MyFriendsActivity.showAddDialog(callback.activity);
		}
	}
