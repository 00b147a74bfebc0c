/*
 * Shows a user's profile page: a header with the profile's details sits above a pull-to-refresh
 * list of shared posts, which are fetched from the server one page at a time. getIntentBundle
 * turns the intent's user id and type into queryType (1 for the signed-in user, 2 for another
 * ordinary user, 3 for a high-end user) and into userType. initData then uses these to pick the
 * visible header controls, the adapter mode and the title, and it starts the first load. loadPage
 * sends an offset and a limit to share/queryPersonalHomePage.action and passes the response to
 * LoadPageCallback. The static accessors at the end let other classes read and write private
 * state, such as the loaded profile and the reply target of the comment box.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;
import cn.com.lordavo.pinweicn.entity.PersonalHomePageListEntity;
import cn.com.lordavo.pinweicn.entity.ShareHappinessDetailEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddCommentCallback;
import unnamed.AddFocusCallback;
import unnamed.ImageDisplayOptions;
import unnamed.DelFocusCallback;
import unnamed.HttpClient;
import unnamed.LoadPageCallback;
import unnamed.ClickGuard;
import unnamed.RefreshBroadcastReceiver;
import unnamed.RefreshListener;
import unnamed.PinweiApi;
import unnamed.ScrollListener;
import unnamed.ShareAdapterCallback;
import unnamed.ShareAdapter;
import unnamed.FormatUtil;
import unnamed.ToastUtil;

/**
 * Public fields such as refreshLayout, commentPanel, footerView, shareHappinessList and hasMore
 * can be reached directly from outside the class; some private members are reached through the
 * static accessors at the end instead.
 */
public class HomePageActivity extends BaseActivity {
    public SwipeRefreshLayout refreshLayout;
    ListView listView;

    //    提交评论相关
    public LinearLayout commentPanel;
    private EditText commentEdit;
    private TextView sendButton;

    /**
     * getFooterView creates this lazily, and it stays hidden until setFooterState shows it with
     * either the loading text or the no-more-data text.
     */
    public View footerView = null;
    /**
     * initData builds the adapter around shareHappinessList itself, so changes to that list show
     * after notifyDataSetChanged; loadPage clears its showHeader flag and resetShareList sets it.
     */
    private ShareAdapter adapter = null;
    /**
     * The size of this list is the offset for the next load-more request, and resetShareList
     * leaves it holding a single empty entity.
     */
    public List<ShareHappinessDetailEntity> shareHappinessList = new ArrayList<>();

    /**
     * Stays null until it is set from outside through setPersonalInfo; bindPersonalInfo fills the
     * header from its argument but does not store it here.
     */
    private PersonalHomePageListEntity personalInfo = null;
    private View headerView = null;
    private LinearLayout headerBackground;
    private ImageView avatarImage;

    private TextView nameText;
    private TextView phoneText;
    private TextView birthdayText;
    private TextView goodsButtonView;
    private TextView videoButtonView;
    private LinearLayout ownerOptionsLayout;
    private LinearLayout friendsLayout;
    private TextView friendCountText;
    private LinearLayout quasiFriendsLayout;

    private TextView quasiFriendCountText;

    private LinearLayout followOptionsLayout;
    private TextView goodsButton;
    private LinearLayout focusInfoLayout;
    private TextView videoButton;

    //  达人
    private LinearLayout expertInfoLayout;
    private LinearLayout descLayout;
    private TextView descText;

    private TextView expertFriendCountText;
    private LinearLayout friendCardLayout;
    private TextView expertQuasiFriendCountText;
    private LinearLayout quasiFriendCardLayout;
    private LinearLayout focusCardLayout;
    private TextView expertFocusCountText;

    /**
     * The first page and every reload ask for 20 entries, and later pages ask for 10. Example:
     * with 20 entries in the list, a load-more request goes out with offset 20 and limit 10; if 10
     * more are then added, the next request uses offset 30.
     */
    final int pageSize = 10;
    final int firstPageSize = 20;
    int offset = 0;
    int limit = firstPageSize;
    /**
     * loadPage clears this at the start of each load-more request. Because it is public, code
     * outside the class can set it again.
     */
    public boolean hasMore = true;

