/*
 * Click handler for a row's avatar in IndexedFriendAdapter; it sends the friend at its stored
 * position to the adapter's listener.
 */
package unnamed;

import android.view.View;

/*package*/ class AvatarClickListener implements View.OnClickListener {

	final IndexedFriendAdapter owner;

	private final int position;

	AvatarClickListener(IndexedFriendAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.listener.onAvatarClick(owner.friends.get(position));
	}
}
