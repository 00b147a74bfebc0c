/*
 * Shows the user's orders in a pull-to-refresh list, fetched page by page from
 * "order/queryOrder.action", and deletes one through "order/delOrder.action" after a confirmation
 * dialog. Every load goes through loadOrders. Its refresh mode (first load, pull, retry, emptied
 * list) and its load-more mode (idle scroll with the footer row visible) set offset and limit
 * before the request. The response handlers then change the shared orders list that the adapter
 * displays. hasMore blocks overlapping load-more requests: it is cleared when one starts and
 * restored in hideProgress.
 */
package cn.com.lordavo.pinweicn.activity.personOrder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.MyOrderListDetailEntity;
import cn.com.lordavo.pinweicn.entity.MyOrderListEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.OrderListAdapter;
import unnamed.RequestFactory2;

/**
 * 我的订单
 */
public class Pc_MyOrderActivity extends BaseActivity {

    /** 下拉刷新 */
    SwipeRefreshLayout refreshLayout;
    /** 订单清单 */
    ListView listView;
    /** 其他页加载记录数 */
    final int pageSize = 10;
    /** 首页加载记录数 */
    final int firstPageSize = 20;
    /** 是否允许加载更多（加载更多进行中为false） */
    boolean hasMore = true;
    /** 分页加载-结果集偏移量 */
    int offset = 0;
    /** 分页加载-每页获取记录数 */
    int limit = firstPageSize;

    /**
     * Refresh reloads from the first page and replaces the list, while load-more appends the next
     * page after the rows already held.
     */
    private final int loadTypeRefresh = 0;
    private final int loadTypeMore = 1;

