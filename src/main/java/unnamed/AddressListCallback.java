/*
 * Receives the address-list response for the list activity and keeps its list, adapter, loading
 * views and stored default address in step. On success it clears the list and refills it from the
 * parsed response. It keeps the saved default (key zjm_addressId) while that address is still
 * listed, or else stores the first entry; in reset-default mode it always stores the first entry.
 * An empty successful result sets addressListEmpty, shows the empty view and opens the add-address
 * screen. A failure shows the empty view with a retry action only if nothing is displayed.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.Pc_Add_AddressActivity;
import cn.com.lordavo.pinweicn.activity.Pc_MyAddressListActivity;
import cn.com.lordavo.pinweicn.entity.AddressDetailEntity;
import cn.com.lordavo.pinweicn.entity.AddressListEntity;

public class AddressListCallback extends HttpCallback {
	final Pc_MyAddressListActivity activity;

	public AddressListCallback(Pc_MyAddressListActivity pc_myaddresslistactivity) {
		activity = pc_myaddresslistactivity;
	}

	@Override
	public void onFailure(String result, String message) {
		// Entries already on screen stay visible on failure; the empty view with retry appears
		// only for an empty list.
		if (activity.addressList.size() < 1)
			Pc_MyAddressListActivity.showEmptyView(activity, message, new AddressEmptyAddListener(activity));
		super.onFailure(result, message);
	}

	@Override
	public void onSuccess(String result) {
		// Clearing and notifying before parsing means a non-success response code leaves the list
		// empty, with only a toast.
		activity.addressList.clear();
		Pc_MyAddressListActivity.getAdapter(activity).notifyDataSetChanged();
		AddressListEntity addressListEntity = PinweiApi.parseAddressList(result);
			if ("00000000".equals(addressListEntity.getRespCode())) {
				if (addressListEntity.getList() != null
						&& addressListEntity.getList().size() > 0) {
					// addressChanged is reset only when the server returns at least one address.
					Pc_MyAddressListActivity.addressChanged = false;
					activity.addressList.addAll(addressListEntity.getList());
					Pc_MyAddressListActivity.getAdapter(activity).notifyDataSetChanged();
					if (!Pc_MyAddressListActivity.isResetDefault(activity)) {
						// Fall back to the first address when the stored default is no longer listed
						Boolean flag = true;
						// flag stays true unless some listed id equals the stored one. For
						// example, stored id B with list [A, B] keeps B, while with [A, C] the
						// stored values switch to A.
						for (AddressDetailEntity item : addressListEntity.getList()) {
							if(item.getAddressId()
									.equals(PreferenceHelper.getInstance(Pc_MyAddressListActivity.getContext(activity))
											.getString("zjm_addressId"))) {
								flag = false;
							}
						}
						if (flag) {
							PreferenceHelper.getInstance(Pc_MyAddressListActivity.getContext(activity))
									.putString("zjm_addressId",
											((AddressDetailEntity) addressListEntity
													.getList().get(0)).getAddressId());
							PreferenceHelper.getInstance(Pc_MyAddressListActivity.getContext(activity))
									.putString("zjm_area",
											((AddressDetailEntity) addressListEntity
													.getList().get(0)).getArea());
							PreferenceHelper.getInstance(Pc_MyAddressListActivity.getContext(activity))
									.putString("zjm_detail",
											((AddressDetailEntity) addressListEntity
													.getList().get(0)).getDetail());
							PreferenceHelper.getInstance(Pc_MyAddressListActivity.getContext(activity))
									.putString("receiver",
											((AddressDetailEntity) addressListEntity
													.getList().get(0)).getReceiver());
						}
					} else {
						// Reset-default mode overwrites all four stored keys with the first listed
						// address, whatever the previous default was.
						PreferenceHelper.getInstance(Pc_MyAddressListActivity.getContext(activity))
								.putString("zjm_addressId",
										((AddressDetailEntity) addressListEntity
												.getList().get(0)).getAddressId());
						PreferenceHelper.getInstance(Pc_MyAddressListActivity.getContext(activity))
								.putString("zjm_area",
										((AddressDetailEntity) addressListEntity
												.getList().get(0)).getArea());
						PreferenceHelper.getInstance(Pc_MyAddressListActivity.getContext(activity))
								.putString("zjm_detail",
										((AddressDetailEntity) addressListEntity
												.getList().get(0)).getDetail());
						PreferenceHelper.getInstance(Pc_MyAddressListActivity.getContext(activity))
								.putString("receiver",
										((AddressDetailEntity) addressListEntity
												.getList().get(0)).getReceiver());
					}
				}
				// Checking the activity's list rather than the response covers both a null and an
				// empty server list.
				if (activity.addressList.size() < 1) {
					Pc_MyAddressListActivity.addressListEmpty = true;
					Pc_MyAddressListActivity.showEmptyView(activity, "地址为空，请添加！", null);
					// The null bundle opens the add screen blank; its result returns under request
					// code 1001.
					Pc_MyAddressListActivity.openActivityForResult(activity, Pc_Add_AddressActivity.class, null, 1001);
				}else
					Pc_MyAddressListActivity.addressListEmpty=false;
			} else {
				ToastUtil.showToast(Pc_MyAddressListActivity.getContext(activity), addressListEntity.getRespDesc());
			}
 		}

	@Override
	public void onRequestStart() {
		// When entries are already listed, they stay on screen instead of being covered by the
		// loading view.
		if (activity.addressList.size() < 1)
			Pc_MyAddressListActivity.showLoadingView(activity);
	}

	@Override
	public void onRequestEnd() {
		// Ends both the swipe-refresh spinner and the loading view that onRequestStart may have
		// shown.
		activity.refreshLayout.setRefreshing(false);
		Pc_MyAddressListActivity.hideLoadingView(activity);
	}

}
