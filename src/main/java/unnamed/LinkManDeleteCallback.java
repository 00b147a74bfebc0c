/*
 * Applies a successful link-man deletion to the screen's state. It drops the entry at the stored
 * position, and also from the selection in select mode. It then rebuilds the label and pinyin
 * arrays, the sections and a status adapter, prompts when the list becomes empty, and broadcasts a
 * bar refresh. A failed reply only shows the server's description in a toast.
 */
package unnamed;

import android.content.Intent;

import cn.com.lordavo.pinweicn.activity.Pc_MyLinkMansActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

import java.util.ArrayList;

class LinkManDeleteCallback extends HttpCallback {
		final LinkManDeleteConfirmListener owner;
		/**
		 * Position of the deleted entry in the activity's list, fixed when the confirm dialog was
		 * created; the list must not have been reordered since.
		 */
		private final int position;

		LinkManDeleteCallback(LinkManDeleteConfirmListener deleteFriendConfirmListener, int position) {
			owner = deleteFriendConfirmListener;
			this.position = position;
		}

		@Override
		public void onResponse(String paramString) {
			BaseResponse respEntity = PinweiApi.parseBaseResponse(paramString);
			// Success is the eight-zero response code; every other code takes the toast branch and
			// leaves the list unchanged.
			if ("00000000".equals(respEntity.getRespCode())) {
				// Selections are pruned by phone number first, because the match reads the entry
				// at position, which the removal below would shift.
				if(Pc_MyLinkMansActivity.isSelectMode(owner.activity)){
					for(int i = 0; i < Pc_MyLinkMansActivity.getSelectedFriends(owner.activity).size(); i ++){
						if(Pc_MyLinkMansActivity.getFriends(owner.activity).get(this.position).getFriPhoneNo()
								.equals(Pc_MyLinkMansActivity.getSelectedFriends(owner.activity).get(i).getFriPhoneNo())){
							Pc_MyLinkMansActivity.getSelectedFriends(owner.activity).remove(i);
						}
					}
				}
				Pc_MyLinkMansActivity.getFriends(owner.activity).remove(this.position);
				// New arrays of the reduced length replace the old ones, then are filled entry by
				// entry.
				Pc_MyLinkMansActivity.setFriendLabels(owner.activity, new String[Pc_MyLinkMansActivity.getFriends(owner.activity).size()]);
				Pc_MyLinkMansActivity.setNamePys(owner.activity, new String[Pc_MyLinkMansActivity.getFriends(owner.activity).size()]);
				for (int i = 0; i < Pc_MyLinkMansActivity.getFriends(owner.activity).size(); i++) {
					// Labels here put six spaces between name and phone, so B with phone 456
					// becomes "B      456".
					Pc_MyLinkMansActivity.getFriendLabels(owner.activity)[i] = Pc_MyLinkMansActivity.getFriends(owner.activity).get(i)
							.getFriname()
							+ "      "
							+ Pc_MyLinkMansActivity.getFriends(owner.activity).get(i)
									.getFriPhoneNo();
					Pc_MyLinkMansActivity.getNamePys(owner.activity)[i] = Pc_MyLinkMansActivity.getFriends(owner.activity).get(i)
							.getNamePy();
				}

				ArrayList sectionList = Pc_MyLinkMansActivity.buildSections(owner.activity, Pc_MyLinkMansActivity
						.getNamePys(owner.activity), Pc_MyLinkMansActivity
						.getFriendLabels(owner.activity));
				Pc_MyLinkMansActivity.setSectionList(owner.activity, sectionList);
				Pc_MyLinkMansActivity.getListView(owner.activity).setAdapter(
						new FriendStatusListAdapter(Pc_MyLinkMansActivity
								.getContext(owner.activity), sectionList,
								Pc_MyLinkMansActivity
										.getNamePys(owner.activity),
								Pc_MyLinkMansActivity
										.getFriends(owner.activity),
								Pc_MyLinkMansActivity
										.isSelectMode(owner.activity)));
				// When nothing is left, source type 1 prompts to add friends, type 2 prompts to
				// add family, and other types get no prompt.
				if(Pc_MyLinkMansActivity.getFriends(owner.activity).size() < 1){
				if(Pc_MyLinkMansActivity.getSourceType(owner.activity).equals("1")){
				Pc_MyLinkMansActivity.showTip(owner.activity, 
						"请点击右上角按钮，添加好友。", null);
				}else if(Pc_MyLinkMansActivity.getSourceType(owner.activity).equals("2")){
					Pc_MyLinkMansActivity.showTip(owner.activity, 
							"请点击右上角按钮，添加家人。", null);
				}
				}
				// Every successful deletion ends with the refresh-bar broadcast so receivers of
				// that action can update.
				Intent i = new Intent();
	        	i.setAction("cn.com.lordavo.pinweicn.refreshBarBroadCast");
	        	Pc_MyLinkMansActivity.getContext(owner.activity).sendBroadcast(i);
			} else {
				ToastUtil.show(Pc_MyLinkMansActivity.getContext(owner.activity),
						respEntity.getRespDesc());
			}
		}
	}
