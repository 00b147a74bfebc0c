package unnamed;

import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;

/**
 * Row actions from the indexed friend list. Each callback receives the friend's entity.
 */
public interface FriendActionListener {

	/**
	 * 添加好友
	 * @param friend
	 */
	public void onAddFriend(MyFriendsEntity friend);
	
	/**
	 * 点击头像事件
	 * @param friend
	 */
	public void onAvatarClick(MyFriendsEntity friend);
}