    // 加载类型：0-重新加载 1-加载更多
    private final int loadReset = 0;
    /**
     * loadPage compares its type only against loadReset, so any other value, this one included, is
     * treated as a load-more request.
     */
    private final int loadMore = 1;

    // 查询用户ID
    private String queryUserId = "";
    //    查询类型
    private String queryType = "";
    //    用户类型，决定标题：02-好友 05-名人 06-专家 07-达人
    private String userType = "01";


    //    分享
    private String shareId = "";
    /**
     * Reply target for the comment box: sendComment sends receiverId along with shareId. These
     * fields, replyUserName, and selectedIndex (which starts at -1) change only through the static
     * setters.
     */
    private String receiverId = "";
    private String replyUserName = "";
    private int selectedIndex = -1;


    /**
     * Each onResume creates and registers a new receiver and onPause unregisters it, so a receiver
     * is registered only between those two calls.
     */
    private RefreshBroadcastReceiver refreshReceiver = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_home_page;
    }

    /**
     * An empty queryUserId, or the signed-in user's own id, gives queryType 1 and leaves userType
     * at 01. For any other user, an empty type or 01 gives queryType 2 and userType 02; any other
     * type is kept as userType and queryType becomes 3, so type 06 gives userType 06 and queryType
     * 3. The two if conditions are exact opposites, so queryType always ends as 1, 2 or 3.
     */
    @Override
    protected void getIntentBundle() {
        queryUserId = getIntent().getStringExtra("queryUserId");
        queryType = getIntent().getStringExtra("queryType");

//        自己-- 直接取自己的type为1
        if (TextUtils.isEmpty(queryUserId) || mApplication.getUserId().equals(queryUserId)) {
            queryType = "1";
        }
        if (!TextUtils.isEmpty(queryUserId) && !mApplication.getUserId().equals(queryUserId)) {
            if (!TextUtils.isEmpty(queryType) && !queryType.equals("01")) {//查高端用户
                userType = queryType;
                queryType = "3";
            } else {//查APP用户
                queryType = "2";
                userType = "02";
            }
        }
    }

    @Override
    protected void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setColorScheme(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        // Keeps the keyboard hidden when the page opens, and when the keyboard does appear the
        // window is resized rather than panned.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        listView = (ListView) findViewById(R.id.activity_personal_home_page_list_view);

        commentEdit = (EditText) findViewById(R.id.comment_edit);
        commentPanel = (LinearLayout) findViewById(R.id.comment_panel);
        sendButton = (TextView) findViewById(R.id.send_comment_button);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is inflated without a parent and is added to the list as a header in
        // initData, so every view below is looked up inside it rather than in the activity layout.
        headerView = inflater.inflate(R.layout.activity_personal_home_page_header, null);
        headerBackground = (LinearLayout) headerView.findViewById(R.id.activity_personal_home_page_header_bg);
        avatarImage = (ImageView) headerView.findViewById(R.id.activity_personal_home_page_header_avatar_image);
        nameText = (TextView) headerView.findViewById(R.id.activity_personal_home_page_header_name_text);
        phoneText = (TextView) headerView.findViewById(R.id.activity_personal_home_page_header_phone_text);
        birthdayText = (TextView) headerView.findViewById(R.id.activity_personal_home_page_header_birthday_text);
        goodsButtonView = (TextView) headerView.findViewById(R.id.activity_personal_home_page_header_goods_button);
        videoButtonView = (TextView) headerView.findViewById(R.id.activity_personal_home_page_header_video_button);
        ownerOptionsLayout = (LinearLayout) headerView.findViewById(R.id.activity_personal_home_page_header_owner_options_layout);
        friendCountText = (TextView) headerView.findViewById(R.id.activity_personal_home_page_header_friend_count_text);
        friendsLayout = (LinearLayout) headerView.findViewById(R.id.activity_personal_home_page_header_friends_layout);
        quasiFriendCountText = (TextView) headerView.findViewById(R.id.activity_personal_home_page_header_quasi_friend_count_text);
        quasiFriendsLayout = (LinearLayout) headerView.findViewById(R.id.activity_personal_home_page_header_quasi_friends_layout);
        followOptionsLayout = (LinearLayout) headerView.findViewById(R.id.activity_personal_home_page_header_follow_options_layout);

        goodsButton = (TextView) headerView.findViewById(R.id.activity_personal_home_page_header_goods_button_text);
        focusInfoLayout = (LinearLayout) headerView.findViewById(R.id.activity_personal_home_page_header_focus_info_layout);
        videoButton = (TextView) headerView.findViewById(R.id.activity_personal_home_page_header_video_button_text);

        expertInfoLayout = (LinearLayout) headerView.findViewById(R.id.activity_personal_home_page_header_expert_layout);
        descLayout = (LinearLayout) headerView.findViewById(R.id.activity_personal_home_page_header_desc_layout);
        descText = (TextView) headerView.findViewById(R.id.activity_personal_home_page_header_desc_text);

        expertFriendCountText = (TextView) headerView.findViewById(R.id.activity_personal_home_page_header_expert_friend_text);
        friendCardLayout = (LinearLayout) headerView.findViewById(R.id.activity_personal_home_page_header_expert_friend_layout);
        expertQuasiFriendCountText = (TextView) headerView.findViewById(R.id.activity_personal_home_page_header_expert_quasi_friend_text);
        quasiFriendCardLayout = (LinearLayout) headerView.findViewById(R.id.activity_personal_home_page_header_expert_quasi_friend_layout);
        focusCardLayout = (LinearLayout) headerView.findViewById(R.id.activity_personal_home_page_header_expert_focus_layout);
        expertFocusCountText = (TextView) headerView.findViewById(R.id.activity_personal_home_page_header_expert_focus_text);
    }

    /**
     * Needs queryType from getIntentBundle and the views from initViews. For queryType 1 the owner
     * options show and the adapter stays in simple-share mode. For 2 the goods button shows, and
     * for 3 the follow options show with the ic_bg_top03 background; both of these turn simple
     * mode off. Any other value keeps simple mode and shows no extra controls.
     */
    @Override
    protected void initData() {
//        按照用户类型显示操作选项
        boolean isSimpleShare = true;
//        自己
        if (queryType.equals("1")) {
            ownerOptionsLayout.setVisibility(View.VISIBLE);
        } else if (queryType.equals("2")) {//别人
            goodsButtonView.setVisibility(View.VISIBLE);
            isSimpleShare = false;
        } else if (queryType.equals("3")) {//关注
            followOptionsLayout.setVisibility(View.VISIBLE);
            // This is the label before any profile is bound; bindPersonalInfo later sets it from
            // focusId to either follow or unfollow.
            goodsButton.setText("关注");
            headerBackground.setBackgroundResource(R.drawable.ic_bg_top03);
            isSimpleShare = false;
        }

        // The header and footer are both added before setAdapter, because on older Android
        // releases ListView rejects them once an adapter is set.
        listView.addHeaderView(headerView);
        adapter = new ShareAdapter(mActivity, shareHappinessList, isSimpleShare);
        /**
         * 设置分享到点击回掉事件
         */
        adapter.setListener(new ShareAdapterCallback(this, null));
        /**
         * 添加scroll事件
         */
        listView.setOnScrollListener(new ScrollListener(this));
        // The footer starts out hidden and only shows when setFooterState is called.
        listView.addFooterView(getFooterView());
        listView.setFooterDividersEnabled(false);
        listView.setAdapter(adapter);

        loadPage(loadReset);
        // The title depends only on userType, which getIntentBundle has already settled. For the
        // signed-in user it stays 01 and falls to the personal-page title in the else branch.
        if (userType.equals("05")) {
            mHeaderTv.setText("名人主页");
        } else if (userType.equals("06")) {
            mHeaderTv.setText("专家主页");
        } else if (userType.equals("07")) {
            mHeaderTv.setText("达人主页");
        } else if (userType.equals("02")) {
            mHeaderTv.setText("好友主页");
        } else {
            mHeaderTv.setText("个人主页");
        }
    }

    /**
     * Every listener registered here is the activity itself, so all these views go through
     * onClick, which tells them apart by view id.
     */
    @Override
    protected void initEvents() {
        sendButton.setOnClickListener(this);

        avatarImage.setOnClickListener(this);
        goodsButtonView.setOnClickListener(this);
        goodsButton.setOnClickListener(this);
        friendsLayout.setOnClickListener(this);
        quasiFriendsLayout.setOnClickListener(this);
        focusInfoLayout.setOnClickListener(this);

        friendCardLayout.setOnClickListener(this);
        quasiFriendCardLayout.setOnClickListener(this);
        focusCardLayout.setOnClickListener(this);

        videoButtonView.setOnClickListener(this);
    }

    /**
     * First clears the adapter's showHeader flag, then picks the window. A reset starts at offset
     * 0 with limit 20; any other type continues from the current list size with limit 10 and
     * clears hasMore. Both numbers are sent as strings, and the type is passed on to
     * LoadPageCallback together with this activity.
     */
    private void loadPage(final int type) {
        adapter.setShowHeader(false);
        if (type == loadReset) {
            offset = 0;
            limit = firstPageSize;
        } else {
            hasMore = false;
            offset = shareHappinessList.size();
            limit = pageSize;
        }
        mClient.request(mActivity, "share/queryPersonalHomePage.action",
                PinweiApi.buildQueryPersonalHomePageRequest(mApplication.getUserId(), queryUserId, queryType, offset + "", limit + ""),
                new LoadPageCallback(this, type));
    }

    /**
     * Request code 11 is the code this page uses when it opens NewFriendMainActivity. Such a
     * return reloads from the start only when the result carries isBackRefresh equal to 1, while
     * code 15 always reloads. super is called after either reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 15) {
            loadPage(loadReset);
        } else if (requestCode == 11 && data != null && data.getStringExtra("isBackRefresh").equals("1")) {
            loadPage(loadReset);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is created on every resume and listens only for the refreshBarBroadCast
        // action.
        refreshReceiver = new RefreshBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.com.lordavo.pinweicn.refreshBarBroadCast");
        mActivity.registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        if (refreshReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch logs that so super.onPause is still reached.
            try {
                mActivity.unregisterReceiver(refreshReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    /**
     * 界面destroy时清除当前好友信息
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.myFriends = null;
    }

    @Override
    public void onClick(View view) {
        // Only the cases that start another activity with extras fill this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.send_comment_button: //回复按钮
                // Taps that ClickGuard reports as a fast double click are ignored, so a quick
                // repeat tap does not send the comment twice.
                if (!ClickGuard.isFastDoubleClick()) {
                    sendComment();
                }
                break;

//            头像
            case R.id.activity_personal_home_page_header_avatar_image: {
                // The header cases read personalInfo. It is only assigned through setPersonalInfo,
                // so these taps do nothing until a load has completed.
                if (personalInfo == null) break;
                if (!TextUtils.isEmpty(personalInfo.getUserPic())) {
                    Intent intent = new Intent(mActivity, ImagePagerActivity.class);
                    ArrayList<String> urls = new ArrayList<>(1);
                    // The profile keeps a relative picture path. It is joined to picBaseUrl and
                    // opened as a one-image pager that starts at index 0.
                    urls.add(BaseApplication.picBaseUrl + personalInfo.getUserPic());
                    intent.putStringArrayListExtra("image_urls", urls);
                    intent.putExtra("image_index", 0);
                    startActivity(intent);
                } else {
                    ToastUtil.show(mActivity, "未设置头像");
                }
                break;
            }

//            商品列表
            case R.id.activity_personal_home_page_header_goods_button:
                // Passes the profile's name and phone to AllGoodsActivity through the static
                // BaseApplication.myFriends. onDestroy clears it again.
                if (personalInfo == null) break;
                MyFriendsEntity myFriendsEntity = new MyFriendsEntity();
                myFriendsEntity.setFriname(personalInfo.getRequestName());
                myFriendsEntity.setFriPhoneNo(personalInfo.getPhoneNumber());
                BaseApplication.myFriends = myFriendsEntity;
                startActivity(AllGoodsActivity.class);
                break;

//            视频
            case R.id.activity_personal_home_page_header_video_button: {
                if (personalInfo == null) break;
                String videoUrl = personalInfo.getVideoUrl();
                // The video path is also relative; it is joined to apiBaseUrl and opened in
                // WebActivity.
                bundle.putString("url", BaseApplication.apiBaseUrl + videoUrl);
                startActivity(WebActivity.class, bundle);
                break;
            }

//            好友
            case R.id.activity_personal_home_page_header_friends_layout:
            // The friend entries in the owner header and in the expert header open the same screen
            // with FriendType 1. Request code 11 ties the return to the reload check in
            // onActivityResult.
            case R.id.activity_personal_home_page_header_expert_friend_layout: {
                bundle.putString("Type", "1");
                bundle.putString("FriendType", "1");
                startActivity(NewFriendMainActivity.class, bundle, 11);
                break;
            }

//            准好友
            case R.id.activity_personal_home_page_header_quasi_friends_layout:
            // Same as the friends case, except that FriendType is 2.
            case R.id.activity_personal_home_page_header_expert_quasi_friend_layout: {
                bundle.putString("Type", "1");
                bundle.putString("FriendType", "2");
                startActivity(NewFriendMainActivity.class, bundle, 11);
                break;
            }

//            关注
            case R.id.activity_personal_home_page_header_expert_focus_layout: {
                // FocusType is the last value passed to setFocusType, or an empty string if it was
                // never set.
                bundle.putString("Type", "2");
                bundle.putString("FocusType", focusType);
                startActivity(NewFriendMainActivity.class, bundle, 11);
                break;
            }

            // An empty focusId means the profile is not followed yet, so the tap follows it;
            // otherwise the tap unfollows it. Fast double taps are dropped.
            case R.id.activity_personal_home_page_header_goods_button_text: {//关注
                if (personalInfo == null) break;
                if (!ClickGuard.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(personalInfo.getFocusId())) {
                        addFocus();
                    } else {
                        cancelFocus();
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Only called from onClick after the personalInfo null check. It sends the signed-in user's id
     * and phone together with the profile's requestUserId and userType, and AddFocusCallback
     * receives the response.
     */
    private void addFocus() {
        mClient.request(mActivity, "user/addFocusInfo.action",
                PinweiApi.buildAddFocusInfoRequest(mApplication.getUserId(),
                        mApplication.getPhoneNumber(),
                        personalInfo.getRequestUserId(),
                        personalInfo.getUserType()),
                new AddFocusCallback(this));
    }

    /**
     * Removes the follow by the profile's focusId, which onClick has just found to be non-empty.
     */
    private void cancelFocus() {
        mClient.request(mActivity, "user/delFocusInfo.action",
                PinweiApi.buildDelFocusInfoRequest(mApplication.getUserId(),
                        personalInfo.getFocusId()),
                new DelFocusCallback(this));
    }

    /**
     * Only setFocusType writes this, and it is read when the focus card is tapped.
     */
    private String focusType = "";

    /**
     * Fills the header from a loaded profile, choosing fields by queryType, and leaves
     * personalInfo untouched. For the signed-in user, types 05, 06 and 07 get the expert block
     * with three counts, and any other type gets the plain friend counts. Type 2 adds phone and
     * birthday, and type 3 shows the focus count, the follow label and the description.
     */
    public void bindPersonalInfo(PersonalHomePageListEntity entity) {
//        头像
        if (!TextUtils.isEmpty(entity.getUserPic())) {
            // A non-empty avatar path is loaded through Universal Image Loader with the avatar
            // options; with no path the bundled logo is shown instead.
            ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + entity.getUserPic(), avatarImage, ImageDisplayOptions.avatarOptions());
        } else {
            avatarImage.setImageResource(R.drawable.logo_shuang_da);
        }
