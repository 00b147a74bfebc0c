/*
 * Handles the server's reply to a friend deletion. On success it removes the friend at the stored
 * position, and also from the selection in select mode. It then rebuilds the label and pinyin
 * arrays, the sections and a fresh adapter, prompts when the list becomes empty, and broadcasts a
 * bar refresh. On failure it toasts the server's description.
 */
package unnamed;

import android.content.Intent;

import cn.com.lordavo.pinweicn.activity.Pc_MyFriendsActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

import java.util.ArrayList;

class DeleteFriendCallback extends HttpCallback {
		final DeleteFriendConfirmListener owner;
		/**
		 * Index into the activity's friend list taken when the delete dialog was built; it must
		 * still point at the same friend when the reply arrives.
		 */
		private final int position;

		DeleteFriendCallback(DeleteFriendConfirmListener deleteFriendConfirmListener, int position) {
			owner = deleteFriendConfirmListener;
			this.position = position;
		}

		@Override
		public void onResponse(String paramString) {
			BaseResponse respEntity = PinweiApi.parseBaseResponse(paramString);
			// Only the eight-zero response code is treated as success; any other code goes to the
			// toast branch.
			if ("00000000".equals(respEntity.getRespCode())) {
				// Selected entries are matched by phone number and pruned before the friend itself
				// is removed, because the match reads the friend at position.
				if(Pc_MyFriendsActivity.isSelectMode(owner.activity)){
					for(int i = 0; i < Pc_MyFriendsActivity.getSelectedFriends(owner.activity).size(); i ++){
						if(Pc_MyFriendsActivity.getFriends(owner.activity).get(this.position).getFriPhoneNo()
								.equals(Pc_MyFriendsActivity.getSelectedFriends(owner.activity).get(i).getFriPhoneNo())){
							Pc_MyFriendsActivity.getSelectedFriends(owner.activity).remove(i);
						}
					}
				}
				Pc_MyFriendsActivity.getFriends(owner.activity).remove(this.position);
				// Arrays have a fixed length, so both are reallocated to the new, shorter size and
				// refilled index for index below.
				Pc_MyFriendsActivity.setFriendLabels(owner.activity, new String[Pc_MyFriendsActivity.getFriends(owner.activity).size()]);
				Pc_MyFriendsActivity.setNamePys(owner.activity, new String[Pc_MyFriendsActivity.getFriends(owner.activity).size()]);

				for (int i = 0; i < Pc_MyFriendsActivity.getFriends(owner.activity).size(); i++) {
					// Each label is the name, six spaces, then the phone; name A with phone 123
					// gives "A      123".
					Pc_MyFriendsActivity.getFriendLabels(owner.activity)[i] = Pc_MyFriendsActivity.getFriends(owner.activity).get(i)
							.getFriname()
							+ "      "
							+ Pc_MyFriendsActivity.getFriends(owner.activity).get(i)
									.getFriPhoneNo();
					Pc_MyFriendsActivity.getNamePys(owner.activity)[i] = Pc_MyFriendsActivity.getFriends(owner.activity).get(i)
							.getNamePy();
				}

				ArrayList sectionList = Pc_MyFriendsActivity.buildSections(owner.activity, Pc_MyFriendsActivity
						.getNamePys(owner.activity), Pc_MyFriendsActivity
						.getFriendLabels(owner.activity));
				Pc_MyFriendsActivity.setSectionList(owner.activity, sectionList);
				Pc_MyFriendsActivity.getListView(owner.activity).setAdapter(
						new FriendsListAdapter(Pc_MyFriendsActivity
								.getContext(owner.activity), sectionList,
								Pc_MyFriendsActivity
										.getNamePys(owner.activity),
								Pc_MyFriendsActivity
										.getFriends(owner.activity),
								Pc_MyFriendsActivity
										.isSelectMode(owner.activity)));
				
				// An emptied list gets a prompt: source type 1 asks the user to add friends, type
				// 2 to add family, and other types show nothing.
				if(Pc_MyFriendsActivity.getFriends(owner.activity).size() < 1){
					if(Pc_MyFriendsActivity.getSourceType(owner.activity).equals("1")){
					Pc_MyFriendsActivity
							.showTip(owner.activity, 
									"请点击右上角按钮，添加好友。", null);
					}else if(Pc_MyFriendsActivity.getSourceType(owner.activity).equals("2")){
						Pc_MyFriendsActivity.showTip(owner.activity, 
								"请点击右上角按钮，添加家人。", null);
					}
				}
				
				// A refresh-bar action is broadcast after every successful deletion so receivers
				// of that action can update.
				Intent i = new Intent();
	        	i.setAction("cn.com.lordavo.pinweicn.refreshBarBroadCast");
	        	Pc_MyFriendsActivity.getContext(owner.activity).sendBroadcast(i);
			} else {
				// The list is left untouched when the deletion fails.
				ToastUtil.show(Pc_MyFriendsActivity.getContext(owner.activity),
						respEntity.getRespDesc());
			}
		}
	}
