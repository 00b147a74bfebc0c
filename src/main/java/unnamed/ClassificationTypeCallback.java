/*
 * Response handler for the goods-type request on the type screen. On success it appends the
 * returned types to the activity's typeList, refreshes both the type and sub-type adapters, and
 * fills the banner header when ads are present; a server error code shows a toast. Messages passed
 * to showMessage show a prompt whose retry calls initData again, and the progress hooks drive the
 * activity's loading view.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.ClassificationTypeActivity;
import cn.com.lordavo.pinweicn.entity.GoodsTypeListEntity;

public class ClassificationTypeCallback extends SessionResponseHandler {

    final ClassificationTypeActivity activity;

    public ClassificationTypeCallback(ClassificationTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showMessage(String type, String message) {
        // The retry prompt is shown before the base handler processes the same message.
        ClassificationTypeActivity.showPromptViewFrom(activity, message, new ClassificationTypeRetryClickListener(activity));
        super.showMessage(type, message);
    }

    @Override
    public void handleBody(String response) {
        GoodsTypeListEntity entity = PinweiApi.parseGoodsTypeList(response);
        // Only a response code equal to "00000000" takes this branch; a null code goes to the
        // toast, since the literal is the receiver of equals.
        if ("00000000".equals(entity.getRespCode())) {
            if (entity.getList() != null && entity.getList().size() > 0) {
                activity.typeList.addAll(entity.getList());
                activity.typeList.size();
                ClassificationTypeActivity.getTypeAdapter(activity).notifyDataSetChanged();
                ClassificationTypeActivity.getSubTypeAdapter(activity).notifyDataSetChanged();
            }
            if (entity.getListAdv() != null && entity.getListAdv().size() > 0) {
                ClassificationTypeActivity.setupBannersFrom(activity, entity.getListAdv());
                // The header becomes visible only when ads arrive; otherwise its visibility is
                // left as it was.
                ClassificationTypeActivity.getHeaderLayout(activity).setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.showLong(ClassificationTypeActivity.getHostActivity(activity), entity.getRespDesc());
        }
    }

    @Override
    public void showProgress() {
        ClassificationTypeActivity.showLoadingFrom(activity);
    }

    @Override
    public void hideProgress() {
        ClassificationTypeActivity.dismissLoadingFrom(activity);
    }

}
