/*
 * Holds process-wide state for the app: static fields for server hosts, session data and counters,
 * plus per-user profile fields that each setter writes both to memory and to PrefsHelper
 * preferences. Most getters return the in-memory value and reload it from preferences when it is
 * null or empty, so values survive a process restart. Some getters, such as getCommentCount and
 * getGiftDialogFlag, read preferences on every call. A list of open activities lets addActivity
 * and finishActivities close them together, and logout wipes the stored user data. onCreate
 * publishes the instance, initializes helpers, picks the production environment and then applies
 * system-property host overrides, in that order.
 */
package cn.com.lordavo.pinweicn;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.com.lordavo.pinweicn.activity.Main_FragmentActivity;
import cn.com.lordavo.pinweicn.entity.LoginEntity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;
import java.util.List;

import unnamed.AppInitializer;
import unnamed.PrefsHelper;
import unnamed.ImageDisplayOptions;

public class BaseApplication extends Application {
    public static MyFriendsEntity myFriends = null;
    /**
     * Token caches that are only reset to null here, by logout(true).
     */
    public static String cachedToken, cachedSecret, cachedSignature, cachedRefreshToken;

    public static LoginEntity loginInfo = null;

    /**
     * Set to true by refreshUserInfo; nothing in this class sets it back to false.
     */
    public static boolean isOnline = false;
    public static int unreadCount = 0;
    public static int friendCount = 0;
    public static String deviceToken = null;
    public static boolean isFirstLaunch = false;
    public static boolean isLoggedOut = false;
    /**
     * Starts as "" and logout(true) resets it to "" rather than null, so callers can test
     * emptiness without a null check.
     */
    public static String sessionId = "";
    public static String deviceId = "";

    public static String isWaitFriend = "";
    public static String apiBaseUrl, picBaseUrl;
    /**
     * Set to 0 for the test and default environments and to 1 for environment 2.
     */
    public static int serverEnvIndex;
    public static String pushHost, pushUrl;
    /** One-shot request from the share tab to refresh the tab bar badges. */
    public static boolean needRefreshBar = false;
    /** Share caches dropped when the tab bar is refreshed. */
    public static Object cachedShareList, cachedShareDetail, cachedComments, cachedPictures;
    /**
     * 所有的activity集合
     */
    private List<Activity> activities = new LinkedList<Activity>();
    private String userId;
    private int existsNum;
    private String phoneNumber;
    private String userName;
    private String userPic;
    private String birthday;
    private String accountId;
    private String payPassword;
    private String shareContent;
    public static int commentCount;
    private String giftDialogFlag;
    private String message;
    private String cardId;

    public static String getIsWaitFriend() {
        return isWaitFriend;
    }

    /**
     * Maps an index to a full set of hosts: 1 gives test hosts with serverEnvIndex 0, and 2 gives
     * production hosts with serverEnvIndex 1. Any other value, for example 0 or 3, takes the
     * default branch: a local-network API base with the test picture and push hosts, and
     * serverEnvIndex 0.
     */
    public static void setServerEnvironment(int envIndex) {
        switch (envIndex) {
            case 1:
                pushHost = "testapn.pushservice.example";
                pushUrl = "http://testpush.pushservice.example/api/client";
                serverEnvIndex = 0;
                apiBaseUrl = "https://test.mallservice.example/PinWcnPre/";// 测试
                picBaseUrl = "https://testpic.mallservice.example/";
                break;

            case 2:
                pushHost = "apn.pushservice.example";
                pushUrl = "http://push.pushservice.example/api/client";
                serverEnvIndex = 1;
                apiBaseUrl = "https://mallservice.example/PinWcnPre3/";// 生产
                picBaseUrl = "https://pic.mallservice.example/";
                break;
            default:
                pushHost = "testapn.pushservice.example";
                pushUrl = "http://testpush.pushservice.example/api/client";
                serverEnvIndex = 0;
                apiBaseUrl = "http://192.168.1.251:8080/PinWcnPre/";
                picBaseUrl = "https://testpic.mallservice.example/";


        }
    }

    public static void setIsWaitFriend(String sIsWaitFriend) {
        isWaitFriend = sIsWaitFriend;
    }

    private static BaseApplication instance = null;

    /**
     * Before onCreate has run, the null check constructs a BaseApplication here. Once onCreate
     * runs, it overwrites the field with the instance the framework created, and later calls
     * return that one.
     */
    public static BaseApplication getInstance() {
        if (instance == null) {
            synchronized (BaseApplication.class) {
                if (instance == null) {
                    instance = new BaseApplication();
                }
            }
        }
        return instance;
    }

    public static void setSessionId(String sessionId) {
        BaseApplication.sessionId = sessionId;
    }

    public static void setDeviceId(String deviceId) {
        BaseApplication.deviceId = deviceId;
    }

    public static String getSessionId() {
        return sessionId;
    }

