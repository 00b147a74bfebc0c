/*
 * Acts on the popup's remove-friend choice that RemoveFriendLongClickListener sets up.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.entity.MingrenListFocusEntity;

class RemoveFriendClickListener implements View.OnClickListener {
    final RemoveFriendLongClickListener owner;
    private final Object friend;

    RemoveFriendClickListener(RemoveFriendLongClickListener removeFriendLongClickListener, Object obj) {
        this.owner = removeFriendLongClickListener;
        this.friend = obj;
    }

    @Override
    public void onClick(View view) {
        // A non-null friend is passed to toggleClose(true, ...), and a null one only produces a
        // toast. The shared popup is dismissed in both cases.
        if (this.friend != null) {
            this.owner.owner.toggleClose(true, (MingrenListFocusEntity) this.friend);
        } else {
            ToastUtil.show(this.owner.owner.activity, "\ud83d\ude04你删除不了我\ud83d\ude09");
        }
        this.owner.owner.shareAdapter.dismiss();
    }
}
