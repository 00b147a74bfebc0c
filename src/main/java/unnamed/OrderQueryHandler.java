package unnamed;

import android.text.TextUtils;
import android.view.View;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.DelingsRecordActivity;
import cn.com.lordavo.pinweicn.entity.QueryMyGoodsDetailEntity;
import cn.com.lordavo.pinweicn.entity.QueryMyGoodsEntity;

import java.util.HashMap;

/**
 * Fills the record list from a query response and updates the two badges; loadMode 0 replaces the
 * list, 1 appends to it.
 */
public class OrderQueryHandler extends SessionResponseHandler {
	
    // 0 reloads the list from the start, 1 appends the next page
    private final int loadMode;
    final DelingsRecordActivity activity;

    public OrderQueryHandler(DelingsRecordActivity activity, int loaderMode) {
        this.activity = activity;
        this.loadMode = loaderMode;
    }

    @Override
    public void handleBody(String response) {
        // The list is emptied before the response code is checked, so a reload that returns an
        // error code also leaves it empty.
        if (loadMode == 0) {
            activity.orderList.clear();
            DelingsRecordActivity.getAdapter(activity).notifyDataSetChanged();
        }
        QueryMyGoodsEntity queryMyGoodsEntity = PinweiApi.parseQueryMyGoods(response);
        if ("00000000".equals(queryMyGoodsEntity.getRespCode())) {

            // An empty or non-numeric count falls back to 0, which hides its badge.
            int takeInNum = 0;
            if(!TextUtils.isEmpty(queryMyGoodsEntity.getTakeInNum())){
                try{
                    takeInNum = Integer.parseInt(queryMyGoodsEntity.getTakeInNum());
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }

            }
            int sendNum = 0;
            if(!TextUtils.isEmpty(queryMyGoodsEntity.getSendNum())){
                try{
                    sendNum = Integer.parseInt(queryMyGoodsEntity.getSendNum());
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }

            }

            if (takeInNum > 0) {
                DelingsRecordActivity.getTakeInBadge(activity).setVisibility(View.VISIBLE);
            } else {
                DelingsRecordActivity.getTakeInBadge(activity).setVisibility(View.GONE);
            }

            if (sendNum > 0) {
                DelingsRecordActivity.getSendBadge(activity).setVisibility(View.VISIBLE);
            } else {
                DelingsRecordActivity.getSendBadge(activity).setVisibility(View.GONE);
            }

            // The global count is the sum of both, e.g. 2 take-in plus 3 send gives 5.
            BaseApplication.unreadCount = takeInNum + sendNum;

            if (queryMyGoodsEntity.getList() != null && queryMyGoodsEntity.getList().size() > 0) {
                for (QueryMyGoodsDetailEntity entity : queryMyGoodsEntity.getList()) {
                    HashMap<String, String> map = new HashMap<String, String>();

                    map.put("goodsName", entity.getGoodsName());
                    // For type 1, statecolor is set only when receiveFlag is not "1" and
                    // processFlag is "1". For other types it is set only when receiveFlag is "0".
                    if (activity.flag == 1) {
                        if (!"1".equals(entity.getReceiveFlag())) {
                            if ("1".equals(entity.getProcessFlag())) {
                                map.put("statecolor", entity.getReceiveFlag());
                            }
                        }
                        map.put("user", entity.getReceiveUser());
                    } else {
                        if ("0".equals(entity.getReceiveFlag())) {
                            map.put("statecolor", entity.getReceiveFlag());
                        }
                        map.put("user", entity.getSendUser());
                    }
                    map.put("date", entity.getSendDate());
                    map.put("goodsPic", entity.getGoodsPic());
                    map.put("state", entity.getReceiveFlagDesc());
                    // For type 1 with receiveFlag "2" or "3", the state reads "receive
                    // desc(process desc)".
                    if (activity.flag == 1)
                        if ("2".equals(entity.getReceiveFlag())
                                || "3".equals(entity.getReceiveFlag())) {
                            map.put("state", entity.getReceiveFlagDesc() + "(" + entity.getProcessFlagDesc() + ")");
                        }
                    map.put("orderDetailId", entity.getOrderDetailId());
                    map.put("refundDetailStatusDesc", entity.getRefundDetailStatusDesc());
                    map.put("orderType", entity.getOrderType());
                    activity.orderList.add(map);
                }
                DelingsRecordActivity.getAdapter(activity).notifyDataSetChanged();
                // Only a reload jumps back to the top; appended pages keep the scroll position.
                if (loadMode == 0) {
                    activity.listView.setSelection(0);
                }
            } else if (loadMode == 1) {//加载更多时没有数据
                DelingsRecordActivity.setLoadMoreEnabled(activity, false);
            }

            // Shows the placeholder only when neither earlier pages nor this response produced any
            // rows.
            if(activity.orderList.size() < 1){
                DelingsRecordActivity.showMessage(activity, "无往来记录", null);
            }

        } else {
            activity.footerView.setVisibility(View.GONE);
            ToastUtil.show(DelingsRecordActivity.getContext(activity), queryMyGoodsEntity.getRespDesc());
        }
    }

    @Override
    public void showMessage(String errorCode, String errorMsg) {
        activity.footerView.setVisibility(View.GONE);
        // The retry message appears only for a reload with nothing on screen. A failed page load
        // keeps the rows already shown.
        if (loadMode == 0 && activity.orderList.size() < 1){
            DelingsRecordActivity.showMessage(activity, errorMsg, v -> activity.loadOrders(0));
        }
        super.showMessage(errorCode, errorMsg);
    }

    @Override
    public void onNetworkError() {
        if (loadMode == 0) {
            activity.footerView.setVisibility(View.GONE);
            if (activity.orderList.size() < 1){
                DelingsRecordActivity.showEmptyView(activity);
            }
        }else{
            // Re-enables loading more, so the user can try the page again.
            DelingsRecordActivity.setLoadMoreEnabled(activity, true);
        }
    }

    @Override
    public void hideProgress() {
        // Runs after every request, whatever its outcome, so the next scroll to the end can
        // request another page.
        activity.hasMore = true;
        if (loadMode == 0) {
            activity.swipeRefreshLayout.setRefreshing(false);
            DelingsRecordActivity.hideLoading(activity);
        }
    }
}
