/*
 * Lists the user's sent or received goods records in a pull-to-refresh list, with five status
 * filter tabs, paging when the list is scrolled to the bottom, a detail screen on tap and a delete
 * confirmation on long press. initData, the send/receive buttons and onResume call switchMode,
 * which relabels the tabs and calls selectTab; selectTab clears the rows and calls loadOrders.
 * loadOrders sends mode, statStateFlag, offset and limit to the server, and its handler turns each
 * returned entry into a string map appended to orders, the list the adapter shows. hasMore, offset
 * and limit are shared across these calls and gate when another page may load.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.activity.DelingsRecordDetailActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.QueryMyGoodsDetailEntity;
import cn.com.lordavo.pinweicn.entity.QueryMyGoodsEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderRecordFragment extends BaseFragment implements View.OnClickListener {

    protected TextView sendTab;
    protected TextView receiveTab;
    /**
     * Mode codes go into the request, into each row's "flag" entry and into the detail screen's
     * "flag" extra; 0 is the sending side and 1 the receiving side.
     */
    private final int SENDMODE = 0;
    private final int RECEIVEMODE = 1;
    private LinearLayout tabBarLayout;
    private ImageView iconPendingSend;
    private ImageView iconSendDone;
    private ImageView iconRejected;
    SwipeRefreshLayout refreshLayout;
    private TextView tabPending;
    private TextView tabReceived;
    private TextView tabAll;
    private TextView tabRejected;
    private TextView tabRefunded;
    ListView listView;

    private ImageView iconAll;

    private ImageView iconRefund;
    /**
     * Cleared when a load-more request starts and set back to true in hideProgress, so scrolling
     * again while that page is loading starts no further request.
     */
    boolean hasMore = true;
    /**
     * Created once by getFooterView from bindListeners; the response handlers use it without a
     * null check, so it must exist before loadOrders runs.
     */
    View footerView = null;

    private ImageView badgeTakeIn;
    private ImageView badgeSend;

    private LinearLayout emptyStateLayout;
    /**
     * Status filter sent with every request: "" for all, and "1", "0", "2" or "3" from the tabs in
     * onClick.
     */
    private String statStateFlag = "";
    private OrderDetailAdapter orderAdapter = null;
    /**
     * The same list object is given to the adapter, so a row's index here matches its list
     * position and changes show after notifyDataSetChanged.
     */
    List<HashMap<String, String>> orders = new ArrayList<HashMap<String, String>>();
    int mode = SENDMODE;

    /**
     * A first load or refresh asks for maxPageSize rows from offset 0, and each later page asks
     * for pageSize rows from the current row count. For example, after 20 rows the next request
     * uses offset 20 and limit 10.
     */
    final int pageSize = 10;
    final int maxPageSize = 20;
    int offset = 0;
    int limit = pageSize * 2;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.framset_orderrecord, container,
                false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * With true, the footer view with id footer shows and the text reads loading. With false, the
     * view with id progressBar shows instead and the text reads loading completed. Both cases make
     * the footer visible.
     */
    private void setLoadingState(boolean isLoading) {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            View progressBar = footerView.findViewById(R.id.progressBar);
            progressBar.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            progressBar = footerView.findViewById(R.id.footer);
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            TextView statusTextView = (TextView) footerView
                    .findViewById(R.id.status);
            statusTextView.setText(isLoading ? R.string.loading : R.string.loading_completed);
        }
    }

    class OrderItemLongClickListener implements
            AdapterView.OnItemLongClickListener {

        /**
         * Returning true consumes the long press, so the normal item click does not fire as well.
         * A null item, such as the load-more footer added without data, opens no dialog.
         */
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       int position, long id) {
            final Object selectedObj = parent.getItemAtPosition(position);
            if (selectedObj != null) {
                confirmDelete(position);
            }
            return true;
        }

    }

    class OrderItemClickListener implements
            AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            final Object selectedObj = parent.getItemAtPosition(position);
            if (selectedObj != null) {
                // The id passed on is whatever toString of the adapter's item returns, while the
                // order type comes from the map at the same index in orders.
                String orderId = parent.getItemAtPosition(position).toString();
                Bundle data = new Bundle();
                data.putString("orderId", orderId);
                data.putInt("flag", mode);
                data.putString("orderType", orders.get(position).get("orderType"));
                startActivity(DelingsRecordDetailActivity.class, data);
            }

        }
    }

    /**
     * 清空数据 切换状态
     *
     * @param index
     */

    private void selectTab(int index) {
        // Tab indexes 0 to 4 are All, Received, Pending, Rejected and Refunded. The chosen one
        // gets the orange outline and text, and the rest turn gray.
        tabAll.setBackgroundResource(index == 0 ? R.drawable.xml_btn_orangelinelend : R.drawable.xml_btn_grayline);
        tabAll.setTextColor(getResources().getColor(index == 0 ? R.color.orange1 : R.color.GRAY4));

        tabReceived.setBackgroundResource(index == 1 ? R.drawable.xml_btn_orangelinelend : R.drawable.xml_btn_grayline);
        tabReceived.setTextColor(getResources().getColor(index == 1 ? R.color.orange1 : R.color.GRAY4));

        tabPending.setBackgroundResource(index == 2 ? R.drawable.xml_btn_orangelinelend : R.drawable.xml_btn_grayline);
        tabPending.setTextColor(getResources().getColor(index == 2 ? R.color.orange1 : R.color.GRAY4));

        tabRejected.setBackgroundResource(index == 3 ? R.drawable.xml_btn_orangelinelend : R.drawable.xml_btn_grayline);
        tabRejected.setTextColor(getResources().getColor(index == 3 ? R.color.orange1 : R.color.GRAY4));

        tabRefunded.setBackgroundResource(index == 4 ? R.drawable.xml_btn_orangelinelend : R.drawable.xml_btn_grayline);
        tabRefunded.setTextColor(getResources().getColor(index == 4 ? R.color.orange1 : R.color.GRAY4));


        // Clearing first makes the following loadOrders(0) show an empty list and scroll to the
        // top before the new page arrives.
        orders.clear();
        loadOrders(0);
    }

    // 打开待查看的往来记录详情
    private void openPendingDetail() {
        // The pending id is opened once and then cleared, so a later initData does not open it
        // again. The order type is not known here, so it goes as empty.
        if (!TextUtils.isEmpty(BaseApplication.cachedSignature)) {
            Bundle data = new Bundle();
            data.putString("orderId", BaseApplication.cachedSignature);
            data.putInt("flag", mode);
            data.putString("orderType", "");
            startActivity(DelingsRecordDetailActivity.class, data);
            BaseApplication.cachedSignature = null;
        }
    }

    @Override
    protected void initViews() {

        // bindListeners and loadOrders use these views and the adapter, so this lookup has to run
        // before them.
        sendTab = (TextView) findView(R.id.sendTab);
        receiveTab = (TextView) findView(R.id.receiveTab);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new OrderRefreshListener());
        // 设置下拉刷新的按钮的颜色
        refreshLayout.setColorSchemeResources(R.color.blue_light, R.color.green_light, R.color.orange_light,
                R.color.red_light);

        tabAll = (TextView) findView(R.id.tabAll);
        tabReceived = (TextView) findView(R.id.tabReceived);
        tabPending = (TextView) findView(R.id.tabPending);

        tabRejected = (TextView) findView(R.id.tabRejected);
        tabRefunded = (TextView) findView(R.id.tabRefunded);


        iconPendingSend = (ImageView) findView(R.id.iconPendingSend);
        iconSendDone = (ImageView) findView(R.id.iconSendDone);
        iconRejected = (ImageView) findView(R.id.iconRejected);

        iconAll = (ImageView) findView(R.id.iconAll);
        iconRefund = (ImageView) findView(R.id.iconRefund);

        badgeTakeIn = (ImageView) findView(R.id.badgeTakeIn);
        badgeSend = (ImageView) findView(R.id.badgeSend);
        listView = (ListView) findView(R.id.listView);
        // The adapter is built here, but the list only gets it in bindListeners, after the footer
        // has been added.
        orderAdapter = new OrderDetailAdapter(activity, orders);
        tabBarLayout = (LinearLayout) findView(R.id.tabBarLayout);
        emptyStateLayout = (LinearLayout) findView(R.id.emptyStateLayout);
    }

    @Override
    protected void bindListeners() {
        tabAll.setOnClickListener(this);

        tabReceived.setOnClickListener(this);
        tabPending.setOnClickListener(this);

        tabRejected.setOnClickListener(this);
        tabRefunded.setOnClickListener(this);


        sendTab.setOnClickListener(this);
        receiveTab.setOnClickListener(this);

        listView.setOnItemClickListener(new OrderItemClickListener());
        listView.setOnItemLongClickListener(new OrderItemLongClickListener());
        listView.setOnScrollListener(new OrderListScrollListener());
        // 绑定加载项
        listView.addFooterView(getFooterView());
        listView.setFooterDividersEnabled(false);// 屏蔽listview footerview 显示时出现的分割线
        listView.setAdapter(orderAdapter);
    }

    /**
     * 顶部刷新
     */
    class OrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {

            // A refresh restarts from offset 0, and the old rows stay on screen until a successful
            // reply clears them.
            loadOrders(0);
        }
    }

    /**
     * 监听listview滚动
     *
     */
    class OrderListScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            switch (scrollState) {
                // A new page is fetched only when scrolling stops with the last position visible
                // (getCount includes the footer), no refresh is running, and hasMore is set.
                case SCROLL_STATE_IDLE:
                    // 当拉倒底部的时候
                    if (!refreshLayout.isRefreshing()
                            && absListView.getLastVisiblePosition() == absListView
                            .getCount() - 1 && hasMore) {
                        loadOrders(1);
                    }
                    break;
            }
        }
    }

    // 申明底部加载
    private View getFooterView() {
        // The same footer view is reused and starts hidden; showProgress or setLoadingState make
        // it visible later.
        if (footerView == null) {
            // 底部加载的空间
            footerView = View.inflate(activity, R.layout.load_more, null);
        }
        footerView.setVisibility(View.GONE);
        return footerView;
    }

    /**
     * loadType 0 means a first load or refresh from the start, and 1 means appending the next page
     * after the current rows.
     */
    protected void loadOrders(final int loadType) {
        if (loadType == 0) {

            // Updates the list at once, which shows the emptied list when called from selectTab,
            // and scrolls back to the top.
            orderAdapter.notifyDataSetChanged();

            listView.setSelection(0);
            // 初始化加载
            offset = 0;
            limit = maxPageSize;


        } else {
            // 加载更多

            hasMore = false;
            offset = orders.size();
            limit = pageSize;

        }
        String orderURL = "order/queryMyGoods.action";
        // 0我是送达方 1我是接收方
        httpClient.request(activity, orderURL,
                RequestFactory2.buildMyGoodsRequest(mode,application.getUserId(),
                        application.getPhoneNumber(), statStateFlag,
                        offset, limit), new SessionResponseHandler() {

            @Override
            public void showMessage(String title, String message) {
                // 隐藏 等待条
                footerView.setVisibility(View.GONE);
                if (loadType == 0) {
                    if (orders.size() < 1) {
                    }

                }
                super.showMessage(title, message);
            }

            @Override
            public void handleBody(String text) {
                // Old rows are cleared only when a successful reply arrives, so a refresh keeps
                // them visible until then.
                QueryMyGoodsEntity data = RequestFactory2.parseMyGoods(text);
                // Only the code "00000000" counts as success; any other code hides the footer and
                // shows the server's description in a toast.
                if ("00000000".equals(data.getRespCode())) {
                    if (loadType == 0) {// 初始化加载
                        orders.clear();
                        orderAdapter.notifyDataSetChanged();
                    }
                    // A missing or non-numeric count becomes 0. For example, takeInNum "3" with an
                    // empty sendNum shows the take-in badge, hides the send badge and sets
                    // unreadCount to 3.
                    int rcvNumber = 0;
                    if (!TextUtils.isEmpty(data.getTakeInNum())) {
                        try {
                            rcvNumber = Integer.parseInt(data.getTakeInNum());
                        } catch (NumberFormatException e) {
                            rcvNumber = 0;
                            e.printStackTrace();
                        }
                    }

                    int sendNumber = 0;
                    if (!TextUtils.isEmpty(data.getSendNum())) {
                        try {
                            sendNumber = Integer.parseInt(data.getSendNum());
                        } catch (NumberFormatException e) {
                            sendNumber = 0;
                            e.printStackTrace();
                        }
                    }

                    if (rcvNumber > 0) {
                        badgeTakeIn.setVisibility(View.VISIBLE);
                    } else {
                        badgeTakeIn.setVisibility(View.GONE);
                    }
                    if (sendNumber > 0) {
                        badgeSend.setVisibility(View.VISIBLE);
                    } else {
                        badgeSend.setVisibility(View.GONE);
                    }

                    // Stored in a static field on the application class, so other screens can read
                    // the combined count.
                    BaseApplication.unreadCount = rcvNumber + sendNumber;

                    List<QueryMyGoodsDetailEntity> glist = data.getList();
                    if (glist != null && glist.size() > 0) {

                        QueryMyGoodsDetailEntity detail = null;
                        HashMap<String, String> hashMap = null;
                        // Each entry becomes a fresh map of display strings, added in server order
                        // after any rows already in orders.
                        for (int i = 0, size = glist.size(); i < size; i++) {
                            detail = glist.get(i);
                            hashMap = new HashMap<String, String>();
                            hashMap.put("goodsName", detail.getGoodsName());
                            // flag 0我是送达方 1我是接收方
                            hashMap.put("flag", mode + "");

                            // The "statecolor" key is set only in two cases: in receive mode when
                            // receiveFlag is not "1" and processFlag is "1", and in send mode when
                            // receiveFlag is "0". Its value is the receiveFlag itself, and in
                            // other cases the key is absent.
                            if (mode == 1) {
                                if(!"1".equals(detail.getReceiveFlag())&& "1".equals(detail.getProcessFlag())){
                                    hashMap.put("statecolor", detail.getReceiveFlag());

                                }
                                hashMap.put("user", detail.getReceiveUser());
                            } else {
                                if("0".equals(detail.getReceiveFlag())){
                                    hashMap.put("statecolor", detail.getReceiveFlag());
                                }
                                hashMap.put("user", detail.getSendUser());

                            }

                            hashMap.put("date", detail.getSendDate());
                            hashMap.put("receiveUserUserPic", detail
                                    .getReceiveUserUserPic());
                            hashMap.put("sendUserUserPic", detail.getSendUserUserPic());
                            hashMap.put("goodsPic", detail.getGoodsPic());
                            hashMap.put("state", detail.getReceiveFlagDesc());
                            // In receive mode, with receiveFlag "2" or "3", the state text gets
                            // the process description in brackets, for example "A" and "B" become
                            // "A(B)".
                            if(mode==1){
                                if("2".equals(detail.getReceiveFlag()) ||
                                        "3".equals(detail.getReceiveFlag())){
                                    String stateDesc=detail.getReceiveFlagDesc()+"("+detail.getProcessFlagDesc()+")";
                                    hashMap.put("state", stateDesc);
                                }
                            }

                            hashMap.put("orderDetailId", detail.getOrderDetailId());
                            hashMap.put("refundDetailStatusDesc", detail.getRefundDetailStatusDesc());
                            //添加订单类型
                            hashMap.put("orderType", detail.getOrderType());
                            orders.add(hashMap);
                        }

                        orderAdapter.notifyDataSetChanged();

                        // A first load scrolls to the top, and a later page just hides the loading
                        // footer.
                        if (loadType == 0) {
                            listView.setSelection(0);
                        } else {
                            footerView.setVisibility(View.GONE);
                        }

                    } else {
                        // An empty page during load-more leaves the footer visible in its
                        // completed state; nothing extra happens on an empty first load.
                        if (loadType == 1) {
                            setLoadingState(false);
                        }
                    }

                    // 提示信息
                    if (orders.size() < 1) {
                        OrderRecordFragment.this.showEmpty("无往来记录",null);
                    }

                } else {
                    // 隐藏 等待条
                    footerView.setVisibility(View.GONE);
                    ToastUtil.show(activity, data.getRespDesc());
                }

            }

            @Override
            public void showProgress() {

                // On a first load the full loading view appears only when no rows are shown; with
                // rows on screen, the swipe indicator is the only sign of loading. Load-more shows
                // the footer in its loading state instead.
                if (loadType == 0) {
                    footerView.setVisibility(View.GONE);
                    if (orders.size() < 1) {
                        showLoading();
                    }
                } else {
                    // 显示更新条
                    setLoadingState(true);
                }

            }

            @Override
            public void hideProgress() {
                // Re-enables scroll paging after both load types, and for a first load also stops
                // the swipe indicator and hides the loading view.
                hasMore = true;
                if (loadType == 0) {
                    refreshLayout.setRefreshing(false);
                    hideLoading();
                }
            }

        });

    }

    /**
     * Sets mode, relabels three status tabs for that side, highlights the matching send/receive
     * button, then selects the All tab, which clears the rows and reloads. Any value other than 1
     * is treated as send mode.
     */
    private void switchMode(int modeFlag) {

        int iTab = 0;
        if (modeFlag == 1) {
            mode = 1;
            iTab = 1;
            tabPending.setText("尚未接收");
            tabReceived.setText("好友已收");
            tabRejected.setText("好友已拒");

        } else {
            mode = 0;
            tabPending.setText("等我接收");
            tabReceived.setText("我已接收");
            tabRejected.setText("我已拒绝");
        }

        sendTab.setBackgroundResource(iTab != 0 ? R.drawable.tab_left_normal
                : R.drawable.tab_left_selected);
        sendTab.setTextColor(getResources().getColor(
                iTab != 0 ? R.color.tab_orange : R.color.WHITE));
        receiveTab.setBackgroundResource(iTab != 0 ? R.drawable.tab_right_selected
                : R.drawable.tab_right_normal);
        receiveTab.setTextColor(getResources().getColor(
                iTab != 0 ? R.color.WHITE : R.color.tab_orange));

        selectTab(0);
    }

    @Override
    protected void initData() {
        // A logged-in user first gets any pending detail opened and then the send-mode list;
        // otherwise the login screen starts with request code 11 and nothing is loaded.
        if(application.isLoggedIn()){
            openPendingDetail();

            switchMode(SENDMODE);
        }else{
            startActivityForResult(UserLoginActivity.class, null, 11);
        }
    }

    /**
     * The row is captured when the dialog opens. After a successful delete, that row is removed
     * from orders, and an emptied list triggers a reload.
     */
    public void confirmDelete(final int position) {
        // The row map is captured now, and later removal uses it rather than the position, because
        // positions can shift while the dialog is open or the request runs.
        final HashMap<String, String> item = orders.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("确定删除？");
        builder.setTitle("删除该记录 ");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String requestURL = "order/delDetail.action";
                        // The server call gets the row's orderDetailId together with the current
                        // mode as a string.
                        httpClient.request(activity,
                                requestURL,
                                RequestFactory2.buildDelDetailRequest(
                                        application.getUserId(),
                                        item.get(
                                                "orderDetailId"),
                                        application.getPhoneNumber(), "" + mode),
                                new SessionResponseHandler() {

                                    @Override
                                    public void handleBody(String text) {
                                        BaseResponse data = RequestFactory2
                                                .parseBaseResponse(text);
                                        if ("00000000".equals(data
                                                .getRespCode())) {
                                            // Removes the first map in orders equal to the
                                            // captured one; if that empties the list, a fresh load
                                            // from offset 0 runs.
                                            orders.remove(item);

                                            orderAdapter.notifyDataSetChanged();
                                            if (orders.size() < 1) {
                                                loadOrders(0);
                                            }
                                        } else {
                                            ToastUtil.show(activity, data.getRespDesc());
                                        }
                                    }
                                });
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        // The send/receive buttons reset the filter to all before switching mode. Each status tab
        // sets its server code and then highlights its own index, which also reloads the list.
        switch (v.getId()) {
            case R.id.sendTab:
                statStateFlag = "";
                switchMode(SENDMODE);
                break;
            case R.id.receiveTab:
                statStateFlag = "";
                switchMode(RECEIVEMODE);
                break;
            case R.id.tabAll:
                statStateFlag = "";
                selectTab(0);
                break;
            case R.id.tabReceived:
                statStateFlag = "1";
                selectTab(1);
                break;

            case R.id.tabPending:
                statStateFlag = "0";
                selectTab(2);
                break;

            case R.id.tabRejected:
                statStateFlag = "2";
                selectTab(3);
                break;

            case R.id.tabRefunded:
                statStateFlag = "3";
                selectTab(4);
                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is cast to Main_FragmentActivity; when its record flag is set and the user is
        // logged in, the send-mode list reloads, and the flag is then cleared so this runs once
        // per request.
        Main_FragmentActivity act = (Main_FragmentActivity) activity;

        if (act.getRecord() && application.isLoggedIn()) {
            switchMode(SENDMODE);
            act.setRecord(false);
        }
    }

}
