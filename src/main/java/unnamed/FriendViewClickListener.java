/*
 * Opens HomePageActivity with request code 15 when a friend view is clicked.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import cn.com.lordavo.pinweicn.activity.HomePageActivity;
import cn.com.lordavo.pinweicn.entity.MingrenListFocusEntity;

class FriendViewClickListener implements View.OnClickListener {
    final ShareFeedFragment owner;

    FriendViewClickListener(ShareFeedFragment shareFeedFragment) {
        this.owner = shareFeedFragment;
    }

    @Override
    public void onClick(View view) {
        // A tagged view opens that friend's page with queryUserId and queryType extras. An
        // untagged view opens it with no bundle at all.
        if (view.getTag() != null) {
            // The cast requires any non-null tag to be a MingrenListFocusEntity.
            MingrenListFocusEntity mingrenListFocusEntity = (MingrenListFocusEntity) view.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("queryUserId", mingrenListFocusEntity.getFocusUserId());
            bundle.putString("queryType", this.owner.userTypeFilter);
            this.owner.startActivityForResult(HomePageActivity.class, bundle, 15);
            return;
        }
        this.owner.startActivityForResult(HomePageActivity.class, null, 15);
    }
}
