/*
 * Lists the apps that accept plain-text sends so the user can pick one to share an invite through.
 * initViews finds the list and reads the share text from preferences. initEvents attaches the item
 * click listener, and initData fills the list from queryShareTargets. initData uses the listView
 * that initViews sets, so initViews must run first. Other code reads the share text through a
 * static accessor that takes the activity.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrefsHelper;
import unnamed.InviteItemClickListener;
import unnamed.ShareTargetAdapter;

public class AddInviteActivity extends BaseActivity {


    private ShareTargetAdapter shareAdapter = null;
    private ListView listView;
    private String shareText;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.invite_add;
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.share_list);

        shareText = PrefsHelper.getInstance(mActivity).getString("publicShareText");
    }

    @Override
    protected void initEvents() {
        listView.setOnItemClickListener(new InviteItemClickListener(this));
    }

    @Override
    protected void initData() {

        mHeaderTv.setText("添加邀请");

        shareAdapter = new ShareTargetAdapter(this, queryShareTargets(this));
        listView.setAdapter(shareAdapter);
    }

    /**
     * Returns the text read in initViews, so a call made before initViews returns null.
     */
    public static String getShareText(AddInviteActivity addInviteActivity) {
        return addInviteActivity.shareText;
    }

    /**
     * Returns the text share targets of WeChat, Weibo and messaging apps,
     * each group moved to the front as it is found.
     */
    public List<ResolveInfo> queryShareTargets(Context context) {
        new ArrayList();
        Intent sendIntent = new Intent("android.intent.action.SEND", null);
        sendIntent.addCategory("android.intent.category.DEFAULT");
        sendIntent.setType("text/plain");
        // Every activity that handles SEND for text/plain; only entries whose activity class name
        // contains one of the three substrings below are kept.
        List mApps = context.getPackageManager().queryIntentActivities(sendIntent, 0);
        List topActivities = new ArrayList();
        for (int i = 0; i < mApps.size(); i++) {
            if (((ResolveInfo) mApps.get(i)).activityInfo.name.contains("tencent.mm")) {
                topActivities.add(0, mApps.get(i));
                mApps.remove(i);
                // Stepping back after the removal makes the next pass check the element that
                // shifted into slot i.
                i--;
            }
        }
        for (int i = 0; i < mApps.size(); i++) {
            if (((ResolveInfo) mApps.get(i)).activityInfo.name.contains("sina.weibo")) {
                topActivities.add(0, mApps.get(i));
                mApps.remove(i);
                i--;
            }
        }
        // Each match is inserted at index 0, so later groups and later matches come first: for
        // tencent.mm match A, sina.weibo match B and mms match C the result is [C, B, A].
        for (int i = 0; i < mApps.size(); i++) {
            if (((ResolveInfo) mApps.get(i)).activityInfo.name.contains("mms")) {
                topActivities.add(0, mApps.get(i));
                mApps.remove(i);
                i--;
            }
        }
        // Entries left in mApps are not included, and an empty list results when nothing matches.
        return topActivities;
    }
}