    /**
     * Matching is by simple class name. Adding the main activity first finishes and clears every
     * tracked activity. For example, with [Login, Detail] tracked, adding the main activity leaves
     * only [Main].
     */
    public void addActivity(Activity activity) {
        // 如果是启动activity:finishActivities()
        if (Main_FragmentActivity.class.getSimpleName().equals(
                activity.getClass().getSimpleName())) {
            finishActivities();
        }
        activities.add(activity);
    }

    /**
     * With false, only isLoggedOut changes and all stored data stays.
     */
    public void logout(boolean bLoggedOut) {
        if (bLoggedOut) {            //清空用户数据
            // publicShareText and all_logged_userid are read before clear() so they can be written
            // back afterwards. The loading_guide and first_login_register flags are rewritten as
            // false, and every other preference is lost.
            String publicShareText = PrefsHelper.getInstance(this).getString("publicShareText");
            // This local userId shadows the field; this.userId below is the field being cleared.
            String userId = PrefsHelper.getInstance(this).getString("all_logged_userid", "");
            PrefsHelper.getInstance(this).clear();
            PrefsHelper.getInstance(this).putValue("loading_guide", Boolean.valueOf(false));
            PrefsHelper.getInstance(this).putValue("all_logged_userid", (Object) userId);
            PrefsHelper.getInstance(this).putValue("first_login_register", Boolean.valueOf(false));
            PrefsHelper.getInstance(this).putValue("publicShareText", publicShareText);
            clearCookies();
            setSessionId("");
            this.userId = null;
            this.phoneNumber = null;
            this.userName = null;
            this.birthday = null;
            this.userPic = null;
            this.accountId = null;
            unreadCount = 0;
            friendCount = 0;
            deviceToken = null;
            isFirstLaunch = false;
            myFriends = null;
            payPassword = null;
            shareContent = null;
            cachedToken = null;
            cachedSecret = null;
            cachedSignature = null;
            cachedRefreshToken = null;
            commentCount = 0;
            giftDialogFlag = null;
            // cardId and message are reset to "" instead of null, unlike the other profile fields.
            cardId = "";
            message = "";
        }

        // Runs in both branches, so the flag always mirrors the last argument.
        isLoggedOut = bLoggedOut;
    }

