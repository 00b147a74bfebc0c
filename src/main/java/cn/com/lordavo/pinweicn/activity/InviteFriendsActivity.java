/*
 * Shows the signed-in user's invite list and lets them share an invite link to WeChat friends or
 * timeline, Weibo, QQ, QZone or SMS, or open the reward-rules and invite-QR screens. initData
 * fills the list from the server, and initEvents reads the share link from preferences and
 * registers the Weibo handler. The share button opens a bottom popup whose items call back into
 * onClick, which dispatches to the per-platform share methods. Those methods all read the shared
 * fields shareUrl, shareTitle, shareDescription and thumbBitmap. thumbBitmap is downloaded
 * asynchronously each time the popup opens, so a share that runs before the download finishes sees
 * null. A Weibo share needs a saved valid token; without one it authorizes first and retries from
 * WeiboAuthListener.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.MyInviteEntity;
import cn.com.lordavo.pinweicn.entity.MyInviteListEntity;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.FormatUtil;
import unnamed.ImageRequestManager;
import unnamed.ImageTransition;
import unnamed.InviteAdapter;
import unnamed.PrefsHelper;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.SimpleImageTarget;
import unnamed.ToastUtil;
import unnamed.AccessTokenKeeper;

/**
 * 我的邀请
 */

public class InviteFriendsActivity extends BaseActivity implements WbShareCallback {

    private TextView shareButton;
    private TextView qrCodeButton;
    private ListView inviteList;
    private TextView tipView;
    private FrameLayout rootLayout;

    private WbShareHandler weiboShareHandler;

    /**
     * Backing list shared with inviteAdapter; loadInviteList clears and refills this same object
     * and then notifies the adapter, so the field must keep pointing at the list the adapter was
     * built with.
     */
    List<MyInviteEntity> inviteEntries = new ArrayList<>();
    private InviteAdapter inviteAdapter = null;



    /**
     * Null until showSharePopup first runs, and replaced by a new window on every call; onClick
     * null-checks it because header and page buttons can be tapped before any popup exists.
     */
    private PopupWindow sharePopup;

    /**
     * Starts empty and is filled in initEvents from the "publicShareText" preference, defaulting
     * to ""; the QQ and WeChat paths show "分享异常" instead of sharing while it is empty.
     */
    private String shareUrl = "";
    private String shareTitle = "往来APP";
    private String shareDescription = "邀请您一起“往来”，惊喜不停歇，幸福不间断！";
    /**
     * Relative path appended to BaseApplication.picBaseUrl both for the QQ share image URL and for
     * the thumbnail that loadThumbnail downloads.
     */
    private String shareImagePath = "wanglai/logo/pm_shard_icon.png";

    private Oauth2AccessToken accessToken;

    private InviteFriendsActivity.QqShareListener qqShareListener;

