/*
 * Loads the user's friend list for the friends screen and rebuilds the screen's state from the
 * reply. When the request starts it shows a tip that opens the add dialog. A successful reply
 * updates the waiting-friend badge and replaces the friend list with the sorted result. It also
 * recomputes the label and pinyin arrays, moves existing selections onto the fresh entities and
 * installs a new sectioned adapter. Showing and hiding progress is delegated to the activity.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.Pc_MyFriendsActivity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;
import cn.com.lordavo.pinweicn.entity.MyFriendsListEntity;

import java.util.ArrayList;
import java.util.Collections;

public class FriendListCallback2 extends HttpCallback {
		final Pc_MyFriendsActivity activity;

		public FriendListCallback2(Pc_MyFriendsActivity activity0) {
			this.activity = activity0;
		}

		@Override
		public void onRequestStart(String content, String characterSet) {
			// The tip text is the request's second argument, and tapping the tip opens the add
			// dialog.
			Pc_MyFriendsActivity.showTip(activity, characterSet,
					new AddFriendClickListener(FriendListCallback2.this));
			super.onRequestStart(content, characterSet);
		}

		@Override
		public void onResponse(String paramString) {
			MyFriendsListEntity respEntity = PinweiApi
					.parseMyFriendsList(paramString);

			if ("00000000".equals(respEntity.getRespCode())) {
				// A null or "0" waiting count hides the badge and clears the application-wide
				// waiting flag; any other value is shown as the badge text.
				if(respEntity.getWaitFriendNum() != null && !respEntity.getWaitFriendNum().equals("0")){
					Pc_MyFriendsActivity.getWaitFriendText(activity).setVisibility(View.VISIBLE);
					Pc_MyFriendsActivity.getWaitFriendText(activity).setText(respEntity.getWaitFriendNum());
				}else{
					BaseApplication.isWaitFriend = "";
					Pc_MyFriendsActivity.getWaitFriendText(activity).setVisibility(View.GONE);
				}
				if (null != respEntity.getList()) {
					// The reply list is handed to the activity, then the displayed friend list is
					// cleared, refilled from the reply and sorted by pinyin name.
					Pc_MyFriendsActivity.setFriendsList(activity, respEntity.getList());
					Pc_MyFriendsActivity.getFriends(activity).clear();
					Pc_MyFriendsActivity.getFriends(activity).addAll(respEntity.getList());
					Collections.sort(Pc_MyFriendsActivity.getFriends(activity),
							new FriendNamePyComparator(FriendListCallback2.this));
					// Both arrays are sized to the new list and filled by index, so after sorting,
					// entry i of each belongs to friend i.
					Pc_MyFriendsActivity.setFriendLabels(activity, 
							new String[Pc_MyFriendsActivity.getFriends(activity).size()]);
					Pc_MyFriendsActivity.setNamePys(activity, 
							new String[Pc_MyFriendsActivity.getFriends(activity).size()]);
					// The selection list is created only when absent, so the matching loop below
					// always has a list to walk.
					if(Pc_MyFriendsActivity.getSelectedFriends(activity) == null){
						Pc_MyFriendsActivity.setSelectedFriends(activity, new ArrayList<MyFriendsEntity>());
					}
					for (int i = 0; i < Pc_MyFriendsActivity.getFriends(activity).size(); i++) {
						// Here the name is joined directly to the phone; name A with phone 123
						// gives "A123".
						Pc_MyFriendsActivity.getFriendLabels(activity)[i] = Pc_MyFriendsActivity.getFriends(activity)
								.get(i).getFriname()
								+ Pc_MyFriendsActivity.getFriends(activity)
										.get(i).getFriPhoneNo();
						Pc_MyFriendsActivity.getNamePys(activity)[i] = Pc_MyFriendsActivity
								.getFriends(activity).get(i).getNamePy();
						// Replace matching selected entries with the fresh entity, keeping the buy count
						for(int j = 0; j < Pc_MyFriendsActivity.getSelectedFriends(activity).size(); j ++){
							String buyCount = Pc_MyFriendsActivity.getSelectedFriends(activity).get(j).getBuyCount();
							if(Pc_MyFriendsActivity.getFriends(activity).get(i).getFriPhoneNo()
									.equals(Pc_MyFriendsActivity.getSelectedFriends(activity).get(j).getFriPhoneNo())){
								// For example, a selected entry with phone 123 and buy count 3 is
								// replaced by the fresh entity with phone 123. That entity then
								// gets buy count 3 and is marked checked, so the adapter shows it
								// as selected.
								Pc_MyFriendsActivity.getSelectedFriends(activity).remove(j);
								Pc_MyFriendsActivity.getSelectedFriends(activity).add(j, Pc_MyFriendsActivity.getFriends(activity).get(i));
								Pc_MyFriendsActivity.getSelectedFriends(activity).get(j).setBuyCount(buyCount);
								Pc_MyFriendsActivity.getFriends(activity).get(i).setChecked(true);
							}
						}
					}

					// Sections come from the pinyin and label arrays. They are stored on the
					// activity and given, with the sorted list and the current select mode, to a
					// new adapter.
					ArrayList sectionList = Pc_MyFriendsActivity.buildSections(activity,Pc_MyFriendsActivity
							.getNamePys(activity), Pc_MyFriendsActivity
							.getFriendLabels(activity));
					Pc_MyFriendsActivity.setSectionList(activity, sectionList);
					Pc_MyFriendsActivity.getListView(activity).setAdapter(
							new FriendsListAdapter(Pc_MyFriendsActivity
									.getContext(activity), sectionList,
									Pc_MyFriendsActivity
											.getNamePys(activity),
									Pc_MyFriendsActivity
											.getFriends(activity),
									Pc_MyFriendsActivity
											.isSelectMode(activity)));
				}

				// Empty-state handling depends on the source type. For type 1 an empty list sets
				// the empty view to gone, and for type 2 it shows a prompt to add family.
				if(Pc_MyFriendsActivity.getSourceType(activity).equals("1")){
					if(Pc_MyFriendsActivity.getFriends(activity).size() < 1){
						Pc_MyFriendsActivity.getEmptyView(activity).setVisibility(View.GONE);
					}
				}else if(Pc_MyFriendsActivity.getSourceType(activity).equals("2")){
					if(Pc_MyFriendsActivity.getFriends(activity).size() < 1){
						Pc_MyFriendsActivity.showTip(activity, 
								"请点击右上角按钮，添加家人。", null);
					}
				}
				
			} else {
				// When the response code is anything else, the server's description is toasted and
				// the list is left unchanged.
				ToastUtil.show(Pc_MyFriendsActivity.getContext(activity),
						respEntity.getRespDesc());
			}
		}

		@Override
		public void showProgress() {
			Pc_MyFriendsActivity.showProgress(activity);
		}

		@Override
		public void hideProgress() {
			Pc_MyFriendsActivity.hideProgress(activity);
		}
		
	}
