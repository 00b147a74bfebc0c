/*
 * Loads the followed-users list into the friend screen. onStart and onFinish show and dismiss the
 * activity's progress, and onFailure shows a prompt whose click reloads through
 * FocusRetryListener. On success, each followed user is copied into a MyFriendsEntity, and the
 * activity's friends list is replaced and sorted. The parallel id and name arrays are then
 * rebuilt, and entries in the selected list are swapped for the fresh objects. Finally, a new
 * IndexedFriendAdapter is built from the letter maps and set on the list view.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.NewFriendMainActivity;
import cn.com.lordavo.pinweicn.entity.MyFocusEntity;
import cn.com.lordavo.pinweicn.entity.MyFocusListEntity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class FocusListCallback2 extends HttpCallback
{
    final NewFriendMainActivity activity;

    public FocusListCallback2(NewFriendMainActivity paramContext)
    {
        super();
        this.activity = paramContext;
    }

    @Override
    public void onFailure(String paramString1, String paramString2)
    {
        // The prompt is shown before the superclass handler runs. The retry listener keeps this
        // callback only to reach its activity.
        NewFriendMainActivity.showPrompt(this.activity, paramString2, new FocusRetryListener(this));
        super.onFailure(paramString1, paramString2);
    }

    @Override
    public void onSuccess(String paramString)
    {
        MyFocusListEntity localMyFocusListEntity = PinweiApi.parseMyFocusList(paramString);
        if ("00000000".equals(localMyFocusListEntity.getRespCode()))
        {
            // A null list skips the whole rebuild. The friends list and adapter keep their
            // previous contents, and the empty check below sees the old size.
            if (localMyFocusListEntity.getList() != null)
            {
                ArrayList localArrayList = new ArrayList();
                Iterator localIterator = localMyFocusListEntity.getList().iterator();
                while (localIterator.hasNext())
                {
                    MyFocusEntity localMyFocusEntity = (MyFocusEntity)localIterator.next();
                    // Only the name, id, phone, head picture and namePy are copied from the
                    // followed user.
                    MyFriendsEntity localMyFriendsEntity = new MyFriendsEntity();
                    localMyFriendsEntity.setFriname(localMyFocusEntity.getFocusUserName());
                    localMyFriendsEntity.setFriId(localMyFocusEntity.getFocusUserId());
                    localMyFriendsEntity.setFriPhoneNo(localMyFocusEntity.getFocusPhoneNo());
                    localMyFriendsEntity.setHeadPic(localMyFocusEntity.getFocusUserPic());
                    localMyFriendsEntity.setNamePy(localMyFocusEntity.getNamePy());
                    localArrayList.add(localMyFriendsEntity);
                }
                NewFriendMainActivity.getFriends(this.activity).clear();
                NewFriendMainActivity.getFriends(this.activity).addAll(localArrayList);
                // Sorts by namePy ignoring case through FocusNameComparator. The id and name
                // arrays built next follow this sorted order.
                Collections.sort(NewFriendMainActivity.getFriends(this.activity), new FocusNameComparator(this));
                // Both arrays are sized to the new list, so index i in friendIds, friendNames and
                // friends refers to the same person.
                NewFriendMainActivity.setFriendIds(this.activity, new String[NewFriendMainActivity.getFriends(this.activity).size()]);
                NewFriendMainActivity.setFriendNames(this.activity, new String[NewFriendMainActivity.getFriends(this.activity).size()]);
                for (int i = 0; i < NewFriendMainActivity.getFriends(this.activity).size(); ++i)
                {
                    // The id joins the name and phone with no separator: name "Ann" with phone
                    // "123" gives "Ann123".
                    NewFriendMainActivity.getFriendIds(this.activity)[i] = (((MyFriendsEntity)NewFriendMainActivity.getFriends(this.activity).get(i)).getFriname() + ((MyFriendsEntity)NewFriendMainActivity.getFriends(this.activity).get(i)).getFriPhoneNo());
                    NewFriendMainActivity.getFriendNames(this.activity)[i] = ((MyFriendsEntity)NewFriendMainActivity.getFriends(this.activity).get(i)).getNamePy();
                    // When no selected list exists yet, an empty one is created during the first
                    // friend's pass. Later friends then take the inner branch and find nothing to
                    // match.
                    if (NewFriendMainActivity.getSelectedFriends(this.activity) != null)
                    {
                        // replace matching selected entries with the fresh entity, keeping their buy count
                        for (int k = 0; k < NewFriendMainActivity.getSelectedFriends(this.activity).size(); ++k)
                        {
                            // The buy count is read before the phone check, so it survives the
                            // remove and add that put the fresh entity at index k.
                            String str = ((MyFriendsEntity)NewFriendMainActivity.getSelectedFriends(this.activity).get(k)).getBuyCount();
                            if (!((MyFriendsEntity)NewFriendMainActivity.getFriends(this.activity).get(i)).getFriPhoneNo().equals(((MyFriendsEntity)NewFriendMainActivity.getSelectedFriends(this.activity).get(k)).getFriPhoneNo()))
                                continue;
                            // Removing and then inserting at k keeps the selected list's order and
                            // size while swapping in the object now held by friends.
                            NewFriendMainActivity.getSelectedFriends(this.activity).remove(k);
                            NewFriendMainActivity.getSelectedFriends(this.activity).add(k, (MyFriendsEntity)NewFriendMainActivity.getFriends(this.activity).get(i));
                            ((MyFriendsEntity)NewFriendMainActivity.getSelectedFriends(this.activity).get(k)).setBuyCount(str);
                            ((MyFriendsEntity)NewFriendMainActivity.getFriends(this.activity).get(i)).setChecked(true);
                        }
                    }
                    else
                        NewFriendMainActivity.setSelectedFriends(this.activity, new ArrayList());
                }
                // buildFriendMaps pairs the sorted names with their ids. The result feeds both the
                // letter index and the new adapter, so the arrays must be filled first.
                ArrayList localArrayList1 = NewFriendMainActivity.buildFriendMaps(this.activity, NewFriendMainActivity.getFriendNames(this.activity), NewFriendMainActivity.getFriendIds(this.activity));
                NewFriendMainActivity.buildLetterIndex(this.activity, localArrayList1);
                FriendActionListener localClick4FriendItem = new FriendItemListener(this.activity);
                // The fourth argument is "2" here, with getFocusType as the type.
                // FriendListCallback passes getFriendType and "1".
                NewFriendMainActivity.setFriendDataSource(this.activity, new IndexedFriendAdapter(NewFriendMainActivity.getActivity(this.activity), NewFriendMainActivity.getFriends(this.activity), NewFriendMainActivity.getFocusType(this.activity), "2", localArrayList1, NewFriendMainActivity.getFriendNames(this.activity)));
                NewFriendMainActivity.getFriendDataSource(this.activity).setListener(localClick4FriendItem);
                NewFriendMainActivity.getAddressListView(this.activity).setAdapter(NewFriendMainActivity.getFriendDataSource(this.activity));
            }
            // This check sits outside the null-list branch, so it also runs when the server sent
            // no list.
            if (NewFriendMainActivity.getFriends(this.activity).size() < 1)
                NewFriendMainActivity.showPrompt(this.activity, "暂无关注者", null);
        }
        else
        {
            ToastUtil.showToast(NewFriendMainActivity.getActivity(this.activity), localMyFocusListEntity.getRespDesc());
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