    /** 底部加载进度条 */
    View footerView = null;
    /** 订单清单适配器 */
    private OrderListAdapter adapter = null;
    /** 订单数据 */
    List<MyOrderListDetailEntity> orders = new ArrayList<>();
    String text = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myorder;
    }

    @Override
    protected void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl);
        refreshLayout.setOnRefreshListener(new OrderRefreshListener());
        // 下拉刷新进度颜色
        refreshLayout.setColorSchemeResources(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2,
                R.color.swipe_refresh_color3, R.color.swipe_refresh_color4);
        listView = (ListView) findViewById(R.id.lv_myorder);
        // The adapter is built on the same orders list object, so the handlers only need to change
        // that list and call notifyDataSetChanged.
        adapter = new OrderListAdapter(this, orders);
    }

    @Override
    protected void initData() {
        mHeaderTv.setText(R.string.pc_order);
        mHeaderBtn.setVisibility(View.GONE);
        loadOrders(loadTypeRefresh);
    }

    @Override
    protected void initEvents() {
        listView.setOnItemClickListener(new OrderItemClickListener());
        listView.setOnItemLongClickListener(new OrderItemLongClickListener());
        listView.setOnScrollListener(new OrderScrollListener());
        // The footer is added before setAdapter, the order ListView requires on older platform
        // versions, and obtainFooterView returns it hidden.
        listView.addFooterView(obtainFooterView());
        listView.setFooterDividersEnabled(false);
        listView.setAdapter(adapter);
    }

    /**
     * 后退键事件
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * 订单列表下拉刷新监听器
     */
    class OrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            loadOrders(loadTypeRefresh);
        }
    }

    /**
     * 订单清单单击事件监听器
     */
    class OrderItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The footer row was added without data, so this null check keeps a tap on the footer
            // from reaching orders.get. With no header rows, position maps directly onto orders.
            if (parent.getItemAtPosition(position) != null) {
                Bundle b = new Bundle();
                b.putBoolean("myOrder", true);
                b.putString("orderId", orders.get(position).getOrderId());
                startActivity(Pc_OrderDetailActivity.class, b);
            }
        }
    }

    /**
     * 加载失败后点击重试
     */
    class RetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showLoadingView();
            loadOrders(loadTypeRefresh);
        }
    }

    /**
     * 订单清单长按事件监听器
     */
    class OrderItemLongClickListener implements
            AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       int position, long id) {
            if (parent.getItemAtPosition(position) != null) {
                showDeleteDialog(position);
            }
            // Returning true consumes the long press, so the same touch does not also open the
            // detail screen.
            return true;
        }
    }


    /**
     * 订单列表滚动事件监听器
     */
    class OrderScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // Load-more is skipped while a pull-to-refresh is running, so the two requests
                    // never change offset and orders at the same time.
                    if (!refreshLayout.isRefreshing()) {
                        // getCount includes the footer row. With 20 orders the count is 21, so
                        // load-more fires only once position 20, the footer, is the last visible
                        // row.
                        if (view.getLastVisiblePosition() == view.getCount() - 1
                                && hasMore) {
                            loadOrders(loadTypeMore);
                        }
                    }
                    break;
            }
        }

    }

    /**
     * 获取底部视图
     */
    private View obtainFooterView() {
        // The footer is inflated once and reused. It is hidden on every call, so it appears only
        // when updateFooter or a handler shows it.
        if (footerView == null) {
            footerView = View.inflate(mActivity, R.layout.list_footer, null);
        }
        footerView.setVisibility(View.GONE);
        return footerView;
    }

    /**
     * 更新底部视图
     */
    private void updateFooter(boolean isLoading) {
        // With isLoading true the footer shows the progress bar and loading text. With false it
        // shows the arrow and the pull-to-load text, which is what an empty load-more page leaves
        // behind.
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerView.findViewById(R.id.ic_arrow_down).setVisibility(
                    isLoading ? View.GONE : View.VISIBLE);
            footerView.findViewById(R.id.pb_loading).setVisibility(
                    isLoading ? View.VISIBLE : View.GONE);
            ((TextView) footerView.findViewById(R.id.tv_loading))
                    .setText(isLoading ? R.string.loading
                            : R.string.drop_down_loading);
        }
    }

    /**
     * 显示是否删除订单对话框
     * @param position 订单在清单中的位置
     */
    public void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // The entity is captured when the dialog opens, not looked up by position later, so a
        // refresh or append that shifts rows cannot change which order is deleted.
        final MyOrderListDetailEntity order = orders.get(position);
        builder.setMessage("确定删除？");
        builder.setTitle("删除订单 ");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mClient.request(mActivity, "order/delOrder.action",
                        RequestFactory2.buildDelOrderRequest(mApplication.getUserId(), order
                                .getOrderId(), mApplication.getPhoneNumber()),
                        new SessionResponseHandler() {

                            @Override
                            public void handleBody(String json) {
                                BaseResponse response = RequestFactory2.parseBaseResponse(json);
                                if ("00000000".equals(response.getRespCode())) {
                                    // Only the order captured when the dialog opened
                                    // is removed, and only after the server reports success.
                                    orders.remove(order);
                                    adapter.notifyDataSetChanged();
                                    // Deleting the last order starts a fresh first-page load,
                                    // which either fills the list again or shows the empty prompt.
                                    if (orders.size() < 1) {
                                        loadOrders(loadTypeRefresh);
                                    }
                                } else {
                                    ToastUtil.show(mActivity, response.getRespDesc());
                                }
                            }
                        });
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.create().show();
    }
    /**
     * 加载清单
     * @param loadType 加载类型(loadTypeRefresh:刷新 loadTypeMore:加载更多)
     */
    protected void loadOrders(final int loadType) {
        // Refresh asks for offset 0 and limit 20. Load-more uses the current row count as the
        // offset with limit 10, so 20 loaded rows give offset 20, and once those 10 arrive the
        // next request uses offset 30.
        if(loadType == loadTypeRefresh){
            offset = 0;
            limit = firstPageSize;
        } else {        // 加载更多时
            // Clearing hasMore makes repeated idle-scroll events ignored until hideProgress runs
            // for this request.
            hasMore = false;
            offset = orders.size();
            limit = pageSize;
        }
        mClient.request(mActivity, "order/queryOrder.action", RequestFactory2.buildQueryOrderRequest(
                        mApplication.getUserId(), offset, limit, mApplication.getPhoneNumber()),
                new SessionResponseHandler() {

                    @Override
                    public void showMessage(String message, String errorCode) {
                        footerView.setVisibility(View.GONE);
                        // The retry prompt replaces the content only when a refresh failed with
                        // nothing on screen. Otherwise the rows already shown stay, and the
                        // superclass shows the message.
                        if (loadType == loadTypeRefresh && orders.size() < 1) {
                            showPromptView(errorCode, 0,
                                    new RetryClickListener());
                        }
                        super.showMessage(message, errorCode);
                    }

                    @Override
                    public void handleBody(String json) {
                        MyOrderListEntity entity = RequestFactory2
                                .parseMyOrderList(json);

                        if ("00000000".equals(entity.getRespCode())) {
                            // The old rows are cleared only after a success code, so a failed
                            // refresh keeps the previous list visible.
                            if (loadType == loadTypeRefresh) {
                                orders.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // An empty page during load-more leaves the footer showing its idle
                            // state. An empty page on refresh leaves it hidden and falls through
                            // to the empty check below.
                            if (entity.getList() != null
                                    && entity.getList().size() > 0) {
                                orders.addAll(entity.getList());
                                adapter.notifyDataSetChanged();
                                footerView.setVisibility(View.GONE);
                            } else if(loadType == loadTypeMore){
                                // 无数据可加载了
                                updateFooter(false);
                            }
                            // A successful response that leaves no rows at all shows the no-orders
                            // prompt with no retry listener. Pulling down is then the only way to
                            // reload.
                            if (orders.size() < 1) {
                                showPromptView("无订单信息",
                                        1, null);
                            }
                        } else {
                            // A server-side error code hides the footer and toasts the
                            // description. The list is kept unchanged for both load types.
                            footerView.setVisibility(View.GONE);
                            ToastUtil.show(mActivity, entity.getRespDesc());
                        }
                    }

                    @Override
                    public void showProgress() {
                        // The full-screen loading view is used only for a refresh with an empty
                        // list, such as the first load or a retry. A pull-to-refresh over existing
                        // rows relies on the swipe spinner instead.
                        if (loadType == loadTypeRefresh) {
                            footerView.setVisibility(View.GONE);
                            if (orders.size() < 1) {
                                showLoadingView();
                            }
                        } else {
                            // 加载更多
                            updateFooter(true);
                        }
                    }

                    @Override
                    public void hideProgress() {
                        // hasMore is restored whatever the outcome, so a load-more that failed or
                        // returned nothing is tried again the next time the footer is reached at
                        // rest.
                        hasMore = true;
                        if (loadType == loadTypeRefresh) {
                            // Only refresh requests started the swipe spinner or the loading view,
                            // so only they stop them here. Load-more progress is cleared by the
                            // footer updates in handleBody and showMessage.
                            refreshLayout.setRefreshing(false);
                            dismissLoadingView();
                        }
                    }
                });
    }

}
