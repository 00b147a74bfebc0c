/*
 * Acts on the popup's set-close-friend choice for the entity chosen by
 * FriendItemLongClickListener.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.entity.MingrenListFocusEntity;

class SetCloseFriendClickListener implements View.OnClickListener {
    final FriendItemLongClickListener owner;
    private final MingrenListFocusEntity friend;

    SetCloseFriendClickListener(FriendItemLongClickListener friendItemLongClickListener, MingrenListFocusEntity mingrenListFocusEntity) {
        this.owner = friendItemLongClickListener;
        this.friend = mingrenListFocusEntity;
    }

    @Override
    public void onClick(View view) {
        // The cap checks focusList's current size. With 4 entries the toggle goes ahead; with 5
        // the limit toast shows instead. The popup closes either way.
        if (this.owner.owner.focusList.size() < 5) {
            this.owner.owner.toggleClose(false, this.friend);
        } else {
            ToastUtil.show(this.owner.owner.activity, "您最多设置5位密友");
        }
        this.owner.owner.shareAdapter.dismiss();
    }
}