    /**
     * Set to null at the start of every loadThumbnail and filled later by the image callback;
     * WeChat and Weibo shares read it on worker threads, and Weibo skips the image part when it is
     * null.
     */
    private Bitmap thumbBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inviteFriendsList;
    }

    @Override
    protected void initViews() {
        shareButton = (TextView) findViewById(R.id.share_btn);
        inviteList = (ListView) findViewById(R.id.invite_list);
        tipView = (TextView) findViewById(R.id.tip_view);
        qrCodeButton = (TextView) findViewById(R.id.qr_code_btn);
        rootLayout = (FrameLayout) findViewById(R.id.root_layout);
    }

    @Override
    protected void initData() {
        mHeaderTv.setText("我的邀请");
        mHeaderBtn.setVisibility(View.VISIBLE);
        mHeaderBtn.setText("奖励规则");
        inviteAdapter = new InviteAdapter(mActivity, inviteEntries);
        inviteList.setAdapter(inviteAdapter);
        loadInviteList();
    }

    @Override
    protected void initEvents() {
        // Read here rather than at field initialization because the preferences need the activity
        // context.
        shareUrl = PrefsHelper.getInstance(mActivity).getString("publicShareText", "");
        // The handler must exist before any Weibo share or onNewIntent, since both use it without
        // a null check.
        weiboShareHandler = new WbShareHandler(this);
        weiboShareHandler.registerApp();
        shareButton.setOnClickListener(this);
        qrCodeButton.setOnClickListener(this);
        mHeaderBtn.setOnClickListener(this);
    }

    /**
     * 显示分享对话框
     */
    private void showSharePopup(int flag) {
        // Inflates a fresh popup on each call. flag 1 shows the bottom section and hides the top
        // one; any other value keeps the layout's own visibility. The only caller passes 1.
        View shareView = getLayoutInflater().inflate(R.layout.layout_select_share_platform, null);
        LinearLayout wxFriendLayout = (LinearLayout) shareView.findViewById(R.id.wx_friend_layout);
        LinearLayout wxTimelineLayout = (LinearLayout) shareView.findViewById(R.id.wx_timeline_layout);
        LinearLayout weiboLayout = (LinearLayout) shareView.findViewById(R.id.weibo_layout);
        LinearLayout qqFriendLayout = (LinearLayout) shareView.findViewById(R.id.qq_friend_layout);
        LinearLayout qZoneLayout = (LinearLayout) shareView.findViewById(R.id.qzone_layout);

        LinearLayout copyLayout = (LinearLayout) shareView.findViewById(R.id.copy_layout);
        LinearLayout sendSmsLayout = (LinearLayout) shareView.findViewById(R.id.send_sms_layout);
        TextView cancelView = (TextView) shareView.findViewById(R.id.cancel_share);
        ImageView bannerImage = (ImageView) shareView.findViewById(R.id.banner_Image);

        LinearLayout layoutBottom = (LinearLayout) shareView.findViewById(R.id.layout_bottom);
        LinearLayout layoutTop = (LinearLayout) shareView.findViewById(R.id.layout_top);
        View emptyView = shareView.findViewById(R.id.empty_view);
        // Tapping the empty area of the popup closes it, in addition to the outside-touch
        // dismissal set below.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
            }
        });
        // Starts the thumbnail download as soon as the popup opens so the bitmap is likely ready
        // by the time the user picks a platform; the result arrives asynchronously.
        loadThumbnail();
        if (flag == 1) {
            layoutBottom.setVisibility(View.VISIBLE);
            layoutTop.setVisibility(View.GONE);
        }
        // Copy is hidden and SMS is shown, so of these two only the SMS item can be tapped.
        copyLayout.setVisibility(View.GONE);
        sendSmsLayout.setVisibility(View.VISIBLE);
        sendSmsLayout.setOnClickListener(this);

        wxFriendLayout.setOnClickListener(this);
        wxTimelineLayout.setOnClickListener(this);

        qZoneLayout.setOnClickListener(this);
        qqFriendLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // Full width, wrapped height, shown anchored to the bottom of rootLayout.
        sharePopup = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        // A transparent non-null background together with focusable and outside-touchable lets
        // touches outside the window dismiss it.
        sharePopup.setBackgroundDrawable(new ColorDrawable(0));
        sharePopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
    }

    private void shareToQq(boolean isQzone) {

        // Returns early only when the Tencent session is valid but has no open id. Every other
        // state goes on to share with a new listener.
        if (mTencent.isSessionValid() && mTencent.getOpenId() == null) {
            ToastUtil.show(mActivity, "您还未安装QQ");
            return;
        } else {
            qqShareListener = new QqShareListener();
        }

        Bundle params = new Bundle();
        // A default link share: target URL, title, summary and image URL. The QZone flag makes the
        // QQ client open straight to the QZone share.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        if (!TextUtils.isEmpty(shareUrl)) {
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareDescription);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, BaseApplication.picBaseUrl + shareImagePath);
            if (isQzone) {
                params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
            }
            // The result comes back through qqShareListener's three callbacks as a toast.
            mTencent.shareToQQ(InviteFriendsActivity.this, params, qqShareListener);
        } else {
            ToastUtil.show(mActivity, "分享异常");
        }
    }

    /**
     * Maps each QQ share outcome to a toast; onError ignores the details in UiError.
     */
    class QqShareListener implements IUiListener {
        @Override
        public void onComplete(Object object) {
            ToastUtil.show(mActivity, "QQ分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.show(mActivity, "QQ分享异常");
        }

        @Override
        public void onCancel() {
            ToastUtil.show(mActivity, "取消QQ分享");
        }
    }

    /**
     * Appends the current millisecond time to the type, e.g. "img" becomes "img" followed by the
     * millis digits; null gives the digits alone. Only the timeline share uses it.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Run on a new thread by shareToWeixin(0). It reads shareUrl and thumbBitmap when it runs, so
     * the thumbnail may still be null, and it sends to a chat session with a bare millisecond
     * transaction id.
     */
    Runnable wxFriendRunnable = new Runnable() {
        public void run() {
            WXWebpageObject webpage = new WXWebpageObject();
            if (!TextUtils.isEmpty(shareUrl)) {
                webpage.webpageUrl = shareUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareTitle;
                msg.description = shareDescription;
                msg.setThumbImage(thumbBitmap);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                mWxApi.sendReq(req);
            } else {
                ToastUtil.show(mActivity, "分享异常");
            }
        }
    };

    /**
     * Same message as wxFriendRunnable, but sent to the timeline scene with a transaction id built
     * from "img".
     */
    Runnable wxTimelineRunnable = new Runnable() {
        public void run() {
            WXWebpageObject webpage = new WXWebpageObject();
            if (!TextUtils.isEmpty(shareUrl)) {
                webpage.webpageUrl = shareUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareTitle;
                msg.description = shareDescription;
                msg.setThumbImage(thumbBitmap);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                mWxApi.sendReq(req);
            } else {
                ToastUtil.show(mActivity, "分享异常");
            }
        }
    };

    /**
     * flag 0 sends to a friend and 1 to the timeline; any other value does nothing. The install
     * check here comes on top of the isClientAvailable check done in onClick.
     */
    private void shareToWeixin(int flag) {
        if (!isWXAppInstalledAndSupported(mActivity, mWxApi)) {
            ToastUtil.show(mActivity, "您还没有安装微信或当前微信版本过低，请采用其他方式分享给好友");
            return;
        } else {
            switch (flag) {
                case 0://分享到微信好友
                    new Thread(wxFriendRunnable).start();
                    break;
                case 1://分享到微信朋友圈
                    new Thread(wxTimelineRunnable).start();
                    break;
            }
        }
    }

    private void authorizeWeibo() {
        // SSO through the installed Weibo client; the result reaches WeiboAuthListener only
        // because onActivityResult forwards to mSsoHandler.authorizeCallBack.
        mSsoHandler.authorizeClientSso(new WeiboAuthListener());
    }

    /**
     * Handles the authorization outcome: success stores the token and retries the share, while
     * cancel or failure only shows a toast.
     */
    class WeiboAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // The token and the follow-up share are handled on the UI thread because
            // startWeiboShare shows toasts and may start authorization again.
            InviteFriendsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    accessToken = token;
                    if (accessToken.isSessionValid()) {
                        // The token must be saved before startWeiboShare runs, because that method
                        // reads the token back from AccessTokenKeeper rather than from this field.
                        // An invalid token is not saved and no share starts.
                        AccessTokenKeeper.writeAccessToken(InviteFriendsActivity.this, accessToken);
                        Toast.makeText(InviteFriendsActivity.this,
                                R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();
                        startWeiboShare();
                    }
                }
            });
        }

        @Override
        public void cancel() {
            Toast.makeText(InviteFriendsActivity.this,
                    R.string.weibosdk_demo_toast_auth_canceled,
                    Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            Toast.makeText(InviteFriendsActivity.this,
                    errorMessage.getErrorMessage(),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the token back from storage each time rather than trusting the field. With a valid
     * token and the client installed, it builds and sends on a worker thread; with no valid token
     * it authorizes first.
     */
    private void startWeiboShare() {
        accessToken = AccessTokenKeeper.readAccessToken(this);
        // 判断 accessToken 是否存在
        if (accessToken.isSessionValid()) {
            Log.e("share", accessToken.isSessionValid() + "存在accesstoken");
            if (isClientAvailable(mActivity, WeiBoAppPackage)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Image and webpage parts only; the "哈哈哈" text object is not sent because
                        // hasText is false.
                        shareToWeibo(false, true, true);
                    }
                }).start();
            } else {
                Toast.makeText(this, R.string.weibosdk_demo_not_support_api_hint, Toast.LENGTH_SHORT).show();
            }
        } else {
            authorizeWeibo();
        }
    }

    /**
     * Each flag adds one part to the multi-message; the result returns later through onNewIntent,
     * doResultIntent and the onWbShare* callbacks.
     */
    private void shareToWeibo(boolean hasText, boolean hasImage, boolean hasWebpage) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (hasText) {
            weiboMessage.textObject = buildTextObject();
        }

        if (hasImage) {
            // With no thumbnail yet the image part is left out and only a log line is written.
            if (thumbBitmap != null) {
                ImageObject imageObject = new ImageObject();
                imageObject.setImageObject(thumbBitmap);
                weiboMessage.imageObject = imageObject;
            } else {
                Logger.logVerbose("", "微博分享：thumb为空，分享图片为空");
            }
        }

        if (hasWebpage) {
            WebpageObject mediaObject = new WebpageObject();
            mediaObject.actionUrl = shareUrl;
            // identify is set only when a generated GUID is non-empty; otherwise it stays unset
            // and a log line is written.
            if (!TextUtils.isEmpty(Utility.generateGUID())) {
                mediaObject.identify = Utility.generateGUID();
            } else {
                Logger.logVerbose("", "微博分享，generateGUID为空！");
            }
            // Both title and description take shareDescription; the webpage thumbnail is
            // thumbBitmap even when null.
            mediaObject.title = shareDescription;
            mediaObject.description = shareDescription;
            mediaObject.setThumbImage(thumbBitmap);
            weiboMessage.mediaObject = mediaObject;
        }
        weiboShareHandler.shareMessage(weiboMessage, false);
    }

    private TextObject buildTextObject() {
        TextObject textObject = new TextObject();
        textObject.text = "哈哈哈";
        return textObject;
    }

    public void loadThumbnail() {
        // Cleared first so an earlier bitmap is never reused; if shareImagePath is empty it stays
        // null.
        thumbBitmap = null;
        if (FormatUtil.isNotEmpty(shareImagePath)) {
            ImageRequestManager.with(mActivity).load(BaseApplication.picBaseUrl + shareImagePath).asBitmap().fitCenter().into(new SimpleImageTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                @Override
                public void onResourceReady(Bitmap resource, ImageTransition transition) {
                    thumbBitmap = resource;
                }
            });
        }
    }

    private void loadInviteList() {
        // Asks the server for this user's invites using user id and phone number. loadInviteList
        // is called again from the error prompt's click handler.
        mClient.request(mActivity, "friend/queryMyInvite.action", RequestFactory2.buildMyInviteRequest(mApplication.getUserId(), mApplication.getPhoneNumber()), new SessionResponseHandler() {
            @Override
            public void handleBody(String body) {
                MyInviteListEntity inviteListEntity = RequestFactory2.parseMyInviteList(body);
                // Only the exact code string checked here counts as success; any other code shows
                // the server's respDesc as a toast.
                if ("00000000".equals(inviteListEntity.getRespCode())) {
                    // A non-empty list replaces all rows. A null or empty list shows the "无好友信息"
                    // prompt and leaves the current rows in place.
                    if (inviteListEntity.getList() != null && inviteListEntity.getList().size() > 0) {
                        inviteEntries.clear();
                        inviteEntries.addAll(inviteListEntity.getList());
                        inviteAdapter.notifyDataSetChanged();
                    } else {
                        showPromptView("无好友信息", 1, null);
                    }
                } else {
                    ToastUtil.show(mActivity, inviteListEntity.getRespDesc());
                }
            }

            @Override
            public void showMessage(String title, String message) {
                // The prompt is clickable and retries the whole request; the default handling in
                // super then runs as well.
                showPromptView(message, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadInviteList();
                    }
                });
                super.showMessage(title, message);
            }

            @Override
            public void showProgress() {
                showLoadingView();
            }

            @Override
            public void hideProgress() {
                dismissLoadingView();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SSO 授权回调
        // 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResults
        if (mSsoHandler != null) {
            // Needed so the Weibo SSO result reaches WeiboAuthListener; without this forwarding
            // authorization would never complete.
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // One handler for the header button, the page buttons and every popup item; each popup
        // case closes the popup before acting.
        switch (view.getId()) {
            case R.id.header_btn_header_content:
                //奖励规则
                Bundle webBundle = new Bundle();
                // Opens the reward rules page, built from apiBaseUrl, in WebActivity through the
                // "url" extra.
                webBundle.putString("url", BaseApplication.apiBaseUrl + "pinwcn/rules.html");
                startActivity(WebActivity.class, webBundle);
                break;
            case R.id.qr_code_btn:
                //我的邀请二维码界面
                startActivity(InviteQRCodeActivity.class);
                break;
            case R.id.share_btn:
                showSharePopup(1);
                break;
            case R.id.wx_friend_layout:
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
                // The chosen WeChat scene is checked again inside shareToWeixin with
                // isWXAppInstalledAndSupported.
                if (isClientAvailable(mActivity, WeiXinAppPackage)) {
                    shareToWeixin(0);
                } else {
                    ToastUtil.show(mActivity, "您还没有安装微信或当前微信版本过低，请采用其他方式分享给好友");
                }
                break;
            case R.id.wx_timeline_layout:
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
                if (isClientAvailable(mActivity, WeiXinAppPackage)) {
                    shareToWeixin(1);
                } else {
                    ToastUtil.show(mActivity, "您还没有安装微信或当前微信版本过低，请采用其他方式分享给好友");
                }
                break;

            case R.id.weibo_layout:
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
                // Even when the client is present, startWeiboShare may first go through
                // authorization if no valid token is saved.
                if (isClientAvailable(mActivity, WeiBoAppPackage)) {
                    startWeiboShare();
                } else {
                    ToastUtil.show(mActivity, "您还没有安装微博或当前微博版本过低，请采用其他方式分享给好友");
                }
                break;

            case R.id.qq_friend_layout:
                if (sharePopup != null && sharePopup.isShowing()) {
                    // The QQ and QZone shares run only inside this branch, so a tap while the
                    // popup is not showing does nothing.
                    sharePopup.dismiss();
                    if (isClientAvailable(mActivity, QQAppPackage)) {
                        shareToQq(false);
                    } else {
                        ToastUtil.show(mActivity, "您还没有安装QQ或当前QQ版本过低，请采用其他方式分享给好友");
                    }
                }
                break;

            case R.id.qzone_layout:
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                    if (isClientAvailable(mActivity, QQAppPackage)) {
                        shareToQq(true);
                    } else {
                        ToastUtil.show(mActivity, "您还没有安装QQ或当前QQ版本过低，请采用其他方式分享给好友");
                    }
                }
                break;
            case R.id.cancel_share:
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
                break;
            case R.id.send_sms_layout:
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
                // "smsto:" with no number opens the SMS app without a recipient. The body is
                // shareDescription + " 点击" + shareUrl, and with an empty shareUrl it ends in "
                // 点击".
                Uri uri = Uri.parse("smsto:");
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
                sendIntent.putExtra("sms_body", shareDescription + " 点击" + shareUrl);
                startActivity(sendIntent);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo client returns share results as a new intent, and doResultIntent dispatches
        // them to the onWbShare* methods below.
        weiboShareHandler.doResultIntent(intent, this);
    }

    @Override
    public void onWbShareSuccess() {
        Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWbShareCancel() {
        Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWbShareFail() {
        // The failure toast ends with the literal "Error Message: " and no error text follows it.
        Toast.makeText(this,
                getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: ",
                Toast.LENGTH_LONG).show();
    }

}
