/*
 * Settings menu with five items and a logout button, all handled in one onClick: update check,
 * help page, about, feedback, image cache clearing and logout. The update check asks the server
 * whether a newer build exists. If one does, a dialog offers to open the download address through
 * ACTION_VIEW. The logout button is shown only when the user is logged in at the time events are
 * set up.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.com.lordavo.common.view.CommonTextview;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.CheckUpdateEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.ClickGuard;
import unnamed.UserApi;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

/**
 * 更多
 */
public class Pc_MoreActivity extends BaseActivity {

    private CommonTextview checkUpdateItem;

    private CommonTextview feedbackItem;

    private CommonTextview helpItem;

    private CommonTextview aboutItem;

    private CommonTextview clearCacheItem;

    private Button logoutButton;

    @Override
    protected int getLayoutId() {
        return R.layout.pc_more;
    }

    @Override
    protected void initData() {
        mHeaderTv.setText("更多");
    }

    @Override
    protected void initEvents() {
        checkUpdateItem.setOnClickListener(this);
        helpItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        clearCacheItem.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        // Visibility follows the login state at the moment this runs.
        if (mApplication.isLoggedIn()) {
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        checkUpdateItem = (CommonTextview) findViewById(R.id.pc_more_check_update_item);
        helpItem = (CommonTextview) findViewById(R.id.pc_more_help_center_item);
        aboutItem = (CommonTextview) findViewById(R.id.pc_more_about_item);
        feedbackItem = (CommonTextview) findViewById(R.id.pc_more_feedback_item);
        clearCacheItem = (CommonTextview) findViewById(R.id.pc_more_clear_cache_item);
        logoutButton = (Button) findViewById(R.id.pc_mo_signout_button);
    }

    @Override
    public void onClick(View v) {
        if (v == checkUpdateItem) {
            // Update checks and cache clearing skip rapid repeated taps; the other items do not.
            if (!ClickGuard.isFastDoubleClick()) {
                checkUpdate();
            }
        } else if (v == helpItem) {
            Bundle bundle = new Bundle();
            // WebActivity receives a string resource id as the title and the help page URL under
            // the API base URL.
            bundle.putInt("title", R.string.pc_help_title);
            bundle.putString("url", BaseApplication.apiBaseUrl + "pinwcn/help.html");
            startActivity(WebActivity.class, bundle);
        } else if (v == aboutItem) {
            startActivity(Pc_AboutActivity.class);
        } else if (v == feedbackItem) {
            startActivity(Pc_FeedBackActivity.class);
        } else if (v == clearCacheItem) {
            if (!ClickGuard.isFastDoubleClick()) {
                // Clears both the in-memory and the on-disk caches of the shared image loader,
                // then confirms with a toast.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiscCache();
                ToastUtil.show(mActivity, "已清除图片缓存");
            }
        } else if (v == logoutButton) {
            // Logging out is left to the base activity's exitLogin.
            exitLogin();
        }

    }

    /**
     * Queries the server for a newer version. A success code with isNeedUpdate "2" and a non-empty
     * download URL shows the dialog; any other success says the app is current, and a failure
     * toasts the server's description.
     */
    private void checkUpdate(){
        mClient.request(mActivity, "user/checkUpdate.action", UserApi.buildCheckUpdateRequest(),
                new SessionResponseHandler() {

                    @Override
                    public void handleBody(String json) {
                        final CheckUpdateEntity model = UserApi.parseCheckUpdateEntity(json);
                        if ("00000000".equals(model.getRespCode())) {
                            if (model.getIsNeedUpdate().equals("2") && !TextUtils.isEmpty(model.getDownLoadUrl())) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(Pc_MoreActivity.this);
                                builder.setTitle("检测到新版本");
                                builder.setMessage(model.getAlert());
                                // The positive button only closes the dialog; the negative one
                                // carries the go-to action.
                                builder.setPositiveButton(R.string.known, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }

                                });
                                builder.setNegativeButton(R.string.m_goto, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        // Closes the dialog, then hands the download URL to any
                                        // app that can view it through ACTION_VIEW.
                                        dialog.dismiss();
                                        Uri uri = Uri.parse(model.getDownLoadUrl());
                                        Intent intent = new Intent(
                                                Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }

                                });
                                builder.create().show();
                            } else {
                                ToastUtil.show(Pc_MoreActivity.this, R.string.me_im_latest);
                            }
                        } else {
                            ToastUtil.show(Pc_MoreActivity.this, model.getRespDesc());
                        }
                    }

                });
    }
}
