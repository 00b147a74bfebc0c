/*
 * Shows the signed-in user's collected goods in a grid, with pull-to-refresh and paging when the
 * user scrolls to the end. loadCollects is the single entry point: a refresh replaces goodsList
 * with the first 20 items, and a load-more appends 10 more starting at the current list size. The
 * adapter reads goodsList directly, so each change is followed by notifyDataSetChanged. The
 * loadingMore flag is set when a page request starts and cleared in hideProgress, which keeps the
 * scroll listener from issuing overlapping page requests. onResume sends signed-out users to login
 * under request code 11, and onActivityResult then reloads or closes depending on the outcome.
 */
package cn.com.lordavo.pinweicn.activity.mycollection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsDetailEntity;
import cn.com.lordavo.pinweicn.entity.QueryMyCollectEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.GoodsAdapter;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener {

    SwipeRefreshLayout refreshLayout;
    GridView gridView;

    private final int MODE_REFRESH = 0;
    private final int MODE_MORE = 1;
    /**
     * Created in initViews over goodsList itself, so the grid shows whatever goodsList holds after
     * notifyDataSetChanged.
     */
    private GoodsAdapter adapter = null;
    List<QueryGoodsDetailEntity> goodsList = new ArrayList<QueryGoodsDetailEntity>();
    int pageIndex = 0;
    final int MORE_PAGE_SIZE = 10;
    final int FIRST_PAGE_SIZE = 20;

    int offset = 0;
    int pageSize = FIRST_PAGE_SIZE;
    boolean loadingMore = false;

    /**
     * Sets the request window before sending: a refresh asks for offset 0 and 20 items, a
     * load-more uses the current list size as offset and asks for 10. For example, after a refresh
     * that returned 20 goods, the next load-more requests offset 20, size 10; if that returns 10,
     * the following one requests offset 30.
     */
    protected void loadCollects(final int mode) {
        if (mode == MODE_REFRESH) {
            offset = 0;
            pageSize = FIRST_PAGE_SIZE;
        } else {
            offset = goodsList.size();
            pageSize = MORE_PAGE_SIZE;
            loadingMore = true;
        }

        mClient.request(mActivity, "collect/queryMyCollect.action",
                RequestFactory2.buildQueryMyCollectRequest(mApplication.getUserId(), mApplication.getPhoneNumber(), offset,
                        pageSize), new SessionResponseHandler() {

                    @Override
                    public void handleBody(String response) {
                        QueryMyCollectEntity entity = RequestFactory2
                                .parseMyCollect(response);
                        if ("00000000"
                                .equals(entity.getRespCode())) {
                            // The list is cleared only once a successful response arrives, so a
                            // failed refresh leaves the previous items on screen.
                            if (mode == MODE_REFRESH) {
                                goodsList.clear();
                            }
                            // An empty page adds nothing, but the grid is still notified, so a
                            // refresh that comes back empty clears it.
                            if (entity.getList() != null
                                    && entity.getList().size() > 0) {
                                goodsList.addAll(entity.getList());
                            }
                            adapter.notifyDataSetChanged();
                            if (goodsList.size() < 1) {
                                showPromptView("无收藏信息", 1, null);
                            }
                        } else {
                            ToastUtil.show(mActivity, entity.getRespDesc());
                        }
                    }

                    @Override
                    public void showMessage(String code, String message) {
                        // The full-screen error with a retry button is used only when a refresh
                        // fails with nothing displayed; otherwise only the inherited showMessage
                        // runs.
                        if (mode == MODE_REFRESH && goodsList.size() < 1) {
                            showPromptView(message, 0, new RetryClickListener());
                        }
                        super.showMessage(code, message);
                    }

                    @Override
                    public void showProgress() {
                        // A load-more, or a refresh over items already shown, brings up no
                        // full-screen loading view.
                        if (mode == MODE_REFRESH && goodsList.size() < 1) {
                            showLoadingView();
                        }
                    }

                    @Override
                    public void hideProgress() {
                        if (mode == MODE_REFRESH) {
                            refreshLayout.setRefreshing(false);
                            dismissLoadingView();
                        } else {
                            loadingMore = false;
                        }
                    }

                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initEvents() {
        gridView.setOnItemClickListener(new ItemClickListener());
        gridView.setOnScrollListener(new LoadMoreScrollListener());
        // Relies on initViews having already created adapter; from here the grid is bound to
        // goodsList.
        gridView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mHeaderTv.setText(R.string.my_collect_title);
        mHeaderBtn.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(new RefreshListener());
        refreshLayout.setColorSchemeResources(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2,
                R.color.swipe_refresh_color3, R.color.swipe_refresh_color4);
        gridView = (GridView) findViewById(R.id.my_collect_gridview);

        adapter = new GoodsAdapter(mActivity, goodsList);
    }

    @Override
    public void onClick(View v) {
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            Object obj = parent.getItemAtPosition(position);
            // The item's toString is taken as the goods code and appended to a detail-page URL
            // built on the API base URL, which is passed to WebActivity under the "goodsCode" key.
            String goodsCode = obj.toString();
            Bundle b = new Bundle();
            b.putString("goodsCode", BaseApplication.apiBaseUrl + "goods/queryGoodsDetailWap.action" + "?goodsCode=" + goodsCode);
            b.putString("orderSourc", "11");
            startActivity(WebActivity.class, b);
        }
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            loadCollects(MODE_REFRESH);
        }
    }

    class LoadMoreScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // No page is requested while a pull-to-refresh runs, since that refresh will reset
                // the offset and clear the list.
                if (refreshLayout.isRefreshing()) {
                    return;
                }
                // Pages only when scrolling stops with the last item visible and no page request
                // pending; with 20 goods the last visible position is 19, equal to getCount() - 1,
                // so a load-more starts.
                if (!loadingMore && view.getLastVisiblePosition() == view.getCount() - 1) {
                    loadCollects(MODE_MORE);
                }
                break;
            default:
                break;

            }
        }
    }
    class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showLoadingView();
            loadCollects(MODE_REFRESH);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // 11 is the request code onResume uses to open the login screen; if the user is now logged
        // in the list is refreshed, otherwise this screen closes.
        if (11 == requestCode) {
            if (mApplication.isLoggedIn()) {
                loadCollects(MODE_REFRESH);
            } else {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the collection is refetched from offset 0
        // each time the screen becomes visible.
        if (!mApplication.isLoggedIn()) {
            startActivity(UserLoginActivity.class, null,
                    11);
        } else {
            loadCollects(MODE_REFRESH);
        }
    }
}
