/*
 * Follows a user by passing the entity stored in the clicked view's tag to
 * ShareFeedFragment.addFocus. A view whose tag is missing or of another type is ignored.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.entity.MingrenListFocusEntity;

class FocusTagClickListener implements View.OnClickListener {
    final ShareFeedFragment owner;

    FocusTagClickListener(ShareFeedFragment shareFeedFragment) {
        this.owner = shareFeedFragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null && (view.getTag() instanceof MingrenListFocusEntity)) {
            this.owner.addFocus((MingrenListFocusEntity) view.getTag());
        }
    }
}
