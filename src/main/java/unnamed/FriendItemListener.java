/*
 * Reacts to actions on friend list rows. Adding a friend is delegated to the activity's
 * addHomePageFriend. Tapping an avatar opens ImagePagerActivity on that picture, or shows a toast
 * when none is set.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.ImagePagerActivity;
import cn.com.lordavo.pinweicn.activity.NewFriendMainActivity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;

import java.util.ArrayList;

public class FriendItemListener
    implements FriendActionListener
{
    final NewFriendMainActivity activity;

    FriendItemListener(NewFriendMainActivity paramContext)
    {
        this.activity = paramContext;
    }

    @Override
    public void onAddFriend(MyFriendsEntity paramMyFriendsEntity)
    {
        this.activity.addHomePageFriend(paramMyFriendsEntity);
    }

    @Override
    public void onAvatarClick(MyFriendsEntity entity)
    {
        if (!TextUtils.isEmpty(entity.getHeadPic()))
        {
            Intent localIntent = new Intent(NewFriendMainActivity.getActivity(this.activity), ImagePagerActivity.class);
            // The pager takes a list of full URLs plus a start index. Here it gets one URL, made
            // by prefixing serverUrl to the stored path, and starts at index 0.
            ArrayList localArrayList = new ArrayList(1);
            localArrayList.add(BaseApplication.serverUrl + entity.getHeadPic());
            localIntent.putStringArrayListExtra("image_urls", localArrayList);
            localIntent.putExtra("image_index", 0);
            this.activity.startActivity(localIntent);
        }
        else
        {
            // A null or empty head picture path shows a "no avatar set" toast instead of opening
            // an empty pager.
            ToastUtil.showToast(NewFriendMainActivity.getActivity(this.activity), "未设置头像");
        }
    }
}
