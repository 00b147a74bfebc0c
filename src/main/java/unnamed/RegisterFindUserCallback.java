/*
 * Handles the user-info reply that follows registration. On "00000000" it copies reply fields into
 * preferences, the app object and static BaseApplication fields. It then loads the avatar for the
 * current user id and shows a welcome toast. After that it either opens
 * SelectInvitedFriendsActivity, when the stored login entity has list entries, or returns
 * RESULT_OK and finishes. Other codes and network failures show a centered toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.SelectInvitedFriendsActivity;
import cn.com.lordavo.pinweicn.activity.UserRegisterActivity;
import cn.com.lordavo.pinweicn.entity.FindUserInfoRspEntity;

public class RegisterFindUserCallback extends HttpCallback {
    final UserRegisterActivity activity;

    public RegisterFindUserCallback(UserRegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(String url, String errorMsg) {
        // A network failure shows only errorMsg, centered, and changes no stored state.
        ToastUtil.showToastCenter(UserRegisterActivity.getContext(activity), errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        FindUserInfoRspEntity entity = EntityParser.parseFindUserInfo(result);
        if ("00000000".equals(entity.getRespCode())) {
            // Reply fields are stored under names that differ from their getters: for example,
            // isPayPwd goes to setAuthToken and flag goes to cachedRefreshToken. Code that reads
            // these values must use the stored names.
            PreferenceHelper.getInstance(UserRegisterActivity.getContext(activity)).putString("publicShareText", entity.getPublicShareText());
            UserRegisterActivity.getApp(activity).setBirthday(entity.getBirthday());
            UserRegisterActivity.getApp(activity).setAuthToken(entity.getIsPayPwd());
            UserRegisterActivity.getApp(activity).setRefreshToken(entity.getIsQusetion());

            BaseApplication.cachedToken = entity.getGreetCardId();
            BaseApplication.cachedSecret = entity.getMsg();
            BaseApplication.cachedSignature = entity.getOrderId();
            BaseApplication.cachedRefreshToken = entity.getFlag();
            BaseApplication.setPushClientId(entity.getMsgFlag());
            BaseApplication.setPushDeviceId(entity.getAccountFlag());
            BaseApplication.setLogoutState(entity.getIsWaitFriend());
            // An empty or null giftNum leaves unreadCount as it was. "5" sets it to 5, and a
            // non-numeric value such as "x" fails parsing and sets it to 0.
            if (!TextUtils.isEmpty(entity.getGiftNum())) {
                int msgcount = 0;
                try {
                    msgcount = Integer.parseInt(entity.getGiftNum());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                BaseApplication.unreadCount = msgcount;
            }
            new AvatarLoader(UserRegisterActivity.getContext(activity)).display(
                    UserRegisterActivity.getApp(activity).getUserId(), R.drawable.default_icon);
            ToastUtil.showToastCenter(activity, R.string.welcome_user);
            // The login entity is the one RegisterUserInfoCallback stored on the activity, so that
            // reply must come first. A null or empty list skips the friend page.
            if (UserRegisterActivity.getLoginEntity(activity).getList() != null && UserRegisterActivity.getLoginEntity(activity).getList().size() > 0) {
                BaseApplication.loginInfo = UserRegisterActivity.getLoginEntity(activity);
                // The next page gets no Bundle; it reads the entity from
                // BaseApplication.loginInfo, set just above.
                UserRegisterActivity.startPageForResult(activity, SelectInvitedFriendsActivity.class,
                        null, 13);
            } else {
                Intent ir = new Intent();
                ir.putExtra("res", true);
                activity.setResult(Activity.RESULT_OK, ir);
                activity.finish();
            }
        } else {
            ToastUtil.showToastCenter(UserRegisterActivity.getContext(activity), entity.getRespDesc());
        }
    }

    /**
     * Overridden as empty, so nothing runs when the request starts.
     */
    @Override
    public void onStart() {
    }

}
