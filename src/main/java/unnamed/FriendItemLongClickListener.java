/*
 * Long-pressing a friend row turns the shared popup's message view into a set-close-friend action
 * for that row's entity. It then shows the popup above the row's right_wrapper view.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.MingrenListFocusEntity;

class FriendItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ShareFeedFragment owner;

    FriendItemLongClickListener(ShareFeedFragment shareFeedFragment) {
        this.owner = shareFeedFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        MingrenListFocusEntity mingrenListFocusEntity = (MingrenListFocusEntity) adapterView.getItemAtPosition(i);
        this.owner.shareAdapter.getMessageView().setText("设为密友");
        // setOnClickListener replaces the earlier listener, so the popup acts on whichever friend
        // set it last, here or in RemoveFriendLongClickListener.
        this.owner.shareAdapter.getMessageView().setOnClickListener(new SetCloseFriendClickListener(this, mingrenListFocusEntity));
        this.owner.shareAdapter.showAbove((View) view.findViewById(R.id.right_wrapper));
        return true;
    }
}
