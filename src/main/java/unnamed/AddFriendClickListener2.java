/*
 * Click handler for a row's action view in IndexedFriendAdapter; it passes that row's friend to
 * the adapter's listener only while the friend is unchecked.
 */
package unnamed;

import android.view.View;

/*package*/ class AddFriendClickListener2 implements View.OnClickListener {

	final IndexedFriendAdapter owner;

	private final int position;

	AddFriendClickListener2(IndexedFriendAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(!owner.friends.get(position).isChecked()) { // 点击“加好友”
			owner.listener.onAddFriend(owner.friends.get(position));
		}
	}
}
