/*
 * Default FriendActionListener installed by the IndexedFriendAdapter constructor. Both callbacks
 * do nothing, so clicks are ignored until setListener replaces it.
 */
package unnamed;

import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;

class NoOpFriendActionListener implements FriendActionListener {

	final IndexedFriendAdapter owner;

	NoOpFriendActionListener(IndexedFriendAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onAddFriend(MyFriendsEntity friend) {
		// no op
	}

	@Override
	public void onAvatarClick(MyFriendsEntity friend) {
		// no op
	}

}
