/*
 * Long-pressing a view with a tag turns the shared popup's message view into a remove-friend
 * action for that tag and shows the popup above the view.
 */
package unnamed;

import android.view.View;

class RemoveFriendLongClickListener implements View.OnLongClickListener {
    final ShareFeedFragment owner;

    RemoveFriendLongClickListener(ShareFeedFragment shareFeedFragment) {
        this.owner = shareFeedFragment;
    }

    @Override
    public boolean onLongClick(View view) {
        Object tag = view.getTag();
        if (tag != null) {
            this.owner.shareAdapter.getMessageView().setText("移出密友");
            this.owner.shareAdapter.getMessageView().setOnClickListener(new RemoveFriendClickListener(this, tag));
            this.owner.shareAdapter.showAbove(view);
        }
        // The long press is consumed even on an untagged view, where nothing is shown.
        return true;
    }
}