    /**
     * Persists under the "sumCommet" key, which getCommentCount re-reads on every call.
     */
    public void setCommentCount(int number) {
        PrefsHelper.getInstance(this).putValue("sumCommet", Integer.valueOf(number));
        commentCount = number;
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void setUserId(String id) {
        PrefsHelper.getInstance(this).putValue("user_id_string", id);
        userId = id;
    }

    /**
     * Lazy reload: TextUtils.isEmpty treats both null and "" as missing. After a restart the field
     * is null, so the first call reads "user_id_string" and caches it. The other profile getters
     * follow the same pattern with their own keys.
     */
    public String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = PrefsHelper.getInstance(this).getString("user_id_string");
        }
        return userId;
    }

    public void setExistsNum(int isExistsNum) {
        PrefsHelper.getInstance(this).putValue("isExitsnum", Integer.valueOf(isExistsNum));
        existsNum = isExistsNum;
    }

    public void setPhoneNumber(String phone) {
        PrefsHelper.getInstance(this).putValue("user_phoneNumber_string", phone);
        phoneNumber = phone;
    }

    public String getPhoneNumber() {
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = PrefsHelper.getInstance(this).getString("user_phoneNumber_string");
        }
        return phoneNumber;
    }

    public void setUserName(String name) {
        PrefsHelper.getInstance(this).putValue("user_Name_string", name);
        userName = name;
    }

    public String getUserName() {
        if (TextUtils.isEmpty(userName)) {
            userName = PrefsHelper.getInstance(this).getString("user_Name_string");
        }
        return userName;
    }

    public void setUserPic(String pic) {
        PrefsHelper.getInstance(this).putValue("user_pic_string", pic);
        userPic = pic;
    }

    public String getUserPic() {
        if (TextUtils.isEmpty(userPic)) {
            userPic = PrefsHelper.getInstance(this).getString("user_pic_string");
        }
        return userPic;
    }

    public void setBirthday(String userBirthday) {
        PrefsHelper.getInstance(this).putValue("user_birthday_string", userBirthday);
        birthday = userBirthday;
    }

    public String getBirthday() {
        if (TextUtils.isEmpty(birthday)) {
            birthday = PrefsHelper.getInstance(this).getString("user_birthday_string");
        }
        return birthday;

    }

    public void setAccountId(String sAccountId) {
        PrefsHelper.getInstance(this).putValue("user_AccountId_string", sAccountId);
        accountId = sAccountId;
    }

    public String getAccountId() {
        if (TextUtils.isEmpty(accountId)) {
            accountId = PrefsHelper.getInstance(this).getString("user_AccountId_string");
        }
        return accountId;
    }

    public void setPayPassword(String payPassword) {
        PrefsHelper.getInstance(this).putValue("isPayPwd", payPassword);
        this.payPassword = payPassword;
    }

    /**
     * Kept in memory only, unlike the other setters, so getShareContent returns null after a
     * process restart or logout.
     */
    public void setShareContent(String sharecontent) {
        this.shareContent = sharecontent;
    }

    /**
     * All three values must be non-empty, and each may be reloaded from preferences. After
     * logout(true) the preferences are cleared, so this returns false until the values are set
     * again.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUserId())
                && !TextUtils.isEmpty(getUserName())
                && !TextUtils.isEmpty(getPhoneNumber());
    }

    public void clearCookies() {
        // createInstance must run before CookieSyncManager.getInstance(), which the sync calls
        // below rely on.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().removeSessionCookie();
        // sync() pushes the removals to storage, and startSync() resumes periodic syncing.
        CookieSyncManager.getInstance().sync();
        CookieSyncManager.getInstance().startSync();

    }

    /**
     * Finishes every tracked non-null activity and then empties the list.
     */
    public void finishActivities() {
        /** 全部销毁 */
        try {
            for (Activity activity : activities) {
                if (activity != null) {
                    activity.finish();
                }
            }

            activities.clear();
        } catch (Exception e) {
            // If an exception escapes the loop, it is printed and clear() is skipped, so the list
            // keeps its entries.
            e.printStackTrace();
        }
    }

    public String getPayPassword() {
        if (TextUtils.isEmpty(payPassword)) {
            payPassword = PrefsHelper.getInstance(this).getString("isPayPwd");
        }
        return payPassword;
    }

    public void setGiftDialogFlag(String giftDialogFlag) {
        PrefsHelper.getInstance(this).putValue("isShowGiftDialog", (Object) giftDialogFlag);
        this.giftDialogFlag = giftDialogFlag;
    }

    /**
     * Reads preferences on every call with a default of 0 and overwrites the static field, so a
     * direct write to commentCount is replaced by the stored value.
     */
    public int getCommentCount() {
        commentCount = PrefsHelper.getInstance(this).getInt("sumCommet", 0);
        return commentCount;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the initializers run so that code they call sees this instance through
        // getInstance.
        instance = this;
        //初始参数化
        AppInitializer.getInstance().init(getApplicationContext());
        ImageDisplayOptions.init(getApplicationContext());
        // Must run before useHostSettings; in the reverse order the fixed hosts would overwrite
        // any property overrides.
        BaseApplication.setServerEnvironment(2);
        useHostSettings();
    }

    /**
     * Points the API, picture and push hosts elsewhere when the system properties
     * pinweicn.apiBaseUrl, pinweicn.picBaseUrl, pinweicn.pushHost and pinweicn.pushUrl are set (runs
     * against a local server).
     */
    private static void useHostSettings() {
        // getProperty returns the given default when a property is unset, so each value not
        // overridden keeps the host from setServerEnvironment.
        apiBaseUrl = System.getProperty("pinweicn.apiBaseUrl", apiBaseUrl);
        picBaseUrl = System.getProperty("pinweicn.picBaseUrl", picBaseUrl);
        pushHost = System.getProperty("pinweicn.pushHost", pushHost);
        pushUrl = System.getProperty("pinweicn.pushUrl", pushUrl);
    }

    @Override
    public void onLowMemory() {
        // Releases the image loader's in-memory bitmap cache before the framework's low-memory
        // handling.
        ImageLoader.getInstance().clearMemoryCache();
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public String getGiftDialogFlag() {
        // Returns "0" when the key was never written or the preferences were cleared.
        giftDialogFlag = PrefsHelper.getInstance(this).getString("isShowGiftDialog", "0");
        return giftDialogFlag;
    }

    public void setMessage(String message) {
        PrefsHelper.getInstance(this).putValue("message", (Object) message);
        this.message = message;
    }

    /**
     * Reads the "message" key on every call, returning "" when it is unset.
     */
    public String getMessage() {
        giftDialogFlag = PrefsHelper.getInstance(this).getString("message", "");
        return giftDialogFlag;
    }
    public String getShareContent() {
        return shareContent;
    }
    public void setCardId(String cardId) {
        PrefsHelper.getInstance(this).putValue("cardId", (Object) cardId);
        this.cardId = cardId;
    }

    public String getCardId() {
        // Reads the "cardId" key on every call, returning "" when it is unset.
        giftDialogFlag = PrefsHelper.getInstance(this).getString("cardId", "");
        return giftDialogFlag;
    }
    public int getExistsNum() {
        // Reads "isExitsnum" on every call, with 0 when it is unset.
        existsNum = PrefsHelper.getInstance(this).getInt("isExitsnum", 0);
        return existsNum;
    }

    /** Asks for the user info to be loaded again the next time the user center is shown. */
    public void refreshUserInfo() {
        isOnline = true;
    }

    public static String getBadgeFlag() {
        // Returns deviceId, which is "" until setDeviceId is called.
        return deviceId;
    }

}
