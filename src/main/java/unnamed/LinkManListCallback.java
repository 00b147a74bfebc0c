/*
 * Fetches the link-man list and rebuilds the link-man screen from the reply. At request start a
 * tip linked to the add dialog is shown. On success it updates the waiting badge, copies and sorts
 * the list by pinyin and refills the label and pinyin arrays. It also moves selections onto the
 * fresh entities and sets a new status adapter over the sections. Progress is shown and hidden
 * through the activity.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.Pc_MyLinkMansActivity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;
import cn.com.lordavo.pinweicn.entity.MyFriendsListEntity;

import java.util.ArrayList;
import java.util.Collections;

public class LinkManListCallback extends HttpCallback {
		final Pc_MyLinkMansActivity activity;

		public LinkManListCallback(
				Pc_MyLinkMansActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onRequestStart(String content, String characterSet) {
			// The second request argument becomes the tip text, and the tip opens the add dialog
			// when tapped.
			Pc_MyLinkMansActivity.showTip(activity,
					characterSet, new LinkManAddClickListener(this));
			super.onRequestStart(content, characterSet);
		}

		@Override
		public void onResponse(String paramString) {
			MyFriendsListEntity respEntity = PinweiApi
					.parseMyFriendsList(paramString);

			if ("00000000".equals(respEntity.getRespCode())) {
				// Only a non-null count other than "0" makes the badge visible with that count;
				// otherwise the badge is hidden and the global waiting flag is cleared.
				if(respEntity.getWaitFriendNum() != null && !respEntity.getWaitFriendNum().equals("0")){
					Pc_MyLinkMansActivity.getWaitFriendText(activity).setVisibility(View.VISIBLE);
					Pc_MyLinkMansActivity.getWaitFriendText(activity).setText(respEntity.getWaitFriendNum());
				}else{
					BaseApplication.isWaitFriend = "";
					Pc_MyLinkMansActivity.getWaitFriendText(activity).setVisibility(View.GONE);
				}
				if (null != respEntity.getList()) {
					// The activity receives the reply list, and its displayed list is cleared,
					// refilled from the reply and then sorted.
					Pc_MyLinkMansActivity.setFriendsList(activity, respEntity.getList());
					Pc_MyLinkMansActivity.getFriends(activity).clear();
					Pc_MyLinkMansActivity.getFriends(activity).addAll(respEntity.getList());
					Collections.sort(Pc_MyLinkMansActivity.getFriends(activity),
							new LinkManNamePyComparator(LinkManListCallback.this));
					// Each array gets one slot per entry, so index i in either array describes
					// entry i of the sorted list.
					Pc_MyLinkMansActivity.setFriendLabels(activity,
							new String[Pc_MyLinkMansActivity.getFriends(activity)
									.size()]);
					Pc_MyLinkMansActivity.setNamePys(activity, 
							new String[Pc_MyLinkMansActivity.getFriends(activity).size()]);
					// Lazily creating the selection list lets the inner loop run even before
					// anything was selected.
					if(Pc_MyLinkMansActivity.getSelectedFriends(activity) == null){
						Pc_MyLinkMansActivity.setSelectedFriends(activity, new ArrayList<MyFriendsEntity>());
					}
					for (int i = 0; i < Pc_MyLinkMansActivity.getFriends(activity).size(); i++) {
						// Name and phone are joined without a separator here; C with phone 789
						// becomes "C789".
						Pc_MyLinkMansActivity
								.getFriendLabels(activity)[i] = Pc_MyLinkMansActivity
								.getFriends(activity).get(i).getFriname()
								+ Pc_MyLinkMansActivity
										.getFriends(activity).get(i)
										.getFriPhoneNo();
						Pc_MyLinkMansActivity.getNamePys(activity)[i] = Pc_MyLinkMansActivity
								.getFriends(activity).get(i).getNamePy();
						// Replace matching selected entries with the fresh entity, keeping the buy count
						for(int j = 0; j < Pc_MyLinkMansActivity.getSelectedFriends(activity).size(); j ++){
							String buyCount = Pc_MyLinkMansActivity.getSelectedFriends(activity).get(j).getBuyCount();
							if(Pc_MyLinkMansActivity.getFriends(activity).get(i).getFriPhoneNo()
									.equals(Pc_MyLinkMansActivity.getSelectedFriends(activity).get(j).getFriPhoneNo())){
								// For example, a selected entry with phone 789 and buy count 2 is
								// swapped for the fresh entity with phone 789. That entity keeps
								// buy count 2 and is marked checked.
								Pc_MyLinkMansActivity.getSelectedFriends(activity).remove(j);
								Pc_MyLinkMansActivity.getSelectedFriends(activity).add(j, Pc_MyLinkMansActivity.getFriends(activity).get(i));
								Pc_MyLinkMansActivity.getSelectedFriends(activity).get(j).setBuyCount(buyCount);
								Pc_MyLinkMansActivity.getFriends(activity).get(i).setChecked(true);
							}
						}
					}

					// The pinyin and label arrays produce the sections. They are saved on the
					// activity and given with the sorted list and the select mode to a new status
					// adapter.
					ArrayList sectionList = Pc_MyLinkMansActivity.buildSections(activity,
							Pc_MyLinkMansActivity.getNamePys(activity), 
							Pc_MyLinkMansActivity.getFriendLabels(activity));
					Pc_MyLinkMansActivity.setSectionList(activity, sectionList);
					Pc_MyLinkMansActivity.getListView(activity).setAdapter(
							new FriendStatusListAdapter(Pc_MyLinkMansActivity
									.getContext(activity), sectionList,
									Pc_MyLinkMansActivity
											.getNamePys(activity),
									Pc_MyLinkMansActivity
											.getFriends(activity),
									Pc_MyLinkMansActivity
											.isSelectMode(activity)));
				}

				// With source type 1 an empty list makes the empty view visible; with type 2 it
				// shows the add-family prompt instead.
				if(Pc_MyLinkMansActivity.getSourceType(activity).equals("1")){
					if(Pc_MyLinkMansActivity.getFriends(activity).size() < 1){
						Pc_MyLinkMansActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
					}
				}else if(Pc_MyLinkMansActivity.getSourceType(activity).equals("2")){
					if(Pc_MyLinkMansActivity.getFriends(activity).size() < 1){
						Pc_MyLinkMansActivity.showTip(activity, 
								"请点击右上角按钮，添加家人。", null);
					}
				}
				
			} else {
				// On an unsuccessful code the description from the server is toasted, and no
				// screen state changes.
				ToastUtil.show(Pc_MyLinkMansActivity.getContext(activity),
						respEntity.getRespDesc());
			}
		}

		@Override
		public void showProgress() {
			Pc_MyLinkMansActivity.showProgress(activity);
		}

		@Override
		public void hideProgress() {
			Pc_MyLinkMansActivity.hideProgress(activity);
		}
		
	}
