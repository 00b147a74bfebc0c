/*
 * Shows the user's orders with pull-to-refresh and paged loading from order/queryOrder.action.
 * loadOrders sets offset and page size by mode and passes the mode to OrderQueryCallback. The
 * refresh, scroll, click and long-click listeners each receive this activity and work through its
 * public members: orderList, refreshLayout, firstLoad, footerView, loadOrders and
 * showDeleteOrderDialog. initViews must run before initEvents, because the adapter it creates is
 * attached there.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.MyOrderListDetailEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CancelOrderDeleteListener;
import unnamed.DeleteOrderListener;
import unnamed.OrderItemClickListener;
import unnamed.OrderItemLongClickListener;
import unnamed.OrderListAdapter;
import unnamed.OrderQueryCallback;
import unnamed.OrderRefreshListener;
import unnamed.OrderScrollListener;
import unnamed.RequestParams;

/**
 * @Desc 我的订单列表
 */
public class Pc_MyOrderActivity extends BaseActivity {
    /**
     * These values match loadOrders' queryMode: 0 reloads from the start and 1 appends.
     */
    private final int refreshMode = 0, loadMoreMode = 1;// 刷新查询和更多查询
    final int loadMoreSize = 10, firstPageSize = 20;// 首次加载20条，更多加载10条
    /**
     * These are the row offset and row count sent with the next query.
     */
    int offset = 0, pageCount = firstPageSize;// 从第几条数据读取，读出多少条
    String filterText = "";
    /**
     * This same list object is handed to OrderListAdapter in initViews.
     */
    public List<MyOrderListDetailEntity> orderList = new ArrayList<MyOrderListDetailEntity>();// 订单列表总集合
    private OrderListAdapter orderAdapter = null;
    ListView orderListView;
    public SwipeRefreshLayout refreshLayout;// 下拉刷新控件
    // 是否是第一次加载，加载更多时置为false
    public boolean firstLoad = true;
    public View footerView = null;

    protected int getLayoutId() {
        return R.layout.my_order;
    }

    protected void initData() {
        mHeaderTv.setText(R.string.information_myorder);
        mHeaderBtn.setVisibility(View.GONE);
        // The first load uses refresh mode, which asks for 20 rows from offset 0.
        loadOrders(refreshMode);
    }


    protected void initEvents() {
        orderListView.setOnItemClickListener(new OrderItemClickListener(this));
        orderListView.setOnItemLongClickListener(new OrderItemLongClickListener(this));
        //        更多数据处理
        orderListView.setOnScrollListener(new OrderScrollListener(this));
        // The footer is added before setAdapter because older platform versions reject a footer
        // added after an adapter is set.
        orderListView.addFooterView(getFooterView());
        orderListView.setFooterDividersEnabled(false);
        orderListView.setAdapter(orderAdapter);
    }


    protected void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout2);
        refreshLayout.setOnRefreshListener(new OrderRefreshListener(this));
        // 顶部刷新的样式
        refreshLayout.setColorScheme(R.color.holo_red_light, R.color.holo_orange_light,
                R.color.holo_green_light, R.color.holo_blue_bright);
        orderListView = (ListView) findViewById(R.id.orderList);
        orderAdapter = new OrderListAdapter(this, orderList);
    }

    /**
     * Brings the personal center back to the top, clearing the activities above it, before
     * finishing this page.
     */
    public void onBackPressed() {
        Intent intent = new Intent(mActivity, PersonalCenterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * The footer is inflated once and reused, but every call hides it again.
     */
    private View getFooterView() {
        if (footerView == null) {
            footerView = View.inflate(mActivity, R.layout.auto_load_more, null);
        }
        footerView.setVisibility(View.GONE);
        return footerView;
    }

    // 更新底部显示数据
    private void updateFooterState(boolean isLoaded) {
        if (footerView != null) {
            // true shows the spinner with the refreshing label, and false hides the spinner and
            // shows the move label.
            footerView.setVisibility(View.VISIBLE);
            View pb = footerView.findViewById(R.id.load_progress);
            pb.setVisibility(isLoaded ? View.VISIBLE : View.GONE);
            TextView tv = (TextView) footerView.findViewById(R.id.load_tv);
            tv.setText(isLoaded ? R.string.pull_to_refresh_refreshing_label : R.string.pull_to_refresh_move_label);
        }
    }

    /**
     * The confirm button hands the position to DeleteOrderListener together with this activity.
     */
    public void showDeleteOrderDialog(int position) {
        // 删除订单对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("确定删除？");
        builder.setTitle("删除订单 ");
        // 添加按钮
        builder.setPositiveButton("确定", new DeleteOrderListener(this, position));
        // 添加取消
        builder.setNegativeButton("取消", new CancelOrderDeleteListener(this));
        builder.create().show();
    }

    /**
     * @param queryMode 0 刷新查询 1 更多查询
     */
    public void loadOrders(int queryMode) {
        // Refresh gives offset 0 and 20 rows. Load more with 20 orders already held gives offset
        // 20 and 10 rows, and also clears firstLoad, which refresh never sets back to true.
        if (queryMode == refreshMode) {
            offset = 0;
            pageCount =  firstPageSize;
        } else {
            firstLoad = false;
            offset = orderList.size();
            pageCount = loadMoreSize;
        }
        Map<String, String> params = RequestParams.queryOrderParams(mApplication.getUserId(), offset, pageCount,
                mApplication.getPhoneNum());
        mClient.request(mActivity, "order/queryOrder.action", params, new OrderQueryCallback(this, queryMode));
    }

}
