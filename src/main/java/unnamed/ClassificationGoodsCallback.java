package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.ClassificationActivity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsEntity;

/**
 * Loads one page of classification goods; page 0 replaces the list, page 1 appends and updates the
 * footer.
 */
public class ClassificationGoodsCallback extends HttpCallback {

    final ClassificationActivity activity;
    private final int page;

    public ClassificationGoodsCallback(ClassificationActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void showError(String type, String message) {
        // The footer is hidden on every error, whatever the page.
        activity.footerView.setVisibility(View.GONE);
        // Only a failed first page on an empty list gets the full-screen retry prompt.
        if (page == 0) {
            if (activity.goodsList.size() < 1) {
                ClassificationActivity.showPromptViewFrom(activity, message, new ClassificationRetryClickListener(activity));
            }
        }
        super.showError(type, message);
    }

    @Override
    public void handleResponse(String response) {
        QueryGoodsEntity entity = ResponseParser.parseQueryGoods(response);
        if ("00000000".equals(entity.getRespCode())) {
            // The clear waits for a success code, so a failed refresh keeps the current items.
            if (page == 0) {
                activity.goodsList.clear();
            }
            if (entity.getList() != null && entity.getList().size() > 0) {
                activity.goodsList.addAll(entity.getList());
                activity.goodsAdapter.notifyDataSetChanged();
            } else {
                // An empty next page calls updateFooterFrom with false, the opposite of the true
                // set while loading.
                if (page == 1) {
                    ClassificationActivity.updateFooterFrom(activity, false);
                }
            }
            if (activity.goodsList.size() < 1) {
                ClassificationActivity.showPromptViewFrom(activity, (Object) null, (View.OnClickListener) null);
            }
        } else {
            activity.footerView.setVisibility(View.GONE);
            ToastUtil.showShort(ClassificationActivity.getHostActivity(activity), entity.getRespDesc());
        }
    }

    @Override
    public void showLoading() {
        // Layout, search input and button stay disabled until hideLoading, so no second load or
        // search starts meanwhile.
        ClassificationActivity.getContentLayout(activity).setEnabled(false);
        ClassificationActivity.getSearchInput(activity).setEnabled(false);
        ClassificationActivity.getSearchButton(activity).setEnabled(false);
        if (page == 0) {
            activity.footerView.setVisibility(View.GONE);
            if (activity.goodsList.size() < 1) {
                ClassificationActivity.showLoadingFrom(activity);
            }
        } else {
            ClassificationActivity.updateFooterFrom(activity, true);
        }
    }

    @Override
    public void hideLoading() {
        ClassificationActivity.getContentLayout(activity).setEnabled(true);
        ClassificationActivity.getSearchInput(activity).setEnabled(true);
        ClassificationActivity.getSearchButton(activity).setEnabled(true);
        // Later pages leave the refresh indicator and loading view alone; only the footer reflects
        // them.
        if (page == 0) {
            activity.refreshLayout.setRefreshing(false);
            ClassificationActivity.dismissLoadingFrom(activity);
        }
    }

}
