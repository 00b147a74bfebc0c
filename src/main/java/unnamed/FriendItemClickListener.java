/*
 * Opens HomePageActivity with request code 15 for a tapped friend row. It passes the friend's
 * focus user id as queryUserId and the fragment's userTypeFilter as queryType.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.HomePageActivity;
import cn.com.lordavo.pinweicn.entity.MingrenListFocusEntity;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final ShareFeedFragment owner;

    FriendItemClickListener(ShareFeedFragment shareFeedFragment) {
        this.owner = shareFeedFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The cast requires the adapter to hold MingrenListFocusEntity items; any other item type
        // would throw ClassCastException here.
        MingrenListFocusEntity mingrenListFocusEntity = (MingrenListFocusEntity) adapterView.getItemAtPosition(i);
        Bundle bundle = new Bundle();
        bundle.putString("queryUserId", mingrenListFocusEntity.getFocusUserId());
        bundle.putString("queryType", this.owner.userTypeFilter);
        System.out.println("unfFocusEntity.getFocusUserId()   " + mingrenListFocusEntity.getFocusUserId());
        this.owner.startActivityForResult(HomePageActivity.class, bundle, 15);
    }
}
