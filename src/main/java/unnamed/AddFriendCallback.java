/*
 * Handles the server reply to adding a friend from the friend list screen. On success it shows a
 * string resource as a toast and marks each matching entry of the activity's friends list as
 * checked. It then sets the activity's refresh flag to "1" and notifies the friend adapter. Any
 * other response code shows the server's description in a toast.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.NewFriendMainActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;

import java.util.Iterator;

public class AddFriendCallback extends HttpCallback
{
    final NewFriendMainActivity activity;
    private final MyFriendsEntity friend;

    public AddFriendCallback(NewFriendMainActivity paramContext, MyFriendsEntity paramMyFriendsEntity)
    {
        super();
        this.activity = paramContext;
        this.friend = paramMyFriendsEntity;
    }

    @Override
    public void onSuccess(String paramString)
    {
        BaseResponse localBaseResponse = null;
        localBaseResponse = PinweiApi.parseBaseResponse(paramString);
        if ("00000000".equals(localBaseResponse.getRespCode()))
        {
            ToastUtil.showToastRes(NewFriendMainActivity.getActivity(this.activity), 2131165460);
            // Matching uses MyFriendsEntity.equals, so every equal entry is checked, not just the
            // first. When nothing matches, only the flag and the notify take effect.
            Iterator localIterator = NewFriendMainActivity.getFriends(this.activity).iterator();
            while (localIterator.hasNext())
            {
                MyFriendsEntity localMyFriendsEntity = (MyFriendsEntity)localIterator.next();
                if (!localMyFriendsEntity.equals(this.friend))
                    continue;
                localMyFriendsEntity.setChecked(true);
            }
            NewFriendMainActivity.setRefreshFlag(this.activity, "1");
            // The change notification makes the list rebind and show the new checked state.
            NewFriendMainActivity.getFriendDataSource(this.activity).notifyDataSetChanged();
        }
        else
        {
            ToastUtil.showToast(NewFriendMainActivity.getActivity(this.activity), localBaseResponse.getRespDesc());
        }
    }
}
