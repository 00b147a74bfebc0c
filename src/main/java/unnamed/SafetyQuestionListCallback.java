/*
 * Loads the security-question list for UserSafetyTroubleActivity. onStart requests the list only
 * while the activity holds none. A successful reply stores the list and adjusts it by type. A
 * failure clears the loading state and shows a retry view, and onFinish dismisses the loading
 * indicator.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.UserSafetyTroubleActivity;
import cn.com.lordavo.pinweicn.entity.PwdQuestionEntity;
import cn.com.lordavo.pinweicn.entity.PwdQuestionListEntity;

public class SafetyQuestionListCallback extends HttpCallback {
    final UserSafetyTroubleActivity activity;

    public SafetyQuestionListCallback(UserSafetyTroubleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String url, String errorMsg) {
        UserSafetyTroubleActivity.setLoadingState(activity, false);
        // The retry view gets a RetryClickListener4, so tapping it calls the activity's retry();
        // the base handling then runs after it.
        UserSafetyTroubleActivity.showRetryView(activity, errorMsg, new RetryClickListener4(activity));
        super.onFailure(url, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        PwdQuestionListEntity resp = PinweiApi.parsePwdQuestionList(result);
        if ("00000000".equals(resp.getRespCode())) {
            // A null list stores nothing, so any earlier list on the activity stays.
            if (resp.getList() != null) {
                UserSafetyTroubleActivity.setQuestionList(activity, resp.getList());
                // Type "1" appends a "自定义" entry with id "0" so it comes last. Type "3" shows the
                // first question when the list holds at least one entry.
                if (UserSafetyTroubleActivity.getType(activity).equals("1")) {
                    PwdQuestionEntity end = new PwdQuestionEntity("0", "", "自定义", "");
                    UserSafetyTroubleActivity.getQuestionList(activity).add(end);
                } else if (UserSafetyTroubleActivity.getType(activity).equals("3")
                        && !UserSafetyTroubleActivity.getQuestionList(activity).isEmpty()) {
                    // For type "3", the loading state is set to true before the first question's
                    // text goes into questionText.
                    UserSafetyTroubleActivity.setLoadingState(activity, true);
                    activity.questionText.setText(UserSafetyTroubleActivity.getQuestionList(activity).get(0).getQuestionText());
                }
            }
        } else {
            ToastUtil.showToast(activity, resp.getRespDesc());
        }
    }

    @Override
    public void onStart() {
        // The size check stops a new request once a list is stored. getQuestionList must return a
        // list here, because a null would fail on size().
        if (UserSafetyTroubleActivity.getQuestionList(activity).size() < 1) {
            UserSafetyTroubleActivity.requestQuestionList(activity);
        }
    }

    @Override
    public void onFinish() {
        UserSafetyTroubleActivity.dismissLoading(activity);
    }
}
