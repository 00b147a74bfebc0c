/*
 * Receives a refresh broadcast for the main activity. It copies any counts and values carried in
 * the intent extras into shared static fields of BaseApplication, clears the four session keys,
 * and then asks the activity to refresh two fragments and its badges. Each extra is applied only
 * when its key is present, so a broadcast carrying just "giftNum" updates messageCount and leaves
 * the other fields unchanged.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.lordavo.pinweicn.BaseApplication;

public class Main_FragmentActivity$refreshBarBroadCast extends BroadcastReceiver
{

    final Main_FragmentActivity activity;

    public Main_FragmentActivity$refreshBarBroadCast(Main_FragmentActivity main_fragmentactivity)
    {
        super();
        activity = main_fragmentactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getExtras() != null)
        {
            if (intent.getExtras().containsKey("giftNum"))
            {
                BaseApplication.messageCount = intent.getExtras().getInt("giftNum");
            }
            if (intent.getExtras().containsKey("shareType"))
            {
                BaseApplication.isSyncing = intent.getExtras().getBoolean("shareType");
            }
            if (intent.getExtras().containsKey("commentsNum"))
            {
                BaseApplication.noticeCount = intent.getExtras().getInt("commentsNum");
            }
            if (intent.getExtras().containsKey("commentsPic"))
            {
                BaseApplication.cachedValue = intent.getExtras().getString("commentsPic");
            }
        }
        // This runs whether or not any extras were present, so every broadcast drops the cached
        // session keys before the refreshes below.
        BaseApplication.sessionKeyOne = null;
        BaseApplication.sessionKeyThree = null;
        BaseApplication.sessionKeyFour = null;
        BaseApplication.sessionKeyTwo = null;
        activity.refreshFragment("FS_CPSY");
        activity.refreshFragment("FS_MEDIAINTERACTION");
        activity.refreshBadges();
    }
}