//        姓名
        nameText.setText(entity.getRequestName());

//        操作选项
//        自己
        if (queryType.equals("1")) {
            // Phone and birthday are written only when non-empty, so otherwise these views keep
            // whatever text they had.
            if (!TextUtils.isEmpty(entity.getPhoneNumber())) {
                phoneText.setText(entity.getPhoneNumber());
            }
//        生日
            if (!TextUtils.isEmpty(entity.getBirthday())) {
                birthdayText.setText("生日：" + entity.getBirthday());
            }

//            好友准好友
            if (entity.getUserType() != null
                    && (entity.getUserType().equals("05")
                    || entity.getUserType().equals("06")
                    || entity.getUserType().equals("07"))) {
//                处理达人等高端用户
                headerBackground.setBackgroundResource(R.drawable.ic_bg_top03);
                // High-end users see the expert block in place of the owner options, and the
                // description block is made visible only when a description exists.
                ownerOptionsLayout.setVisibility(View.GONE);
                expertInfoLayout.setVisibility(View.VISIBLE);

                expertFriendCountText.setText(entity.getFriendNum());
                expertQuasiFriendCountText.setText(entity.getQuasiFriendNum());
                expertFocusCountText.setText(entity.getFocusNum());
                if (!TextUtils.isEmpty(entity.getDesc())) {
                    descLayout.setVisibility(View.VISIBLE);
                }
                descText.setText(entity.getDesc());

            } else {
                friendCountText.setText(entity.getFriendNum());
                quasiFriendCountText.setText(entity.getQuasiFriendNum());
            }
        } else if (queryType.equals("2")) {//别人
            if (!TextUtils.isEmpty(entity.getPhoneNumber())) {
                phoneText.setText(entity.getPhoneNumber());
            }
//        生日
            if (!TextUtils.isEmpty(entity.getBirthday())) {
                birthdayText.setText("生日：" + entity.getBirthday());
            }


        } else if (queryType.equals("3")) {//关注
//            关注数
            videoButton.setText(entity.getFocusNum());
//          视频
            if (FormatUtil.isEmpty(entity.getIsVideo()) && FormatUtil.isEmpty(entity.getVideoUrl())) {
            }
            // 关注ID  null 为未关注  具体值为关注
            if (TextUtils.isEmpty(entity.getFocusId())) {
                // The label follows focusId, the same field onClick tests when choosing between
                // addFocus and cancelFocus.
                goodsButton.setText("关注");
            } else {
                goodsButton.setText("取消关注");
            }

//            电话
            phoneText.setVisibility(View.GONE);
//        签名
            if (!TextUtils.isEmpty(entity.getDesc())) {
                // For this type the phone line is hidden and the birthday line shows the
                // description instead.
                birthdayText.setText(entity.getDesc());
            }
        }
    }

    private View getFooterView() {
        if (footerView == null) {
            // 为FooterView 设置布局
            footerView = View.inflate(mActivity, R.layout.layout_load_more, null);
        }
        // Every call hides the footer, even when it was already created.
        footerView.setVisibility(View.GONE);
        return footerView;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open comment panel and leaves the page only when the panel is
        // already hidden.
        if (commentPanel.getVisibility() == View.VISIBLE) {
            commentPanel.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 显示评论的编辑框
     */
    private void showCommentBox(String hint) {
        // Each opening clears the text, and a null or empty hint falls back to the 100-character
        // prompt.
        commentPanel.setVisibility(View.VISIBLE);
        commentEdit.setText("");
        if (TextUtils.isEmpty(hint)) {
            commentEdit.setHint("最多可输入100个字");
        } else {
            commentEdit.setHint(hint);
        }
        // The edit text is made focusable before requestFocus, which has no effect on a view that
        // cannot take focus. The keyboard is then requested for that focused view.
        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
        commentEdit.requestFocus();

        // 自动弹出输入法
        InputMethodManager inputManager = (InputMethodManager) commentEdit
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(commentEdit, 0);
    }

    /**
     * 隐藏评论的编辑框
     */
    private void hideCommentBox() {
        // The keyboard is hidden through the edit text's window token before the panel itself is
        // hidden.
        InputMethodManager imm = (InputMethodManager) commentEdit
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
        commentPanel.setVisibility(View.GONE);
    }

    private void setFooterState(boolean hasMoreData) {
        // Does nothing until getFooterView has created the footer. With more data, the spinner and
        // the loading-more text show; without it, the spinner is hidden and the no-more-data text
        // shows.
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerView.findViewById(R.id.layout_load_more_progress).setVisibility(hasMoreData ? View.VISIBLE : View.GONE);
            ((TextView) footerView.findViewById(R.id.layout_load_more_text)).setText(hasMoreData ? R.string.loading_more : R.string.has_no_more_data);
        }
    }

    /**
     * 重置列表内容到初始状态
     */
    private void resetShareList() {
        // Leaves exactly one empty entity at index 0 and turns the adapter's showHeader flag on,
        // which is the reverse of what loadPage does at the start of each request.
        shareHappinessList.clear();
        ShareHappinessDetailEntity shareHappinessDetailEntity = new ShareHappinessDetailEntity();
        shareHappinessList.add(shareHappinessDetailEntity);
        adapter.setShowHeader(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * 发起评论
     */
    private void sendComment() {
        // Input made only of whitespace counts as empty and only shows a toast. Otherwise the
        // panel and keyboard are hidden before the request is sent.
        String content = commentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(mActivity, "请输入回复内容");
        } else {
//            隐藏评论框
            hideCommentBox();

            if (!TextUtils.isEmpty(content)) {
                // shareId and receiverId must already be set through their setters when the box is
                // opened. The content is also handed to the callback.
                mClient.request(mActivity, "comment/addComment.action",
                        PinweiApi.buildAddCommentRequest(mApplication.getUserId(),
                                mApplication.getPhoneNumber(),
                                shareId,
                                receiverId,
                                content),
                        new AddCommentCallback(this, content));
            }
        }
    }

    /**
     * Each static accessor from here on reads, writes or forwards a single member of the given
     * activity. Every setter except setUserType returns the value it stored.
     */
    public static TextView getGoodsButton(HomePageActivity homePageActivity) {
        return homePageActivity.goodsButtonView;
    }

    public static TextView getVideoButton(HomePageActivity homePageActivity) {
        return homePageActivity.videoButtonView;
    }

    public static String setFocusType(HomePageActivity homePageActivity, String focusType) {
        return homePageActivity.focusType = focusType;
    }

    /**
     * All the numbered getHostActivity variants return the same mActivity, and all the
     * getHostApplication variants return the same mApplication.
     */
    public static Activity getHostActivity(HomePageActivity homePageActivity) {
        return homePageActivity.mActivity;
    }

    /**
     * showLoadingFor and showLoadingOf both call showLoadingView.
     */
    public static void showLoadingFor(HomePageActivity homePageActivity) {
        homePageActivity.showLoadingView();
    }

    public static Activity getHostActivity2(HomePageActivity homePageActivity) {
        return homePageActivity.mActivity;
    }

    public static Activity getHostActivity3(HomePageActivity homePageActivity) {
        return homePageActivity.mActivity;
    }

    public static Activity getHostActivity4(HomePageActivity homePageActivity) {
        return homePageActivity.mActivity;
    }

    public static Activity getHostActivity5(HomePageActivity homePageActivity) {
        return homePageActivity.mActivity;
    }

    public static EditText getCommentEdit(HomePageActivity homePageActivity) {
        return homePageActivity.commentEdit;
    }

    public static Activity getHostActivity6(HomePageActivity homePageActivity) {
        return homePageActivity.mActivity;
    }

    public static int getSelectedIndex(HomePageActivity homePageActivity) {
        return homePageActivity.selectedIndex;
    }

    public static BaseApplication getHostApplication(HomePageActivity homePageActivity) {
        return homePageActivity.mApplication;
    }

    public static String getReceiverId(HomePageActivity homePageActivity) {
        return homePageActivity.receiverId;
    }

    public static String getReplyUserName(HomePageActivity homePageActivity) {
        return homePageActivity.replyUserName;
    }

    public static Activity getHostActivity7(HomePageActivity homePageActivity) {
        return homePageActivity.mActivity;
    }

    public static int setSelectedIndex(HomePageActivity homePageActivity, int selectedIndex) {
        return homePageActivity.selectedIndex = selectedIndex;
    }

    public static ShareAdapter getAdapter(HomePageActivity homePageActivity) {
        return homePageActivity.adapter;
    }

    public static void launchActivity(HomePageActivity homePageActivity, Class klass, Bundle bundle, int requestCode) {
        homePageActivity.startActivity(klass, bundle, requestCode);
    }

    public static void showPromptWithAction(HomePageActivity homePageActivity, Object message, View.OnClickListener onClickListener) {
        homePageActivity.showPromptView(message, onClickListener);
    }

    /**
     * A null or empty hint gives the default 100-character prompt.
     */
    public static void showCommentBoxOf(HomePageActivity homePageActivity, String hint) {
        homePageActivity.showCommentBox(hint);
    }

    public static void setFooterStateOf(HomePageActivity homePageActivity, boolean hasMoreData) {
        homePageActivity.setFooterState(hasMoreData);
    }

    public static Activity getHostActivity8(HomePageActivity homePageActivity) {
        return homePageActivity.mActivity;
    }

    public static String setShareId(HomePageActivity homePageActivity, String shareId) {
        return homePageActivity.shareId = shareId;
    }

    /**
     * A type of 0 (loadReset) reloads from the start, and any other value loads the next page.
     */
    public static void loadPageOf(HomePageActivity homePageActivity, int type) {
        homePageActivity.loadPage(type);
    }

    public static Activity getHostActivity9(HomePageActivity homePageActivity) {
        return homePageActivity.mActivity;
    }

    public static String setReceiverId(HomePageActivity homePageActivity, String receiverId) {
        return homePageActivity.receiverId = receiverId;
    }

    public static Activity getHostActivity10(HomePageActivity homePageActivity) {
        return homePageActivity.mActivity;
    }

    public static String setReplyUserName(HomePageActivity homePageActivity, String replyUserName) {
        return homePageActivity.replyUserName = replyUserName;
    }

    public static BaseApplication getHostApplication2(HomePageActivity homePageActivity) {
        return homePageActivity.mApplication;
    }

    public static BaseApplication getHostApplication3(HomePageActivity homePageActivity) {
        return homePageActivity.mApplication;
    }

    public static Activity getHostActivity11(HomePageActivity homePageActivity) {
        return homePageActivity.mActivity;
    }

    public static Activity getHostActivity12(HomePageActivity homePageActivity) {
        return homePageActivity.mActivity;
    }

    public static BaseApplication getHostApplication4(HomePageActivity homePageActivity) {
        return homePageActivity.mApplication;
    }

    public static BaseApplication getHostApplication5(HomePageActivity homePageActivity) {
        return homePageActivity.mApplication;
    }

    public static void hideCommentBoxOf(HomePageActivity homePageActivity) {
        homePageActivity.hideCommentBox();
    }

    public static void showLoadingOf(HomePageActivity homePageActivity) {
        homePageActivity.showLoadingView();
    }

    public static void dismissLoadingOf(HomePageActivity homePageActivity) {
        homePageActivity.dismissLoadingView();
    }

    public static Activity getHostActivity13(HomePageActivity homePageActivity) {
        return homePageActivity.mActivity;
    }

    public static Activity getHostActivity14(HomePageActivity homePageActivity) {
        return homePageActivity.mActivity;
    }

    public static HttpClient getHttpClient(HomePageActivity homePageActivity) {
        return homePageActivity.mClient;
    }

    public static Activity getHostActivity15(HomePageActivity homePageActivity) {
        return homePageActivity.mActivity;
    }

    public static Activity getHostActivity16(HomePageActivity homePageActivity) {
        return homePageActivity.mActivity;
    }

    public static Activity getHostActivity17(HomePageActivity homePageActivity) {
        return homePageActivity.mActivity;
    }

    public static void resetShareListOf(HomePageActivity homePageActivity) {
        homePageActivity.resetShareList();
    }

    public static BaseApplication getHostApplication6(HomePageActivity homePageActivity) {
        return homePageActivity.mApplication;
    }

    public static BaseApplication getHostApplication7(HomePageActivity homePageActivity) {
        return homePageActivity.mApplication;
    }

    public static HttpClient getHttpClient2(HomePageActivity homePageActivity) {
        return homePageActivity.mClient;
    }

    /**
     * This is the only assignment of personalInfo; the header taps do nothing until it is set.
     */
    public static PersonalHomePageListEntity setPersonalInfo(HomePageActivity homePageActivity, PersonalHomePageListEntity personalInfo) {
        return homePageActivity.personalInfo = personalInfo;
    }

    public static Activity getHostActivity18(HomePageActivity homePageActivity) {
        return homePageActivity.mActivity;
    }

    public static Activity getHostActivity19(HomePageActivity homePageActivity) {
        return homePageActivity.mActivity;
    }

    public static PersonalHomePageListEntity getPersonalInfo(HomePageActivity homePageActivity) {
        return homePageActivity.personalInfo;
    }

    /**
     * initData reads userType only once to pick the title, so a value set after that point does
     * not change the title on its own.
     */
    public static void setUserType(HomePageActivity homePageActivity, String userType) {
        homePageActivity.userType = userType;
    }
}
