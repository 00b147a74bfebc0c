/*
 * Lists the user's order records from order/queryMyGoods.action. The list can be switched between
 * a received direction (flag 0) and a sent direction (flag 1), and filtered by five status tabs.
 * initData requires a logged-in user: it opens any order named in the intent, then calls
 * switchDirection, which relabels the tabs and calls selectTab. selectTab clears the list and
 * calls loadOrders(0). If the user is not logged in, the login screen's result arrives in
 * onActivityResult, which either resumes the same path or finishes. Further pages are appended
 * through loadOrders with a non-zero mode. The helper listeners and handler hold this activity and
 * use its public fields and static accessors.
 */
package cn.com.lordavo.pinweicn.activity;

import unnamed.HttpClient;
import cn.com.lordavo.pinweicn.BaseApplication;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.OrderDetailAdapter;
import unnamed.DeleteConfirmListener;
import unnamed.RecordItemClickListener;
import unnamed.OrderItemLongClickListener;
import unnamed.LoadMoreScrollListener;
import unnamed.OrderQueryHandler;
import unnamed.OrderRefreshListener;
import unnamed.PinweiApi;

public class DelingsRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Compared against the mode passed to switchDirection; any value other than MODE_SENT is
     * treated as received.
     */
    private final int MODE_RECEIVED = 0;
    private final int MODE_SENT = 1;

    public ListView listView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Starts true and is set false by the first load-more call in loadOrders; a fresh load (mode
     * 0) never sets it back.
     */
    public boolean initialLoad = true;
    public View footerView = null;
    /**
     * Inflates the footer once and hides it. It stays hidden until updateFooter first shows it, so
     * a list that has not finished a load shows no footer.
     */
    private View getFooterView() {
        if (footerView == null) { footerView = View.inflate(mActivity, R.layout.footer, null); }
        footerView.setVisibility(View.GONE);
        return footerView;
    }
    /**
     * Does nothing before getFooterView has created the footer. Once called, the footer stays
     * visible: with hasMore true it shows the spinner and the loading text, otherwise it hides the
     * spinner and shows the load-complete text.
     */
    private void updateFooter(boolean hasMore) {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerView.findViewById(R.id.listfooter_progress).setVisibility(hasMore ? View.VISIBLE : View.GONE);
            ((TextView)footerView.findViewById(R.id.listfooter_text)).setText(hasMore ? R.string.loading : R.string.loadcomplete);
        }
    }

    // 0: received, 1: sent
    public int flag = 0;

    private TextView tabAll, tabAccepted, tabPending, tabRejected, tabCancelled;
    private ImageView tabAllIcon, tabAcceptedIcon, tabPendingIcon, tabRejectedIcon, tabCancelledIcon;
    private ImageView leftArrow, rightArrow;

    /**
     * Sent as the status field of every query; "" means all statuses, and the tab handlers set "0"
     * to "3".
     */
    private String statusFilter = "";
    private OrderDetailAdapter adapter = null;
    public List<HashMap<String, String>> orderList = new ArrayList<HashMap<String, String>>();
    /**
     * Order id from the launching intent. openPendingOrder clears it after opening the detail
     * screen, so coming back here after login does not open it twice.
     */
    private String pendingOrderId = null;

    /**
     * A fresh load asks for pageSize (20) rows; each load-more asks for smallPageSize (10).
     */
    final int smallPageSize = 10, pageSize = 20;
    int offset = 0, limit = pageSize;

    @Override
    public void onClick(View v) {
        // selectTab indexes follow the highlight order All, Accepted, Pending, Rejected,
        // Cancelled, which differs from the status codes: Pending sends "0" but highlights index
        // 2, and Accepted sends "1" at index 1.
        switch (v.getId()) {
            case R.id.delings_middle_shoudao_tv:
                switchDirection(0);
                break;

            case R.id.delings_middle_songchu_tv:
                switchDirection(1);
                break;

            case R.id.delings_tab_all_tv:
                statusFilter = "";
                selectTab(0);
                break;

            case R.id.delings_tab_pending_tv:
                statusFilter = "0";
                selectTab(2);
                break;

            case R.id.delings_tab_accepted_tv:
                statusFilter = "1";
                selectTab(1);
                break;

            case R.id.delings_tab_rejected_tv:
                statusFilter = "2";
                selectTab(3);
                break;

            case R.id.delings_tab_cancelled_tv:
                statusFilter = "3";
                selectTab(4);
                break;

            default:
                break;
        }
    }

    @Override
    protected void getIntentBundle() {
        // The flag extra is a string. An absent or empty value leaves flag unchanged, and a
        // non-numeric one falls back to 0. Any number is kept as parsed: "5" stays 5 here and
        // becomes 0 only when switchDirection runs.
        pendingOrderId = getIntent().getStringExtra("orderId");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("flag"))) {
            flag = 0;
            try { flag = Integer.parseInt(getIntent().getStringExtra("flag")); }
            catch (NumberFormatException e) { e.printStackTrace(); flag = 0; }
        }
    }

    /**
     * Runs before switchDirection in both callers, so the detail screen receives flag exactly as
     * parsed from the intent.
     */
    private void openPendingOrder() {
        if (!TextUtils.isEmpty(pendingOrderId)) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", pendingOrderId);
            bundle.putInt("flag", flag);
            bundle.putString("orderType", "");
            startActivity(DelingsRecordDetailActivity.class, bundle);
            pendingOrderId = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delings;
    }

    @Override
    protected void initData() {
        // Hides the plain title and shows the received/sent switch; mMiddleLl must already have
        // been found by initViews.
        mHeaderTv.setVisibility(View.GONE);
        mMiddleLl.setVisibility(View.VISIBLE);
        if (mApplication.isLoggedIn()) {
            openPendingOrder();
            switchDirection(flag);
        } else {
            // Request code 11 routes the login result to onActivityResult.
            startActivity(UserLoginActivity.class, null, 11);
        }
    }

    @Override
    protected void initEvents() {
        // 监听
        tabAll.setOnClickListener(this);
        tabAccepted.setOnClickListener(this);
        tabPending.setOnClickListener(this);
        tabRejected.setOnClickListener(this);
        tabCancelled.setOnClickListener(this);

        listView.setOnItemClickListener(new RecordItemClickListener(this));
        listView.setOnItemLongClickListener(new OrderItemLongClickListener(this));
        listView.setOnScrollListener(new LoadMoreScrollListener(this));

        // The footer is added before setAdapter because ListView on older Android versions rejects
        // footers added after an adapter is set.
        listView.addFooterView(getFooterView());
        listView.setFooterDividersEnabled(false);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(new OrderRefreshListener(this));
        swipeRefreshLayout.setColorScheme(2131296277, 2131296278, 2131296279, 2131296280);

        tabAll = (TextView) findViewById(R.id.delings_tab_all_tv);
        tabAccepted = (TextView) findViewById(R.id.delings_tab_accepted_tv);
        tabPending = (TextView) findViewById(R.id.delings_tab_pending_tv);
        tabRejected = (TextView) findViewById(R.id.delings_tab_rejected_tv);
        tabCancelled = (TextView) findViewById(R.id.delings_tab_cancelled_tv);

        tabAllIcon = (ImageView) findViewById(R.id.delings_tab_all_icon);
        tabAcceptedIcon = (ImageView) findViewById(R.id.delings_tab_accepted_icon);
        tabPendingIcon = (ImageView) findViewById(R.id.delings_tab_pending_icon);
        tabRejectedIcon = (ImageView) findViewById(R.id.delings_tab_rejected_icon);
        tabCancelledIcon = (ImageView) findViewById(R.id.delings_tab_cancelled_icon);

        leftArrow = (ImageView) findViewById(R.id.delings_tab_left_two_iv);
        rightArrow = (ImageView) findViewById(R.id.delings_tab_right_two_iv);

        listView = (ListView) findViewById(R.id.listview);
        // Receives the same orderList that selectTab clears and loadOrders pages through; listView
        // only gets this adapter in initEvents, so initViews must run first.
        adapter = new OrderDetailAdapter(mActivity, orderList);

        // The received/sent switch in the middle of the header.
        mMiddleLl = (LinearLayout) findViewById(R.id.delings_middle_ll);
        mMiddleShoudaoTv = (TextView) findViewById(R.id.delings_middle_shoudao_tv);
        mMiddleSongchuTv = (TextView) findViewById(R.id.delings_middle_songchu_tv);
        mMiddleShoudaoTv.setOnClickListener(this);
        mMiddleSongchuTv.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After login, resumes exactly as initData would; if the user still is not logged in, the
        // screen closes.
        if (11 == requestCode) {
            if (mApplication.isLoggedIn()) {
                openPendingOrder();
                switchDirection(flag);
            } else {
                finish();
            }
        } else if ((data != null) && (10 == requestCode)) {
            switchDirection(flag);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Styles the tab at index as selected and the other four as unselected, then restarts the list
     * from the first page. Every tab tap and every direction switch therefore drops the rows
     * loaded so far.
     */
    private void selectTab(int index) {
        // 设定边框背景
        tabAll.setBackgroundResource(index == 0 ? R.drawable.btn_bg
                : R.drawable.btn_bg_n);
        tabAccepted.setBackgroundResource(index == 1 ? R.drawable.btn_bg
                : R.drawable.btn_bg_n);
        tabPending.setBackgroundResource(index == 2 ? R.drawable.btn_bg
                : R.drawable.btn_bg_n);
        tabRejected.setBackgroundResource(index == 3 ? R.drawable.btn_bg
                : R.drawable.btn_bg_n);
        tabCancelled.setBackgroundResource(index == 4 ? R.drawable.btn_bg
                : R.drawable.btn_bg_n);

        // 修改字体
        tabAll.setTextColor(getResources().getColor(index == 0 ? R.color.main_bg_white
                : R.color.tab_name_n));
        tabAccepted.setTextColor(getResources().getColor(index == 1 ? R.color.main_bg_white
                : R.color.tab_name_n));
        tabPending.setTextColor(getResources().getColor(index == 2 ? R.color.main_bg_white
                : R.color.tab_name_n));
        tabRejected.setTextColor(getResources().getColor(index == 3 ? R.color.main_bg_white
                : R.color.tab_name_n));
        tabCancelled.setTextColor(getResources().getColor(index == 4 ? R.color.main_bg_white
                : R.color.tab_name_n));

        // 刷新数据
        orderList.clear();
        loadOrders(0);
    }

    /**
     * Sets flag to 1 for MODE_SENT and 0 for anything else, so an out-of-range intent flag ends up
     * as received. It then relabels the three status tabs for that direction, restyles both halves
     * of the switch, and reloads through selectTab(0).
     */
    private void switchDirection(int mode) {
        if (mode == MODE_SENT) {
            flag = 1;
            tabPending.setText("尚未接收");
            tabAccepted.setText("好友已收");
            tabRejected.setText("好友已拒");
        } else {
            flag = 0;
            tabPending.setText("等我接收");
            tabAccepted.setText("我已接收");
            tabRejected.setText("我已拒绝");
        }

        mMiddleShoudaoTv.setBackgroundResource(mode != MODE_SENT ? R.drawable.btn_middle_bg : R.drawable.btn_middle_bg_n);
        mMiddleShoudaoTv.setTextColor(getResources().getColor(mode != MODE_SENT ? R.color.main_bg_white : R.color.title_bg_dark));
        mMiddleSongchuTv.setBackgroundResource(mode == MODE_SENT ? R.drawable.btn_middle_bg2 : R.drawable.btn_middle_bg2_n);
        mMiddleSongchuTv.setTextColor(getResources().getColor(mode == MODE_SENT ? R.color.main_bg_white : R.color.title_bg_dark));

        selectTab(0);
    }

    /**
     * Mode 0 requests offset 0 with 20 rows. Any other mode continues from the current row count
     * with 10 rows; for example, 20 rows loaded gives offset 20, limit 10. OrderQueryHandler
     * receives the same mode.
     */
    public void loadOrders(int mode) {
        if (mode == 0) {
            offset = 0;
            limit = pageSize;
        } else {
            initialLoad = false;
            offset = orderList.size();
            limit = smallPageSize;
        }
        this.mClient.request(mActivity, "order/queryMyGoods.action",
                PinweiApi.buildQueryMyGoodsRequest(flag, mApplication.getUserId(), mApplication.getPhoneNumber(), statusFilter, offset, limit),
                new OrderQueryHandler(this, mode));
    }

    /**
     * The positive button hands position to DeleteConfirmListener; the negative button only
     * dismisses the dialog.
     */
    public void confirmDelete(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("确定删除？");
        builder.setTitle("删除订单 ");
        builder.setPositiveButton("确定", new DeleteConfirmListener(this, position));
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    private LinearLayout mMiddleLl;
    private TextView mMiddleShoudaoTv, mMiddleSongchuTv;

    /** Cleared by the list handler while no further page is known; the scroll listener reads it. */
    public boolean hasMore = true;

    /**
     * Static accessors give helper classes in another package, which hold only this activity,
     * access to its private and protected members.
     */
    public static OrderDetailAdapter getAdapter(DelingsRecordActivity activity) {
        return activity.adapter;
    }

    public static Activity getContext(DelingsRecordActivity activity) {
        return activity.mActivity;
    }

    public static HttpClient getHttpClient(DelingsRecordActivity activity) {
        return activity.mClient;
    }

    public static BaseApplication getUserInfo(DelingsRecordActivity activity) {
        return activity.mApplication;
    }

    public static void startActivity(DelingsRecordActivity activity, Class<?> cls, Bundle bundle) {
        activity.startActivity(cls, bundle);
    }

    /** The badge on the received switch. */
    public static ImageView getTakeInBadge(DelingsRecordActivity activity) {
        // Returns the leftArrow view found in initViews.
        return activity.leftArrow;
    }

    /** The badge on the sent switch. */
    public static ImageView getSendBadge(DelingsRecordActivity activity) {
        return activity.rightArrow;
    }

    /**
     * Forwards to updateFooter, so it has no effect until the footer has been inflated in
     * initEvents.
     */
    public static void setLoadMoreEnabled(DelingsRecordActivity activity, boolean hasMore) {
        activity.updateFooter(hasMore);
    }

    public static void showMessage(DelingsRecordActivity activity, Object title, View.OnClickListener listener) {
        activity.showPromptView(title, listener);
    }

    public static void showEmptyView(DelingsRecordActivity activity) {
        activity.showPowerView(null, null);
    }

    public static void hideLoading(DelingsRecordActivity activity) {
        activity.dismissLoadingView();
    }
}
