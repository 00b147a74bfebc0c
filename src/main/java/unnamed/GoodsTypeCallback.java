/*
 * Loads the goods sub types of the all-goods screen, turns them into the filter's type list, and
 * requests the goods of the chosen type. The activity's loading view shows while the request runs.
 * A failed request shows a prompt whose retry listener is GoodsRetryClickListener; a non-success
 * response code shows only a long toast.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.AllGoodsActivity;
import cn.com.lordavo.pinweicn.entity.AllGoodsTypeListEntity;
import cn.com.lordavo.pinweicn.entity.GoodsType;

public class GoodsTypeCallback extends SessionResponseHandler {

    final AllGoodsActivity activity;

    public GoodsTypeCallback(AllGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showMessage(String type, String message) {
        // The retry prompt is shown before the base handler's own message handling runs.
        AllGoodsActivity.showPromptA(activity, message, new GoodsRetryClickListener(activity));
        super.showMessage(type, message);
    }

    @Override
    public void handleBody(String response) {
        AllGoodsTypeListEntity entity = PinweiApi.parseAllGoodsTypeList(response);
        if ("00000000".equals(entity.getRespCode())) {
            if (entity.getList() != null && entity.getList().size() > 0) {
                // Types are appended to subTypeDetails, and each GoodsType is made from the entry
                // at the same index; FilterTypeClickListener relies on this to map a tapped
                // position back to a type id.
                activity.subTypeDetails.addAll(entity.getList());
                if (activity.subTypeDetails.size() > 0) {
                    AllGoodsActivity.getGoodsTypes(activity).clear();
                    // A preselected goods id marks the type whose id equals it, e.g. ids A, B, C
                    // with goods id B give false, true, false. The goods of that id load even if
                    // no type matches.
                    if (FormatUtil.isNotEmpty(AllGoodsActivity.getGoodsId(activity))) {
                        for (int i = 0; i < activity.subTypeDetails.size(); i++) {
                            AllGoodsActivity.getGoodsTypes(activity).add(new GoodsType(activity.subTypeDetails.get(i).getsTypeName(), AllGoodsActivity.getGoodsId(activity).equals(activity
                                    .subTypeDetails.get(i).getsTypeId())));
                        }
                        AllGoodsActivity.loadGoodsFor(activity, AllGoodsActivity.getGoodsId(activity), 0);
                    } else {
                        // With no preselected id, the first type is chosen and its goods load.
                        for (int i = 0; i < activity.subTypeDetails.size(); i++) {
                            AllGoodsActivity.getGoodsTypes(activity).add(new GoodsType(activity.subTypeDetails.get(i).getsTypeName(), i == 0));
                        }
                        AllGoodsActivity.loadGoodsFor(activity, activity.subTypeDetails.get(0).getsTypeId(), 0);
                    }
                }
                AllGoodsActivity.getRecyclerAdapter(activity).notifyDataSetChanged();
            }
            if (entity.getListAdv() != null) {
                entity.getListAdv().size();
            }
        } else {
            ToastUtil.showLong(AllGoodsActivity.getActivityOf(activity), entity.getRespDesc());
        }
    }

    @Override
    public void showProgress() {
        AllGoodsActivity.showLoadingA(activity);
    }

    @Override
    public void hideProgress() {
        AllGoodsActivity.dismissLoadingA(activity);
    }

}
