/*
 * Handles the daily-special goods query: each response replaces the activity's goodsList, and the
 * prompt and loading views are shown only while that list is empty, so rows already on screen stay
 * visible during a refresh.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.DailySpecialActivity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsEntity;

public class DailySpecialQueryHandler extends SessionResponseHandler {

    final DailySpecialActivity activity;

    public DailySpecialQueryHandler(DailySpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showMessage(String type, String message) {
        if (activity.goodsList.size() < 1) {
            DailySpecialActivity.showPrompt(activity, message, new DailySpecialRetryClickListener(activity));
        }
        super.showMessage(type, message);
    }

    @Override
    public void handleBody(String response) {
        // The list is cleared before the response is parsed, so an error code also leaves the
        // screen empty.
        activity.goodsList.clear();
        DailySpecialActivity.getAdapter(activity).notifyDataSetChanged();
        QueryGoodsEntity entity = PinweiApi.parseQueryGoods(response);
        if ("00000000".equals(entity.getRespCode())) {
            if (entity.getList() != null && entity.getList().size() > 0) {
                activity.goodsList.addAll(entity.getList());
                DailySpecialActivity.getAdapter(activity).notifyDataSetChanged();
            } else {
                // A successful response with no goods shows the prompt with a null message and no
                // retry listener.
                DailySpecialActivity.showPrompt(activity, null, null);
            }
        } else {
            ToastUtil.show(DailySpecialActivity.getHostActivity(activity), entity.getRespDesc());
        }
    }

    @Override
    public void showProgress() {
        if (activity.goodsList.size() < 1) {
            DailySpecialActivity.displayLoading(activity);
        }
    }

    @Override
    public void hideProgress() {
        // Both the pull-to-refresh spinner and the loading view are stopped, whichever of them was
        // started.
        activity.swipeRefreshLayout.setRefreshing(false);
        DailySpecialActivity.hideLoading(activity);
    }

}
