/*
 * Loads the friend list for the friend screen, following the same flow as the follow-list callback
 * but taking the MyFriendsEntity objects straight from the response. onStart and onFinish show and
 * dismiss progress, and onFailure shows a prompt whose click reloads through
 * FriendListRetryListener. On success, the friends list is replaced and sorted by
 * FriendNameComparator, and the id and name arrays and the selected-friend entries are rebuilt. A
 * new IndexedFriendAdapter built with getFriendType and "1" is then set on the list view.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.NewFriendMainActivity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;
import cn.com.lordavo.pinweicn.entity.MyFriendsListEntity;

import java.util.ArrayList;
import java.util.Collections;

public class FriendListCallback extends HttpCallback
{
    final NewFriendMainActivity activity;

    public FriendListCallback(NewFriendMainActivity paramContext)
    {
        super();
        this.activity = paramContext;
    }

    @Override
    public void onFailure(String paramString1, String paramString2)
    {
        // The retry prompt shows the failure message before the superclass handler runs.
        NewFriendMainActivity.showPrompt(this.activity, paramString2, new FriendListRetryListener(this));
        super.onFailure(paramString1, paramString2);
    }

    @Override
    public void onSuccess(String paramString)
    {
        MyFriendsListEntity localMyFriendsListEntity = PinweiApi.parseMyFriendsList(paramString);
        if ("00000000".equals(localMyFriendsListEntity.getRespCode()))
        {
            // A null list leaves the friends list, arrays and adapter untouched, so the empty
            // check below reads the previous size.
            if (localMyFriendsListEntity.getList() != null)
            {
                NewFriendMainActivity.getFriends(this.activity).clear();
                // The response entities themselves go into friends, so the later setChecked calls
                // change those same objects.
                NewFriendMainActivity.getFriends(this.activity).addAll(localMyFriendsListEntity.getList());
                Collections.sort(NewFriendMainActivity.getFriends(this.activity), new FriendNameComparator(this));
                NewFriendMainActivity.setFriendIds(this.activity, new String[NewFriendMainActivity.getFriends(this.activity).size()]);
                NewFriendMainActivity.setFriendNames(this.activity, new String[NewFriendMainActivity.getFriends(this.activity).size()]);
                for (int i = 0; i < NewFriendMainActivity.getFriends(this.activity).size(); ++i)
                {
                    // Ids join the name and phone with nothing between: name "Ann" with phone
                    // "123" gives "Ann123".
                    NewFriendMainActivity.getFriendIds(this.activity)[i] = (((MyFriendsEntity)NewFriendMainActivity.getFriends(this.activity).get(i)).getFriname() + ((MyFriendsEntity)NewFriendMainActivity.getFriends(this.activity).get(i)).getFriPhoneNo());
                    NewFriendMainActivity.getFriendNames(this.activity)[i] = ((MyFriendsEntity)NewFriendMainActivity.getFriends(this.activity).get(i)).getNamePy();
                    // A missing selected list is replaced by an empty one during the first
                    // friend's pass. The remaining passes loop over that empty list.
                    if (NewFriendMainActivity.getSelectedFriends(this.activity) != null)
                    {
                        // replace matching selected entries with the fresh entity, keeping their buy count
                        for (int k = 0; k < NewFriendMainActivity.getSelectedFriends(this.activity).size(); ++k)
                        {
                            // Saved before the phone comparison, so the selected entry's buy count
                            // can be copied onto the fresh entity that replaces it.
                            String str = ((MyFriendsEntity)NewFriendMainActivity.getSelectedFriends(this.activity).get(k)).getBuyCount();
                            if (!((MyFriendsEntity)NewFriendMainActivity.getFriends(this.activity).get(i)).getFriPhoneNo().equals(((MyFriendsEntity)NewFriendMainActivity.getSelectedFriends(this.activity).get(k)).getFriPhoneNo()))
                                continue;
                            // Replacing at the same index k keeps the selected list's order. The
                            // fresh entity in friends is also marked checked.
                            NewFriendMainActivity.getSelectedFriends(this.activity).remove(k);
                            NewFriendMainActivity.getSelectedFriends(this.activity).add(k, (MyFriendsEntity)NewFriendMainActivity.getFriends(this.activity).get(i));
                            ((MyFriendsEntity)NewFriendMainActivity.getSelectedFriends(this.activity).get(k)).setBuyCount(str);
                            ((MyFriendsEntity)NewFriendMainActivity.getFriends(this.activity).get(i)).setChecked(true);
                        }
                    }
                    else
                        NewFriendMainActivity.setSelectedFriends(this.activity, new ArrayList());
                }
                // The name-id maps feed both buildLetterIndex and the adapter, so they must be
                // built after both arrays are filled.
                ArrayList localArrayList = NewFriendMainActivity.buildFriendMaps(this.activity, NewFriendMainActivity.getFriendNames(this.activity), NewFriendMainActivity.getFriendIds(this.activity));
                NewFriendMainActivity.buildLetterIndex(this.activity, localArrayList);
                FriendActionListener localClick4FriendItem = new FriendItemListener(this.activity);
                // getFriendType is passed as the adapter's type, followed by "1". The follow list
                // passes getFocusType and "2" instead.
                NewFriendMainActivity.setFriendDataSource(this.activity, new IndexedFriendAdapter(NewFriendMainActivity.getActivity(this.activity), NewFriendMainActivity.getFriends(this.activity), NewFriendMainActivity.getFriendType(this.activity), "1", localArrayList, NewFriendMainActivity.getFriendNames(this.activity)));
                NewFriendMainActivity.getFriendDataSource(this.activity).setListener(localClick4FriendItem);
                NewFriendMainActivity.getAddressListView(this.activity).setAdapter(NewFriendMainActivity.getFriendDataSource(this.activity));
            }
            // An empty result shows a prompt only for friend types "1" and "2". Any other type
            // leaves the screen without a prompt.
            if (NewFriendMainActivity.getFriends(this.activity).size() < 1)
                if (NewFriendMainActivity.getFriendType(this.activity).equals("1"))
                    NewFriendMainActivity.showPrompt(this.activity, "暂无往来好友", null);
                else if (NewFriendMainActivity.getFriendType(this.activity).equals("2"))
                    NewFriendMainActivity.showPrompt(this.activity, "暂无待加好友", null);
        }
        else
        {
            ToastUtil.showToast(NewFriendMainActivity.getActivity(this.activity), localMyFriendsListEntity.getRespDesc());
        }
    }

    @Override
    public void onStart()
    {
        NewFriendMainActivity.showProgress(this.activity);
    }

    @Override
    public void onFinish()
    {
        NewFriendMainActivity.dismissProgress(this.activity);
    }
}
