/*
 * Handles one page of goods for the all-goods screen. Page 0 replaces goodsList while any other
 * page appends to it; the empty prompt, error prompt and loading view appear only when the list
 * has no rows.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.AllGoodsActivity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsEntity;

public class GoodsListCallback extends SessionResponseHandler {

    /**
     * Page the request was made for; 0 clears goodsList before new rows are added.
     */
    private final int page;
    final AllGoodsActivity activity;

    public GoodsListCallback(AllGoodsActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void showMessage(String type, String message) {
        if (activity.goodsList.size() < 1) {
            AllGoodsActivity.showPromptA(activity, message, new GoodsRetryClickListener(activity));
        }
        super.showMessage(type, message);
    }

    @Override
    public void handleBody(String response) {
        if (page == 0) {
            activity.goodsList.clear();
            AllGoodsActivity.getGoodsAdapter(activity).notifyDataSetChanged();
        }
        QueryGoodsEntity entity = PinweiApi.parseQueryGoods(response);
        if ("00000000".equals(entity.getRespCode())) {
            if (entity.getList() != null && entity.getList().size() > 0) {
                activity.goodsList.addAll(entity.getList());
                AllGoodsActivity.getGoodsAdapter(activity).notifyDataSetChanged();
            }
            // Checked after appending, so the prompt appears only when the whole list is empty: a
            // page 1 with no goods after 20 shown rows leaves those rows and shows nothing.
            if (activity.goodsList.size() < 1) {
                AllGoodsActivity.showPromptA(activity, (Object) null, (View.OnClickListener) null);
            }
        } else {
            // A non-matching code only shows respDesc as a toast; for page 0 the list has already
            // been cleared above.
            ToastUtil.show(AllGoodsActivity.getActivityOf(activity), entity.getRespDesc());
        }
    }

    @Override
    public void showProgress() {
        if (activity.goodsList.size() < 1) {
            AllGoodsActivity.showLoadingA(activity);
        }
    }

    @Override
    public void hideProgress() {
        activity.refreshLayout.setRefreshing(false);
        AllGoodsActivity.dismissLoadingA(activity);
    }

}
