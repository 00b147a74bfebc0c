/*
 * Shows the user's delivery addresses in a pull-to-refresh list, fetched from the server with the
 * application's user id and phone number, and lets the user add, edit or delete them. When started
 * with the "otherActivity" extra set, tapping an address sends it back to the caller as a result
 * instead of opening the edit page. Each load and each delete keeps a stored current address in
 * preferences (id, area, detail, receiver, phone) matched to the list. Three public static flags
 * carry state beyond this instance: mIsNull and mNewDefaultAddress are reported to the caller, and
 * mEmptyFinish lets onResume close the page once the list is empty.
 */
package cn.com.lordavo.pinweicn.activity.personAddress;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.AddressDetailEntity;
import cn.com.lordavo.pinweicn.entity.AddressListEntity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressAdapter;
import unnamed.RequestFactory2;
import unnamed.PrefsHelper;
import unnamed.SessionResponseHandler;
import unnamed.FormatUtil;
import unnamed.ToastUtil;

/**
 * 说明：我的地址列表页面
 */
public class Pc_MyAddressListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for every launch of the add/edit page; onActivityResult reloads the list only
     * for this code and only when result data is present.
     */
    private final int addressRequestCode = 1001;
    //前一个Activity是否为支付页面
    private Boolean fromOtherActivity = false;
    //如果是，则接收选中的地址id
    private String tmpAddressId = "";
    //若无数据跳转添加列表时：1退出地址选择，2不论有无地址都需重新选择,地址状态均改变
    //该变量用于支付界面判断地址状态,mIsNull改变，支付界面重新选择地址
    public static boolean mIsNull = true;

    //若此时有默认地址被删除，第一个地址变为默认地址,支付界面需更新
    public static boolean mNewDefaultAddress = false;

    //显示空界面后，结束本页面，在onResume（）中执行此操作
    public static boolean mEmptyFinish = false;

    /**
     * Backing list shared by reference with the adapter, so every change here is followed by
     * notifyDataSetChanged to keep the ListView in step.
     */
    List<AddressDetailEntity> addressList = new ArrayList<AddressDetailEntity>();

    ListView listView;
    private AddressAdapter adapter = null;

    String emptyText = "";

    SwipeRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        // Layout that must contain the swipeRefresh and address_listview views looked up in
        // initViews.
        return R.layout.activity_pc_mytemplate_list;
    }

    @Override
    protected void getIntentBundle() {
        //接收订单支付页面传递过来的地址ID
        fromOtherActivity = getIntent().getBooleanExtra("otherActivity", false);
        // mIsNull is set here only for the payment flow; otherwise it keeps whatever static value
        // an earlier instance left behind.
        if (fromOtherActivity) {
            tmpAddressId = getIntent().getStringExtra("tmpZjm_addressId");
            // A missing or empty id means no address has been picked yet, so mIsNull stays true
            // until one is chosen in the list.
            if (FormatUtil.isNotEmpty(tmpAddressId)) {
                mIsNull = false;
            } else {
                mIsNull = true;
            }
        }
    }

    @Override
    protected void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(new RefreshListener());
        refreshLayout.setColorSchemeResources(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3, R.color.swipe_refresh_color4);
        listView = (ListView) findViewById(R.id.address_listview);
        // The adapter is built over addressList here and attached to the ListView in initEvents.
        adapter = new AddressAdapter(this, addressList);
    }

    @Override
    protected void initData() {
        mHeaderTv.setText(R.string.my_text_down_5);
        mIvAdd.setVisibility(View.VISIBLE);
        // First load; later loads come from pull-to-refresh, the retry prompt and returns from the
        // add/edit page.
        loadAddressList();
    }

    @Override
    protected void initEvents() {
        listView.setOnItemClickListener(new ItemClickListener());
        listView.setOnItemLongClickListener(new ItemLongClickListener());
        listView.setAdapter(adapter);
        mIvAdd.setOnClickListener(this);
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // A pull reloads the whole list; hideProgress stops the spinner when the request ends.
            loadAddressList();
        }
    }

    /**
     * 判断本地地址数据是否已经保存(用于判断保存的数据是否最新)
     */
    private boolean hasSavedAddress() {
        // The stored id is the key the load and delete handlers use to keep the preference address
        // in line with the list.
        String addressId = PrefsHelper.getInstance(mActivity).getString("zjm_addressId");
        // Returns true when no id is stored, so callers negate it to mean an id is already stored.
        return FormatUtil.isEmpty(addressId);
    }

    protected void loadAddressList() {

        // The handler's showProgress, handleBody, showMessage and hideProgress callbacks below
        // drive the loading view, the list and the empty or error prompts.
        mClient.request(
                mActivity,
                "address/queryMyAddress.action",
                RequestFactory2.buildMyAddressRequest(
                        mApplication.getUserId(),
                        mApplication.getPhoneNumber()),
                new SessionResponseHandler() {


                    @Override
                    public void handleBody(String body) {
                        // The list is cleared before parsing, so a non-success code or an empty
                        // result leaves no rows; for example a refresh that fails on a list of
                        // three shows zero rows and a toast.
                        addressList.clear();
                        adapter.notifyDataSetChanged();
                        AddressListEntity entity = RequestFactory2.parseAddressList(body);

                        // Only this response code fills the list; any other code shows the
                        // server's description as a toast.
                        if ("00000000".equals(entity.getRespCode())) {
                            //判空
                            if (entity.getList() != null && entity.getList().size() > 0) {
                                addressList.addAll(entity.getList());
                                adapter.notifyDataSetChanged();

                                // Runs when an id is already stored: that address is looked up in
                                // the fresh list so its area, detail, receiver and phone are
                                // refreshed.
                                if (!hasSavedAddress()) {
                                    boolean isSavedAddress = true;
                                    // Example: stored id B and list [A, B, C] rewrites B's five
                                    // values; if the stored id matches no entry, isSavedAddress
                                    // stays true and entry A is stored instead.
                                    for (AddressDetailEntity address : entity.getList()) {
                                        String mLocalId = PrefsHelper.getInstance(mActivity).getString("zjm_addressId");
                                        if (address.getAddressId().equals(mLocalId)) {
                                            //如果保存收货地址为默认状态,
                                            PrefsHelper.getInstance(mActivity).putValue("zjm_addressId", address.getAddressId());
                                            PrefsHelper.getInstance(mActivity).putValue("zjm_area", address.getArea());
                                            PrefsHelper.getInstance(mActivity).putValue("zjm_detail", address.getDetail());
                                            PrefsHelper.getInstance(mActivity).putValue("receiver", address.getReceiver());
                                            PrefsHelper.getInstance(mActivity).putValue("receiver_phone", address.getPhoneNo());
                                            isSavedAddress = false;
                                        }
                                    }
                                    if (isSavedAddress) {
                                        //若无保存地址，则将网络第一个作为默认收货地址
                                        PrefsHelper.getInstance(mActivity).putValue("zjm_addressId", entity.getList().get(0).getAddressId());
                                        PrefsHelper.getInstance(mActivity).putValue("zjm_area", entity.getList().get(0).getArea());
                                        PrefsHelper.getInstance(mActivity).putValue("zjm_detail", entity.getList().get(0).getDetail());
                                        PrefsHelper.getInstance(mActivity).putValue("receiver", entity.getList().get(0).getReceiver());
                                        PrefsHelper.getInstance(mActivity).putValue("receiver_phone", entity.getList().get(0).getPhoneNo());

                                    }
                                } else {
                                    // No id stored yet, so the first server entry becomes the
                                    // stored address.
                                    PrefsHelper.getInstance(mActivity).putValue("zjm_addressId", entity.getList().get(0).getAddressId());
                                PrefsHelper.getInstance(mActivity).putValue("zjm_area", entity.getList().get(0).getArea());
                                    PrefsHelper.getInstance(mActivity).putValue("zjm_detail", entity.getList().get(0).getDetail());
                                    PrefsHelper.getInstance(mActivity).putValue("receiver", entity.getList().get(0).getReceiver());
                                    PrefsHelper.getInstance(mActivity).putValue("receiver_phone", entity.getList().get(0).getPhoneNo());
                                }
                            }


                            // Also reached when the success response had a null or empty list,
                            // since the list was cleared above.
                            if (addressList.size() < 1) {
                                //当用户删除了所有地址之后，跳转出此页面，消除日志栈中记录
                                mEmptyFinish = true;
                                //当无地址信息时，显示自定义空界面
                                showPromptView("无地址信息", 1, null);
                            } else {
                                // Reset so that a list refilled after being empty does not close
                                // the page on the next resume.
                                mEmptyFinish = false;
                            }


                        } else {
                            ToastUtil.show(mActivity, entity.getRespDesc());

                        }
                    }

                    @Override
                    public void showProgress() {
                        // The full-screen loading view is shown only when there are no rows, so a
                        // refresh over existing rows keeps them visible with just the pull
                        // spinner.
                        if (addressList.size() < 1) {
                            showLoadingView();
                        }
                    }

                    @Override
                    public void hideProgress() {
                        //隐藏下拉刷新进度条
                        refreshLayout.setRefreshing(false);
                        // Called for every request end, so both the pull spinner and the loading
                        // view are cleared whether the request succeeded or failed.
                        dismissLoadingView();
                    }

                    @Override
                    public void showMessage(String code, String message) {
                        // An error prompt with a retry button replaces the page only when there is
                        // nothing to show; with rows present only the base handler's message is
                        // given.
                        if (addressList.size() < 1) {
                            showPromptView(message, 0, new
                                    RetryListener());
                        }
                        super.showMessage(code, message);
                    }


                });
    }

    class RetryListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Shows the loading view straight away, since the prompt covering the page must be
            // replaced before the new request starts.
            showLoadingView();
            loadAddressList();
        }
    }

    /**
     * 地址列表item点击事件
     */
    class ItemClickListener implements AdapterView.OnItemClickListener

    {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
            // The row's entity comes from the adapter, which is backed by addressList.
            final AddressDetailEntity entity = (AddressDetailEntity) adapterView.getItemAtPosition(position);
            if (fromOtherActivity) {
                //如果是订单支付页面跳转过来
                if (!TextUtils.isEmpty(entity.getReceiver())) {
                    Intent data = new Intent();
                    data.putExtra("receiver", entity.getReceiver());
                    data.putExtra("addressId", entity.getAddressId());
                    data.putExtra("area", entity.getArea());
                    data.putExtra("detail", entity.getDetail());
                    data.putExtra("phoneNo", entity.getPhoneNo());
                    data.putExtra("freightPrice", entity.getFreightPrice());
                    // Selecting an address with a receiver means an address is now chosen, so the
                    // static flag and the result both report it as not null.
                    mIsNull = false;
                    data.putExtra("mIsNull", mIsNull);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    // An address without a receiver name is not returned; the user is asked to
                    // complete it and sent to the edit page, whose return triggers a reload.
                    ToastUtil.alert(mActivity, "为保证商品送达，请您完善收获人姓名", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putString("addressId", entity.getAddressId());
                            bundle.putString("area", entity.getArea());
                            bundle.putString("detail", entity.getDetail());
                            bundle.putString("phoneNo", entity.getPhoneNo());
                            bundle.putInt("title", R.string.title_edit_address);

                            // The receiver is left out of the bundle, since it is empty here and
                            // is what the user must fill in.
                            startActivity(Pc_Add_AddressActivity.class, bundle, addressRequestCode);
                        }
                    });
                }
            } else {
                //如果是我的信息页面跳转过来
                Bundle bundle = new Bundle();
                bundle.putString("receiver", entity.getReceiver());
                bundle.putString("addressId", entity.getAddressId());
                bundle.putString("area", entity.getArea());
                bundle.putString("detail", entity.getDetail());
                bundle.putString("phoneNo", entity.getPhoneNo());
                bundle.putInt("title", R.string.title_edit_address);
                // Outside the payment flow, a tap always opens the edit page prefilled with the
                // row's values and the edit-address title.
                startActivity(Pc_Add_AddressActivity.class, bundle, addressRequestCode);
            }
        }
    }


    /**
     * 地址列表中item长按事件
     */
    class ItemLongClickListener implements
            AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position,
                                       long arg3) {
            confirmDelete(position);
            // Returning true consumes the long press, so the delete dialog opens without the item
            // click also firing.
            return true;
        }
    }

    /**
     * 长按显示对话框，确认删除
     */
    public void confirmDelete(final int position) {
        // Nothing is removed until the user confirms and the server reports success.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("确定删除？");
        builder.setTitle("删除地址 ");

        // 添加确定按钮
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // The id is read before the request because the row is removed by id
                        // once the delete succeeds.
                        final String addressId = addressList.get(position).getAddressId();
                        // The request reads the id at the same position again, so the dialog's
                        // position must still point at the row that was long-pressed.
                        mClient.request(
                                mActivity,
                                "address/delMyAddress.action",
                                RequestFactory2.buildDelMyAddressRequest(
                                        mApplication.getUserId(),
                                        addressList.get(position).getAddressId()),
                                new SessionResponseHandler() {


                                    @Override
                                    public void handleBody(String body) {

                                        BaseResponse baseResponse = RequestFactory2.parseBaseResponse(body);
                                        if ("00000000".equals(baseResponse.getRespCode())) {
                                            //若为从支付结算页面跳转过来的
                                            if (fromOtherActivity) {
                                                if (!TextUtils.isEmpty(tmpAddressId)) {
                                                    // Deleting the very address the payment page passed
                                                    // in flags that page to pick again and to pick up a
                                                    // new default.
                                                    if (addressId.equals(tmpAddressId)) {
                                                        mIsNull = true;
                                                        mNewDefaultAddress = true;
                                                    }
                                                }
                                            }


                                            boolean isNewAddress = false;
                                            // A new stored address is needed only when the deleted
                                            // row was the stored one and another row remains; for
                                            // example with [A, B] and A stored, deleting A stores
                                            // B.
                                            if (addressList
                                                    .size() > 1
                                                    && PrefsHelper.getInstance(mActivity).getString("zjm_addressId")
                                                    .equals(addressId)) {
                                                isNewAddress = true;
                                            }
                                            //删除地址
                                            for (int i = 0; i < addressList.size(); i++) {
                                                if (addressId.equals(addressList.get(i).getAddressId())) {
                                                    addressList.remove(i);
                                                    break;
                                                }
                                            }
                                            adapter.notifyDataSetChanged();
                                            // The size check above guarantees at least one row is
                                            // left here, so reading index 0 cannot fail.
                                            if (isNewAddress) {
                                                PrefsHelper.getInstance(mActivity).putValue("zjm_addressId",
                                                        addressList.get(0).getAddressId());
                                                PrefsHelper.getInstance(mActivity).putValue("zjm_area",
                                                        addressList.get(0).getArea());
                                                PrefsHelper.getInstance(mActivity).putValue("zjm_detail",
                                                        addressList.get(0).getDetail());
                                                PrefsHelper.getInstance(mActivity).putValue("receiver",
                                                        addressList.get(0).getReceiver());
                                                PrefsHelper.getInstance(mActivity).putValue("receiver_phone",
                                                        addressList.get(0).getPhoneNo());
                                            }

                                            // Deleting the last row blanks all five stored values,
                                            // shows the empty prompt and marks no address chosen
                                            // for the caller.
                                            if (addressList.size() < 1) {

                                                PrefsHelper.getInstance(mActivity).putValue("zjm_addressId", "");
                                                PrefsHelper.getInstance(mActivity).putValue("zjm_area", "");
                                                PrefsHelper.getInstance(mActivity).putValue("zjm_detail", "");
                                                PrefsHelper.getInstance(mActivity).putValue("receiver", "");
                                                PrefsHelper.getInstance(mActivity).putValue("receiver_phone", "");

                                                showPromptView("无地址信息", 1, null);

                                                mIsNull = true;
                                            }
                                        } else {
                                            // On a failed delete the list and stored values are
                                            // left as they were.
                                            ToastUtil.show(mActivity, baseResponse.getRespDesc());
                                        }
                                    }

                                });
                    }
                });

        // 添加返回按钮
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // 创建并显示对话框
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data, such as backing out of the edit page, skip the reload.
        if (addressRequestCode == requestCode && data != null) {
            loadAddressList();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {

        if (v == mIvAdd) {
            // A null bundle opens the page for a new address; the shared request code makes the
            // list reload on return.
            startActivity(Pc_Add_AddressActivity.class, null, addressRequestCode);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled; from the payment flow the current mIsNull is
        // returned with RESULT_OK so the caller can tell whether an address is still chosen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (fromOtherActivity) {
                Intent intent = new Intent();
                intent.putExtra("mIsNull", mIsNull);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                finish();
            }
        }

        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // All back events, repeats included, are consumed here, so the base class never handles
        // the back key for this page.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is checked only here, so an empty list closes the page at the next resume after
        // a load or delete set it; it is cleared first so it acts once.
        if (mEmptyFinish) {
            mEmptyFinish = false;
            finish();
        }
    }
}
