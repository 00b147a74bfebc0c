/*
 * Handles the reply to a goods query for ClassificationActivity. Page 0 replaces
 * activity.goodsList and page 1 appends to it. showProgress and hideProgress bracket the request.
 * A fresh load uses the full-screen loader and the swipe spinner, and a further page uses the list
 * footer. An empty result shows the empty prompt, and a failed fresh load on an empty list shows a
 * prompt with a retry listener.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.ClassificationActivity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsEntity;

public class ClassificationGoodsCallback extends SessionResponseHandler {

    final ClassificationActivity activity;
    private final int page;

    public ClassificationGoodsCallback(ClassificationActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void showMessage(String type, String message) {
        // The footer is hidden on every failure, page loads included, so no loading row is left
        // behind.
        activity.footerView.setVisibility(View.GONE);
        if (page == 0) {
            if (activity.goodsList.size() < 1) {
                // Only an empty list is replaced by the retry prompt; goods already on screen stay
                // and only the base handling runs.
                ClassificationActivity.showPromptA(activity, message, new ClassificationRetryClickListener(activity));
            }
        }
        super.showMessage(type, message);
    }

    @Override
    public void handleBody(String response) {
        QueryGoodsEntity entity = PinweiApi.parseQueryGoods(response);
        if ("00000000".equals(entity.getRespCode())) {
            // The list is cleared only after a successful reply, so a failed refresh keeps the
            // goods already shown.
            if (page == 0) {
                activity.goodsList.clear();
                activity.goodsAdapter.notifyDataSetChanged();
            }
            if (entity.getList() != null && entity.getList().size() > 0) {
                activity.goodsList.addAll(entity.getList());
                activity.goodsAdapter.notifyDataSetChanged();
            } else {
                // An empty further page turns off the footer's loading state; an empty fresh load
                // leaves the footer hidden, as showProgress left it.
                if (page == 1) {
                    ClassificationActivity.updateFooterFor(activity, false);
                }
            }
            if (activity.goodsList.size() < 1) {
                // The prompt is shown with no message and no retry listener, unlike the failure
                // prompt in showMessage.
                ClassificationActivity.showPromptA(activity, (Object) null, (View.OnClickListener) null);
            }
        } else {
            activity.footerView.setVisibility(View.GONE);
            ToastUtil.show(ClassificationActivity.getActivityOf(activity), entity.getRespDesc());
        }
    }

    @Override
    public void showProgress() {
        // Layout, search input and button stay disabled until hideProgress, so no second load or
        // search starts meanwhile.
        ClassificationActivity.getFilterLayout(activity).setEnabled(false);
        ClassificationActivity.getSearchEdit(activity).setEnabled(false);
        ClassificationActivity.getSearchBtn(activity).setEnabled(false);
        if (page == 0) {
            activity.footerView.setVisibility(View.GONE);
            if (activity.goodsList.size() < 1) {
                ClassificationActivity.showLoadingA(activity);
            }
        } else {
            ClassificationActivity.updateFooterFor(activity, true);
        }
    }

    @Override
    public void hideProgress() {
        ClassificationActivity.getFilterLayout(activity).setEnabled(true);
        ClassificationActivity.getSearchEdit(activity).setEnabled(true);
        ClassificationActivity.getSearchBtn(activity).setEnabled(true);
        // Only fresh loads stop the swipe spinner and remove the loader; a page's footer is
        // settled in handleBody or showMessage.
        if (page == 0) {
            activity.refreshLayout.setRefreshing(false);
            ClassificationActivity.dismissLoadingA(activity);
        }
    }

}
