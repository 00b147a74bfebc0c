/*
 * Applies the result of deleting one address to the list activity. On success it sets
 * addressChanged if the deleted id was the selected one in select mode, then removes the row at
 * the stored position. If that row held the stored default and other rows remain, the first
 * remaining entry becomes the stored default. An emptied list blanks the four stored keys, shows
 * the empty view and sets addressChanged. A non-success code only shows the server message.
 */
package unnamed;

import android.text.TextUtils;

import cn.com.lordavo.pinweicn.activity.Pc_MyAddressListActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

class DeleteAddressCallback extends HttpCallback {
	final DeleteAddressListener owner;
	private final String addressId;
	private final int position;

	DeleteAddressCallback(DeleteAddressListener deleteaddresslistener, String s, int i) {
		owner = deleteaddresslistener;
		addressId = s;
		position = i;
	}

	public void onSuccess(String result) {
		BaseResponse baseResponse = PinweiApi.parseBaseResponse(result);
		if ("00000000".equals(baseResponse.getRespCode())) {
			// flag is computed before the removal because it compares the stored id with the row
			// about to disappear.
			Boolean flag = false;
			if (Pc_MyAddressListActivity.isSelectMode(owner.activity)
					&& !TextUtils.isEmpty(Pc_MyAddressListActivity.getSelectedAddressId(owner.activity))
					&& addressId.equals(Pc_MyAddressListActivity.getSelectedAddressId(owner.activity)))
				Pc_MyAddressListActivity.addressChanged = true;
			// The deleted address was the stored default one
			if (owner.activity.addressList.size() > 1
					&& PreferenceHelper.getInstance(Pc_MyAddressListActivity.getContext(owner.activity)).getString("zjm_addressId").equals(owner.activity.addressList.get(position).getAddressId()))
				flag = true;
			owner.activity.addressList.remove(position);
			Pc_MyAddressListActivity.getAdapter(owner.activity).notifyDataSetChanged();
			// flag is set only when more than one row existed, so get(0) still exists after
			// removal. For example, deleting the default at index 1 of two rows makes the row at
			// index 0 the default.
			if (flag.booleanValue()) {
				PreferenceHelper.getInstance(Pc_MyAddressListActivity.getContext(owner.activity)).putString(
						"zjm_addressId",
						owner.activity.addressList
								.get(0).getAddressId());
				PreferenceHelper.getInstance(Pc_MyAddressListActivity.getContext(owner.activity)).putString(
						"zjm_area",
						owner.activity.addressList.get(0)
								.getArea());
				PreferenceHelper.getInstance(Pc_MyAddressListActivity.getContext(owner.activity)).putString(
						"zjm_detail",
						owner.activity.addressList.get(0)
								.getDetail());
				PreferenceHelper.getInstance(Pc_MyAddressListActivity.getContext(owner.activity)).putString(
						"receiver",
						owner.activity.addressList.get(0)
								.getReceiver());
			}
			// Deleting the last address blanks the stored default, so no removed address stays
			// saved as the default.
			if (owner.activity.addressList.size() < 1) {
				PreferenceHelper.getInstance(Pc_MyAddressListActivity.getContext(owner.activity)).putString(
						"zjm_addressId", "");
				PreferenceHelper.getInstance(Pc_MyAddressListActivity.getContext(owner.activity)).putString(
						"zjm_area", "");
				PreferenceHelper.getInstance(Pc_MyAddressListActivity.getContext(owner.activity)).putString(
						"zjm_detail", "");
				PreferenceHelper.getInstance(Pc_MyAddressListActivity.getContext(owner.activity)).putString(
						"receiver", "");
				Pc_MyAddressListActivity.showEmptyView(owner.activity, "地址为空，请添加！", null);
				Pc_MyAddressListActivity.addressChanged = true;
			}
		} else {
			ToastUtil.showToast(Pc_MyAddressListActivity.getContext(owner.activity), baseResponse.getRespDesc());
		}
	}
}
