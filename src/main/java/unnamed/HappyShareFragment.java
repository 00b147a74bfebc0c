/*
 * Drives a social sharing screen that shows either a grid of followed users or a paged feed of
 * shared posts, chosen by a saved day/night preference and a close-friend versus all-users tab.
 * switchTheme is the hub: it reads the preference, shows one of three layouts, sets userType,
 * creates the adapters once, and starts either loadFocusList or loadShares. Server replies update
 * the shared lists focusList, unfocusList and shareItems in place, and the adapters bound to those
 * same list objects are then told to redraw. Comment, delete and profile actions arrive through
 * the ShareActionListener callbacks. Screens opened with request codes 15 and 12 trigger a reload
 * in onActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lordavo.common.view.MyGridView;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.ImagePagerActivity;
import cn.com.lordavo.pinweicn.activity.SearchFriendsActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.activity.happyShare.MainPageActivity;
import cn.com.lordavo.pinweicn.activity.happyShare.NewMessageListActivity;
import cn.com.lordavo.pinweicn.activity.happyShare.ShareHappinessSendActivity;
import cn.com.lordavo.pinweicn.entity.AddCommentRspEntity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.CommentByShareIdEntity;
import cn.com.lordavo.pinweicn.entity.MingrenListEntity;
import cn.com.lordavo.pinweicn.entity.MingrenListFocusEntity;
import cn.com.lordavo.pinweicn.entity.ShareHappinessDetailEntity;
import cn.com.lordavo.pinweicn.entity.ShareHappinessListEntity;
import cn.com.lordavo.pinweicn.entity.ShareHappynessCommentDetailEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the shared list state for both display modes and acts as the click handler for the header
 * and comment bar, as well as the action listener for each share row.
 */
public class HappyShareFragment extends BaseFragment implements View.OnClickListener,
        ShareHappinessAdapter2.ShareActionListener {
    // 布局控件
    // 标题栏
    private TextView titleView;
    private ImageView backButton;
    private ImageView sendButton;
    private ImageView themeToggle;

    // 布局
    private View themeListLayout;
    private View themeGridLayout;
    private View themeRecyclerLayout;

    // 列表类
    private ListView shareList;
    private SwipeRefreshLayout refreshLayout;
    public LinearLayout commentBar;
    private EditText commentInput;
    private TextView commentSendView;

    // 列表模式
    private View selfCardView;
    private View focusCardOne;
    private View focusCardTwo;
    private View focusCardThree;
    private View focusCardFour;
    private View focusCardFive;

    // 平铺模式
    private MyGridView focusGrid;

    // 平铺带搜索模式
    private RecyclerView focusRecycler;
    private RecyclerView unfocusRecycler;
    private View focusSection;
    private View unfocusEmptyHint;
    private View unfocusHeader;
    private ImageView searchButton;
    private EditText searchEdit;
    private TextView titleText;

    /**
     * True selects the close-friend tab (userType empty), false selects the all-users tab
     * (userType "06"); switchTheme reads it each time it runs.
     */
    private Boolean isFriendTab = true;
    /**
     * One reusable popup whose single text action is relabelled and rewired before every show, by
     * both the avatar long-press and the grid long-press.
     */
    private PopupHelper actionPopup;

    // 列表属性
    final int nextPageSize = 10;
    /**
     * The first request asks for 20 items and each later page for 10, so the offsets go 0, then
     * 20, then 30 and so on, as long as every page comes back full.
     */
    final int firstPageSize = 20;
    int pageOffset = 0;
    /**
     * pageOffset and pageLimit are overwritten at the start of every loadShares call, so their
     * values between calls carry no meaning.
     */
    int pageLimit = firstPageSize;
    private final int loadModeFirst = 0;
    private final int loadModeMore = 1;
    /**
     * Cleared when a load-more request starts and set again in hideProgress, so a second scroll to
     * the bottom cannot start a parallel page request.
     */
    boolean canLoadMore = true;
    /**
     * Created on first use by getFooterView in the feed mode only; the feed callbacks use it
     * without a null check.
     */
    private View footerView = null;
    private ShareHappinessAdapter2 shareAdapter = null;
    /**
     * Backing list for shareAdapter; it is cleared and refilled in place and never reassigned, so
     * the adapter always sees the current contents.
     */
    List<ShareHappinessDetailEntity> shareItems = new ArrayList<ShareHappinessDetailEntity>();
    /**
     * The comment target (commentShareId, commentParentId, replyToUser, replyPosition) is stored
     * by onCommentOptions or onCommentReply and read later by submitComment; an empty
     * commentParentId marks a top-level comment.
     */
    private String commentShareId = "";
    private String commentParentId = "";
    private String replyToUser = "";
    /**
     * -1 means no row has been chosen, so a successful comment is not added to any row's local
     * list.
     */
    private int replyPosition = -1;

    /**
     * 平铺列表模式数据
     */
    private FocusUserAdapter focusGridAdapter = null;

    /**
     * Sent with the focus, follow and share queries; empty for the close-friend tab, "06" for the
     * all-users tab.
     */
    private String userType = "";
    private FocusUserRecyclerAdapter focusAdapter = null;
    private FocusUserRecyclerAdapter unfocusAdapter = null;
    /**
     * Mirrors the "switchTheme" preference (default true); true shows the user grid and focus
     * lists, false shows the share feed.
     */
    boolean isDayTheme = true;

    /**
     * Fills the card for the current user from application-level data; any other view passed in is
     * ignored.
     */
    private void bindSelfCard(View view) {
        if (view == selfCardView) {
            ImageView imageView = (ImageView) view.findViewById(R.id.focusUserPic);
            TextView nameText = (TextView) view.findViewById(R.id.focusUserName);
            ImageView newIconView = (ImageView) view.findViewById(R.id.newIconPic);
            TextView bargeText = (TextView) view.findViewById(R.id.newIconNum);

            // No tag is set on this avatar, so the click listener opens the user's own page and
            // the long-press listener does nothing.
            imageView.setOnClickListener(new FocusAvatarClickListener());
            imageView.setOnLongClickListener(new RemoveFocusLongClickListener());

            if (!TextUtils.isEmpty(application.getUserPic())) {
                ImageLoader.getInstance().displayImage(
                        BaseApplication.picBaseUrl + application.getUserPic(), imageView,
                        ImageDisplayOptions.pictureOptions());
            } else {
                imageView.setImageResource(R.drawable.user_unknown);
            }
            nameText.setText(application.getUserName());

            // Badge text is capped: a count of 150 shows "99+", a count of 5 shows "5", and a
            // count of zero or less hides the badge.
            if (BaseApplication.commentCount > 0) {
                if (BaseApplication.commentCount > 99) {
                    bargeText.setText("99+");
                } else {
                    bargeText.setText(String.valueOf(BaseApplication.commentCount));
                }
                newIconView.setVisibility(View.GONE);
                bargeText.setVisibility(View.VISIBLE);
                bargeText.setPadding(10, 0, 10, 0);
            } else {
                newIconView.setVisibility(View.GONE);
                bargeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds one close-friend card; a null entity resets the card to an empty placeholder with no
     * listeners or tag, so a card left over from an earlier list does not keep acting on a removed
     * user.
     */
    private void bindFocusCard(View view, MingrenListFocusEntity entity) {
        ImageView imageView = (ImageView) view.findViewById(R.id.focusUserPic);
        TextView nameText = (TextView) view.findViewById(R.id.focusUserName);
        ImageView newIconView = (ImageView) view.findViewById(R.id.newIconPic);

        newIconView.setVisibility(View.GONE);
        if (entity != null) {
            imageView.setOnClickListener(new FocusAvatarClickListener());
            imageView.setOnLongClickListener(new RemoveFocusLongClickListener());

            // The entity stored as the tag is what the click and long-press listeners read back to
            // find the user.
            imageView.setTag(entity);
            if (!TextUtils.isEmpty(entity.getFocusUserPic())) {
                ImageLoader.getInstance().displayImage(
                        BaseApplication.picBaseUrl + entity.getFocusUserPic(), imageView,
                        ImageDisplayOptions.pictureOptions());
            } else {
                imageView.setImageResource(R.drawable.user_unknown);
            }
            nameText.setText(entity.getFocusUserName());

            // The new-content marker appears only when the entity's share type is the string "1".
            if ("1".equals(entity.getShareType())) {
                newIconView.setVisibility(View.VISIBLE);
            } else {
                newIconView.setVisibility(View.GONE);
            }
        } else {
            imageView.setOnClickListener(null);
            imageView.setOnLongClickListener(null);
            imageView.setTag(null);
            imageView.setImageResource(R.drawable.user_unknown);
            nameText.setText("");
        }
    }

    /**
     * Follows a user from the unfocused list; on the matching response code the entity moves to
     * the front of focusList and the recycler views redraw, otherwise the server's description is
     * shown.
     */
    private void addFocus(final MingrenListFocusEntity entity) {
        String address = "user/addFocusInfo.action";
        String data = RequestFactory2.buildAddFocusInfoRequest(application.getUserId(), application.getPhoneNumber(),
                entity.getFocusUserId(), userType);
        httpClient.request(activity, address, data,
                new SessionResponseHandler() {

                    @Override
                    public void handleBody(String result) {
                        BaseResponse response = RequestFactory2
                                .parseBaseResponse(result);
                        if ("00000000".equals(response.getRespCode())) {
                            // Inserting at index 0 makes the new follow appear first in the
                            // horizontal focus recycler.
                            focusList.add(0, entity);
                            unfocusList.remove(entity);
                            refreshFocusViews();

                            ToastUtil.show(activity, "关注成功");
                            return;
                        }

                        ToastUtil.show(activity, response.getRespDesc());
                    }

                });
    }

    /**
     * 设置列表底部视图加载进度提示
     *
     * @param show
     */
    private void setFooterLoading(boolean show) {
        // With show true, the progress bar and the loading text appear; with false, the plain
        // label and the "load_any_more" text appear. This lets the same footer show either a page
        // in progress or the end of the data.
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerView.findViewById(R.id.loadmore_labelview).setVisibility(!show ? View.VISIBLE : View.GONE);
            footerView.findViewById(R.id.loadmore_progressBar).setVisibility(!show ? View.GONE : View.VISIBLE);
            ((TextView) footerView.findViewById(R.id.loadmore_textview)).setText(!show ? R.string.load_any_more : R.string.loading);
        }
    }

    /**
     * With isAdd true, calls the delClose endpoint and moves the entity from focusList to
     * unfocusList; with false, calls addClose and moves it the other way. The toast shows the
     * server description whether or not the call succeeded.
     */
    private void toggleCloseFriend(final boolean isAdd, final MingrenListFocusEntity entity) {
        String address = "friend/addClose.action";
        String data = RequestFactory2.buildAddCloseRequest(application.getUserId(), application.getPhoneNumber(), entity.getFocusUserId());
        if (isAdd) {
            address = "friend/delClose.action";
            data = RequestFactory2.buildDelCloseRequest(application.getUserId(), application.getPhoneNumber(), entity.getFocusUserId());
        }
        httpClient.request(activity, address, data, new SessionResponseHandler() {

            @Override
            public void handleBody(String result) {
                BaseResponse response = RequestFactory2.parseBaseResponse(result);
                if ("00000000".equals(response.getRespCode())) {
                    if (isAdd) {
                        focusList.remove(entity);
                        unfocusList.add(entity);
                    } else {
                        focusList.add(entity);
                        unfocusList.remove(entity);
                    }

                    // The five close-friend cards exist only on the close-friend tab, so they are
                    // rebound only when userType is empty.
                    if ("".equals(userType)) {
                        bindFocusCards();
                    }
                }

                ToastUtil.show(activity, response.getRespDesc());
            }
        });
    }

    /**
     * Opens the comment bar with an empty field and brings up the keyboard; the hint falls back to
     * the 100-character notice when no reply name is given.
     */
    private void showCommentInput(String commentName) {
        // ADJUST_RESIZE shrinks the window above the keyboard so the comment bar stays visible
        // while typing.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        commentBar.setVisibility(View.VISIBLE);
        commentInput.setText("");
        if (TextUtils.isEmpty(commentName)) {
            commentInput.setHint("最多可输入100个字");
        } else {
            commentInput.setHint(commentName);
        }

        // The field must be focusable and hold focus before showSoftInput, or the input method
        // will not attach to it.
        commentInput.setFocusable(true);
        commentInput.setFocusableInTouchMode(true);
        commentInput.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) commentInput
                .getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(commentInput, 0);
    }

    /**
     * Both lists are filled from loadFocusList and edited in place by addFocus and
     * toggleCloseFriend; the grid and recycler adapters keep references to these exact objects.
     */
    private List<MingrenListFocusEntity> focusList = new ArrayList<MingrenListFocusEntity>();
    private List<MingrenListFocusEntity> unfocusList = new ArrayList<MingrenListFocusEntity>();

    /**
     * Reloads followed and unfollowed users for the current userType, then redraws either the five
     * cards (close-friend tab) or the recycler sections (all-users tab).
     */
    private void loadFocusList() {
        String address = "user/queryFocusInfo.action";
        String data = RequestFactory2.buildFocusInfoRequest(application.getUserId(), userType, "");
        httpClient.request(activity, address, data,
                new SessionResponseHandler() {
                    @Override
                    public void handleBody(String result) {
                        // The lists are cleared before the response code is checked, so a failed
                        // reply leaves both lists empty while the old views still hold stale rows
                        // until their next redraw.
                        unfocusList.clear();
                        focusList.clear();
                        MingrenListEntity entity = RequestFactory2
                                .parseMingrenList(result);

                        if ("00000000".equals(entity.getRespCode())) {
                            focusList.addAll(entity.getFocusList());
                            unfocusList.addAll(entity.getUnFocusList());
                            if ("".equals(userType)) {
                                bindFocusCards();
                            } else {
                                refreshFocusViews();
                            }
                        } else {
                            ToastUtil.showLong(activity, entity.getRespDesc());
                        }
                    }

                    @Override
                    public void showProgress() {
                        showLoading();
                    }

                    @Override
                    public void showMessage(String code, String message) {
                        // On a transport error the page shows an error state whose retry reruns
                        // this same query.
                        showError(message, new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                loadFocusList();
                            }
                        });
                        super.showMessage(code, message);
                    }

                    @Override
                    public void hideProgress() {
                        hideLoading();
                    }
                });
    }

    /**
     * Needs focusAdapter and unfocusAdapter, which are created in the day branch of switchTheme.
     * The followed section keeps its space when empty (INVISIBLE), the unfollowed header collapses
     * (GONE), and the empty hint appears only when no unfollowed users remain.
     */
    private void refreshFocusViews() {
        focusSection.setVisibility(focusList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        unfocusHeader.setVisibility(unfocusList.size() > 0 ? View.VISIBLE : View.GONE);
        unfocusEmptyHint.setVisibility(unfocusList.size() > 0 ? View.INVISIBLE : View.VISIBLE);
        focusAdapter.notifyDataSetChanged();
        unfocusAdapter.notifyDataSetChanged();
    }

    /**
     * 自己和最多五位密友的头像卡片
     */
    private void bindFocusCards() {
        // All five cards are reset first, so when the list shrinks, for example from 3 to 1, cards
        // two and three go back to placeholders.
        bindSelfCard(selfCardView);
        bindFocusCard(focusCardOne, null);
        bindFocusCard(focusCardTwo, null);
        bindFocusCard(focusCardThree, null);
        bindFocusCard(focusCardFour, null);
        bindFocusCard(focusCardFive, null);
        if (focusList != null && focusList.size() > 0) {
            // Only indexes 0 to 4 are bound: a list of 7 fills all five cards and the default case
            // drops the last two.
            for (int i = 0; i < focusList.size(); i++) {
                MingrenListFocusEntity entity = focusList.get(i);
                switch (i) {
                    case 0:
                        bindFocusCard(focusCardOne, entity);
                        break;
                    case 1:
                        bindFocusCard(focusCardTwo, entity);
                        break;
                    case 2:
                        bindFocusCard(focusCardThree, entity);
                        break;
                    case 3:
                        bindFocusCard(focusCardFour, entity);
                        break;
                    case 4:
                        bindFocusCard(focusCardFive, entity);
                        break;
                    default:
                        break;
                }
            }
        }
        // The grid adapter shows unfocusList, which is edited by the same requests, so it is
        // refreshed here as well.
        focusGridAdapter.notifyDataSetChanged();
        // findViewById returns the first matching avatar inside the grid layout, and that view is
        // given focus.
        View view = themeGridLayout.findViewById(R.id.focusUserPic);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * Used as the retry action of the full-page error, which appears only when the feed is empty
     * after a failed first load.
     */
    class RetryClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            showLoading();
            loadShares(0);
        }

    }

    // 刷新
    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        /**
         * Pull-to-refresh always reloads from offset 0, replacing the whole feed.
         */
        @Override
        public void onRefresh() {
            loadShares(0);
        }

    }

    class LoadMoreScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // A page request is made only when scrolling stops, no refresh is running, the last
            // visible position is the final row (the footer is counted in getCount), and no other
            // page request is pending.
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    if (!refreshLayout.isRefreshing()) {
                        int count = view.getCount();
                        if (view.getLastVisiblePosition() == (count - 1)) {
                            if (canLoadMore) {
                                loadShares(1);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Connects the header, tab, search and comment-send controls to this fragment's onClick, and
     * the grid to its click and long-press listeners.
     */
    @Override
    protected void bindListeners() {
        sendButton.setOnClickListener(this);
        themeToggle.setOnClickListener(this);
        focusGrid.setOnItemClickListener(new FocusItemClickListener());
        focusGrid.setOnItemLongClickListener(new FocusItemLongClickListener());

        searchEdit.setOnEditorActionListener(new SearchEditorActionListener());
        searchButton.setOnClickListener(this);
        findView(R.id.closefriend).setOnClickListener(this);
        findView(R.id.allfriend).setOnClickListener(this);

        commentSendView.setOnClickListener(this);

        // Hiding the keyboard also hides the comment bar, so dismissing the keyboard ends the
        // comment entry.
        KeyboardHeightWatcher.attach(getActivity(), new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
            }

            @Override
            public void onKeyboardHidden(int height) {
                if (commentBar.getVisibility() == View.VISIBLE) {
                    commentBar.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Mode 0 starts over at offset 0 with a limit of 20; any other mode appends from the current
     * size. For example, with 20 items loaded the request asks for offset 20, limit 10.
     */
    protected void loadShares(final int mode) {
        if (mode == loadModeFirst) {
            pageOffset = 0;
            pageLimit = firstPageSize;
        } else {
            canLoadMore = false;
            pageOffset = shareItems.size();
            pageLimit = nextPageSize;
        }

        String address = "share/queryShare.action";
        String data = RequestFactory2.buildQueryShareRequest(application.getUserId(),
                application.getPhoneNumber(), pageOffset, pageLimit, "", userType);

        httpClient.request(activity, address, data,
                new SessionResponseHandler() {

                    @Override
                    public void handleBody(String result) {
                        showContent();

                        // A first-page reply empties the feed before the new rows are parsed, so
                        // on an error response the feed is left empty.
                        if (mode == 0) {
                            shareItems.clear();
                            if (shareAdapter != null) {
                                shareAdapter.notifyDataSetChanged();
                            }

                            // Each time the flag is set, the broadcast is sent at most once,
                            // because the flag is cleared before sending.
                            if (BaseApplication.needRefreshBar) {
                                BaseApplication.needRefreshBar = false;
                                Intent intent = new Intent();
                                intent.setAction("cn.com.lordavo.pinweicn.refreshBarBroadCast");
                                activity.sendBroadcast(intent);
                            }
                        }

                        ShareHappinessListEntity entity = RequestFactory2
                                .parseShareHappinessList(result);

                        if ("00000000".equals(entity.getRespCode()) && entity.getList() != null) {

                            if (entity.getList() != null
                                    && entity.getList().size() > 0) {
                                // New rows are appended; a first-page load has already cleared the
                                // list above, so this acts as a replacement in that case.
                                shareItems.addAll(entity.getList());
                                shareAdapter.notifyDataSetChanged();
                            } else {
                                //暂无更多列表数据
                                if (mode == loadModeMore) {
                                    setFooterLoading(false);
                                }
                            }

                            // The empty state is shown after an empty first page, or whenever the
                            // feed has no rows after this reply.
                            if (shareItems.size() < 1) {
                                showEmpty("无幸福分享", null);
                            }
                        } else {
                            footerView.setVisibility(View.GONE);
                            ToastUtil.show(activity, entity.getRespDesc());
                        }
                    }

                    @Override
                    public void showProgress() {
                        // On a first-page load the full-page spinner appears only when the feed is
                        // empty, so a pull-to-refresh over existing rows keeps the rows visible.
                        if (mode == 0) {
                            footerView.setVisibility(View.GONE);
                            if (shareItems.size() < 1) {
                                showLoading();
                            }
                        } else {
                            //获取更多列表数据 loading
                            setFooterLoading(true);
                        }
                    }

                    @Override
                    public void showMessage(String code, String message) {
                        footerView.setVisibility(View.GONE);
                        // The error page replaces the feed only when a first load fails with
                        // nothing to show; otherwise the base handler reports the message alone.
                        if (mode == 0 && shareItems.size() < 1) {
                            showError(message, new RetryClickListener());
                        }
                        super.showMessage(code, message);
                    }

                    @Override
                    public void hideProgress() {
                        // Runs at the end of every request, so the load-more guard is released
                        // whatever the outcome.
                        canLoadMore = true;

                        if (mode == 0) {
                            refreshLayout.setRefreshing(false);
                            hideLoading();
                        }
                    }
                });
    }

    /**
     * Looks up the header, content layouts, comment bar and list views; the two recyclers get
     * horizontal linear layouts so followed and unfollowed users scroll sideways.
     */
    @Override
    protected void initViews() {
        // 头
        titleView = (TextView) findView(R.id.headTitle);
        themeToggle = (ImageView) findView(R.id.theme_toggle_ic);
        sendButton = (ImageView) findView(R.id.headBtnSetting);

        backButton = (ImageView) findView(R.id.headBtnBack);
        themeToggle.setImageResource(isDayTheme ? R.drawable.theme_style_day
                : R.drawable.theme_style_night);

        // 内容区
        themeListLayout = findView(R.id.theme_list_layout);
        themeGridLayout = findView(R.id.theme_grid_layout);
        themeRecyclerLayout = findView(R.id.theme_recycler_layout);

        // 评论内容输入区域
        commentInput = (EditText) findView(R.id.commentInput);
        commentBar = (LinearLayout) findView(R.id.commentBar);
        commentSendView = (TextView) findView(R.id.commentSendView);

        // 分享列表
        refreshLayout = (SwipeRefreshLayout) findView(R.id.layoutListScrollView);
        refreshLayout.setOnRefreshListener(new RefreshListener());
        refreshLayout.setColorSchemeResources(R.color.aaa, R.color.bbb, R.color.ccc, R.color.ddd);

        shareList = (ListView) findView(R.id.listViewShare);

        // 列表文件
        focusGrid = (MyGridView) findView(R.id.gridViewFocus);

        // These views live inside the recycler layout, so they are looked up from that layout
        // rather than from the root.
        focusRecycler = (RecyclerView) themeRecyclerLayout
                .findViewById(R.id.recyclerFocus);
        unfocusRecycler = (RecyclerView) themeRecyclerLayout
                .findViewById(R.id.noGridViewFocus);
        focusSection = themeRecyclerLayout.findViewById(R.id.focusSection);
        unfocusEmptyHint = themeRecyclerLayout.findViewById(R.id.unfocusEmptyHint);
        unfocusHeader = themeRecyclerLayout.findViewById(R.id.unfocusSection);
        searchButton = (ImageView) themeRecyclerLayout.findViewById(R.id.headSearchButton);
        searchEdit = (EditText) themeRecyclerLayout.findViewById(R.id.headSearchField);
        titleText = (TextView) themeRecyclerLayout.findViewById(R.id.headTitleRecyler);

        LinearLayoutManager focusLayoutManager = new LinearLayoutManager(activity);
        focusLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        focusRecycler.setLayoutManager(focusLayoutManager);

        LinearLayoutManager unfocusLayoutManager = new LinearLayoutManager(activity);
        unfocusLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        unfocusRecycler.setLayoutManager(unfocusLayoutManager);
    }

    /**
     * Sets up the header for this screen and finds the six cards. switchTheme is called last
     * because it needs the views from initViews and the cards found here.
     */
    @Override
    protected void initData() {
        titleView.setText("幸福分享");
        titleView.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
        themeToggle.setVisibility(View.VISIBLE);
        actionPopup = new PopupHelper(activity);

        selfCardView = findView(R.id.iconSelf);
        focusCardOne = findView(R.id.wrapFocus1);
        focusCardTwo = findView(R.id.wrapFocus2);
        focusCardThree = findView(R.id.wrapFocus3);
        focusCardFour = findView(R.id.wrapFocus4);
        focusCardFive = findView(R.id.wrapFocus5);

        // The left tab is hidden on all five friend cards and stays visible only on the self card.
        focusCardOne.findViewById(R.id.leftTab).setVisibility(View.GONE);
        focusCardTwo.findViewById(R.id.leftTab).setVisibility(View.GONE);
        focusCardThree.findViewById(R.id.leftTab).setVisibility(View.GONE);
        focusCardFour.findViewById(R.id.leftTab).setVisibility(View.GONE);
        focusCardFive.findViewById(R.id.leftTab).setVisibility(View.GONE);
        switchTheme();
    }

    /**
     * In the grid mode this requeries the server; in the feed mode it only redraws the current
     * rows without a request.
     */
    public void refreshList() {
        if (isDayTheme) {
            loadFocusList();
        } else {
            shareAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 用户信息点击查看
     */
    class FocusAvatarClickListener implements OnClickListener {

        /**
         * The self card has no tag, so a click on it opens the profile screen with no bundle;
         * tagged cards pass the user id and the current userType. Request code 15 makes
         * onActivityResult reload when the user returns.
         */
        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                MingrenListFocusEntity focusNameEntity = (MingrenListFocusEntity) v
                        .getTag();
                Bundle bundle = new Bundle();
                bundle.putString("queryUserId",
                        focusNameEntity.getFocusUserId());
                bundle.putString("queryType", userType);
                startActivityForResult(MainPageActivity.class, bundle, 15);
            } else {
                startActivityForResult(MainPageActivity.class, null,
                        15);
            }
        }

    }

    /**
     * 关注用户快速移除
     */
    class RemoveFocusLongClickListener implements View.OnLongClickListener {
        /**
         * An untagged avatar (the self card or an empty placeholder) shows no popup, but the
         * long-press is still consumed by returning true.
         */
        @Override
        public boolean onLongClick(View v) {
            final Object tag = v.getTag();
            if (tag != null) {
                actionPopup.getTextView().setText("移出密友");
                actionPopup.getTextView().setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (tag != null) {
                                    // Passing true sends the delClose request and moves the user
                                    // back to unfocusList.
                                    toggleCloseFriend(true, (MingrenListFocusEntity) (tag));
                                } else {
                                    ToastUtil.show(activity, "\ud83d\ude04你删除不了我\ud83d\ude09");
                                }
                                actionPopup.dismiss();
                            }
                        });

                actionPopup.showAt(v);
            }

            return true;
        }

    }

    /**
     * 平铺列表单击(查看用户详情)
     */
    class FocusItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * The grid's items come from unfocusList, so the position is resolved through the adapter
         * rather than read from focusList.
         */
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view,
                                int position, long id) {
            MingrenListFocusEntity tmpEntity = (MingrenListFocusEntity) adapterView
                    .getItemAtPosition(position);
            Bundle bundle = new Bundle();
            bundle.putString("queryUserId", tmpEntity.getFocusUserId());
            bundle.putString("queryType", userType);
            startActivityForResult(MainPageActivity.class, bundle, 15);
        }

    }

    /**
     * 平铺列表长按(设为密友)
     */
    class FocusItemLongClickListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view,
                                       int position, long id) {
            // The entity is captured when the long-press happens, so the popup action works on
            // that user even if the grid redraws before it is tapped.
            final MingrenListFocusEntity tmpEntity = (MingrenListFocusEntity) adapterView
                    .getItemAtPosition(position);

            actionPopup.getTextView().setText("设为密友");
            actionPopup.getTextView().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The limit of five matches the five cards: with focusList.size() at
                            // 5, the request is refused with a toast instead of being sent.
                            if (focusList.size() < 5) {
                                toggleCloseFriend(false, tmpEntity);
                            } else {
                                ToastUtil.show(activity, "您最多设置5位密友");
                            }
                            actionPopup.dismiss();
                        }
                    });

            // The popup is anchored to the avatar inside the row rather than to the whole grid
            // cell.
            actionPopup.showAt(view.findViewById(R.id.focusUserPic));
            return true;
        }
    }

    /**
     * Attached to the add control of the unfollowed recycler; the instanceof check ignores any tag
     * that is not a user entity.
     */
    class FocusAvatarAddClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            if (view.getTag() != null && view.getTag() instanceof MingrenListFocusEntity) {
                addFocus((MingrenListFocusEntity) view.getTag());
            }
        }
    }

    /**
     * Applies the saved theme and current tab: picks the layout, sets userType, clears the feed,
     * creates the needed adapters on the first visit only, then starts the matching request.
     */
    private void switchTheme() {
        // The preference is read again on every call, so onClick must write the new value before
        // calling this method.
        isDayTheme = PrefsHelper.getInstance(activity).getBoolean(
                "switchTheme", true);

        themeListLayout.setVisibility(isDayTheme ? View.GONE : View.VISIBLE);
        themeGridLayout.setVisibility(isDayTheme ? View.VISIBLE : View.GONE);
        themeRecyclerLayout.setVisibility(View.GONE);
        themeToggle.setImageResource(isDayTheme ? R.drawable.theme_style_day
                : R.drawable.theme_style_night);
        if (isDayTheme) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }

        // The comment bar and keyboard are closed on every mode or tab switch, because the stored
        // comment target refers to rows that are about to be cleared.
        hideCommentInput();

        // The feed is emptied before the new query so rows from the other tab do not show during
        // loading.
        shareItems.clear();
        if (shareAdapter != null) {
            shareAdapter.notifyDataSetChanged();
        }
        if (isFriendTab) {
            userType = "";
            themeListLayout.setVisibility(isDayTheme ? View.GONE
                    : View.VISIBLE);
            themeGridLayout.setVisibility(isDayTheme ? View.VISIBLE
                    : View.GONE);
            themeRecyclerLayout.setVisibility(View.GONE);
        } else {
            themeListLayout.setVisibility(isDayTheme ? View.GONE
                    : View.VISIBLE);
            themeGridLayout.setVisibility(View.GONE);
            themeRecyclerLayout.setVisibility(isDayTheme ? View.VISIBLE : View.GONE);

            // The all-users tab shows the recycler layout in day mode and sends "06" as userType
            // in every query.
            userType = "06";

            titleText.setText("所有" + "名家");
        }

        if (isDayTheme) {
            // Each adapter is created only once and bound to the same list objects, so later
            // in-place edits to those lists show after notifyDataSetChanged without rebinding.
            if (focusGridAdapter == null) {
                focusGridAdapter = new FocusUserAdapter(
                        activity, unfocusList);
                focusGridAdapter.setLayoutMode(1);
                focusGrid.setAdapter(focusGridAdapter);
            }

            if (unfocusAdapter == null) {
                unfocusAdapter = new FocusUserRecyclerAdapter(activity, unfocusList);
                unfocusAdapter.setClickListener(new FocusAvatarAddClickListener());
                unfocusAdapter.setOnItemClickListener(new FocusUserRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position is resolved against unfocusList at click time, which
                        // matches the list this adapter displays.
                        MingrenListFocusEntity tmpEntity = unfocusList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("queryUserId", tmpEntity.getFocusUserId());
                        bundle.putString("queryType", userType);
                        startActivityForResult(MainPageActivity.class, bundle, 15);
                    }
                });
                unfocusRecycler.setAdapter(unfocusAdapter);
            }

            if (focusAdapter == null) {
                focusAdapter = new FocusUserRecyclerAdapter(activity, focusList);
                focusAdapter.setLayoutMode(1);
                focusAdapter.setOnItemClickListener(new FocusUserRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        MingrenListFocusEntity tmpEntity = focusList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("queryUserId", tmpEntity.getFocusUserId());
                        bundle.putString("queryType", userType);
                        startActivityForResult(MainPageActivity.class, bundle, 15);
                    }
                });
                focusRecycler.setAdapter(focusAdapter);
            }

            loadFocusList();
        } else {
            if (shareAdapter == null) {
                // 图片平铺显示个数计算
                int imageWidth = (screenWidth - 40 * 3) / 3;
                shareAdapter = new ShareHappinessAdapter2(
                        activity,
                        shareItems,
                        true,
                        imageWidth);
                shareList.setOnScrollListener(new LoadMoreScrollListener());
                // The footer is added before setAdapter, and getFooterView returns it hidden until
                // a page load shows it.
                shareList.addFooterView(getFooterView());
                shareList.setFooterDividersEnabled(false);
                shareAdapter.setListener(this);
                shareList.setAdapter(shareAdapter);
            }
            loadShares(loadModeFirst);
        }
    }

    /**
     * Inflates the footer once and reuses it; each call leaves it hidden.
     */
    private View getFooterView() {
        if (footerView == null) {
            LayoutInflater inflate = LayoutInflater.from(activity);
            footerView = inflate.inflate(R.layout.view_loadmore, null);
        }
        footerView.setVisibility(View.GONE);
        return footerView;
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        // Trimmed text is used, so input made only of spaces counts as empty and is refused.
        final String comment = commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.show(activity, "请输入回复内容");
        } else {
            // The bar closes before the request is sent; the typed text is kept in the final local
            // comment for the success handler.
            hideCommentInput();
            if (!TextUtils.isEmpty(comment)) {
                String address = "comment/addComment.action";
                String data = RequestFactory2.buildAddCommentRequest(application.getUserId(),
                        application.getPhoneNumber(), commentShareId, commentParentId, comment);
                httpClient.request(activity, address, data,
                        new SessionResponseHandler() {

                            @Override
                            public void handleBody(String result) {
                                AddCommentRspEntity entity = RequestFactory2.parseAddCommentResponse(result);

                                if ("00000000".equals(entity.getRespCode())) {
                                    commentInput.setText("");
                                    ToastUtil
                                            .show(activity, "评论成功");

                                    // On success the new comment is added to the chosen row
                                    // locally, with the id from the reply, the current user's name
                                    // and a yyyyMMddHHmmss timestamp, so the row updates without a
                                    // reload.
                                    if (replyPosition != -1) {
                                        ShareHappynessCommentDetailEntity shce = new ShareHappynessCommentDetailEntity();
                                        shce.setCommentText(comment);
                                        shce.setCommentId(entity
                                                .getCommentId());
                                        shce.setCommentUser(application.getUserName());
                                        shce.setCommentDate(new SimpleDateFormat(
                                                "yyyyMMddHHmmss")
                                                .format(new Date(System
                                                        .currentTimeMillis())));
                                        // A reply target is recorded only for replies; a top-level
                                        // comment has an empty parent id and no target user.
                                        if (!TextUtils
                                                .isEmpty(commentParentId)) {
                                            shce.setCommentToUser(replyToUser);
                                        }

                                        // A row that has never had comments gets a new list before
                                        // the append.
                                        if (shareItems
                                                .get(replyPosition)
                                                .getCommentsList() == null) {
                                            shareItems
                                                    .get(replyPosition)
                                                    .setCommentsList(
                                                            new ArrayList<ShareHappynessCommentDetailEntity>());
                                        }
                                        shareItems.get(replyPosition)
                                                .getCommentsList()
                                                .add(shce);
                                        shareAdapter.notifyDataSetChanged();
                                    }

                                } else {
                                    ToastUtil
                                            .show(activity,
                                                    entity.getRespDesc());
                                }
                            }
                        });
            }
        }
    }

    /**
     * Hides the keyboard, then opens the search screen with the keyword and current userType; an
     * empty keyword only shows a toast. The field is cleared after launching so returning starts
     * with a blank search.
     */
    private void performSearch() {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        String name = searchEdit.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.showLong(activity, "请输入关键字");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("userType", userType);
            bundle.putString("focusUserName", name);
            startActivityForResult(SearchFriendsActivity.class, bundle, 15);
            searchEdit.setText("");
        }
    }

    class SearchEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // Both paths return false, so the editor's default handling of the action still runs
            // after a search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch();

                return false;
            }

            return false;
        }
    }

    /**
     * The keyboard is hidden using the root view's window token, so it closes whichever field in
     * this window holds focus.
     */
    private void hideCommentInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) commentInput
                .getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        commentBar.setVisibility(View.GONE);
    }

    /**
     * Starts a top-level comment on a share; clearing commentParentId stops submitComment from
     * adding a reply target.
     */
    @Override
    public void onCommentOptions(int position, String shareId) {
        showCommentInput("");
        commentShareId = shareId;
        replyPosition = position;
        commentParentId = "";
    }

    /**
     * Starts a reply to a comment; a reply whose target name equals the current user's name is
     * ignored, so no input opens.
     */
    @Override
    public void onCommentReply(int position, String shareId, String commentParentId,
                               String replyToUser) {
        if (!application.getUserName().equals(replyToUser)) {
            showCommentInput("回复:" + replyToUser);
            this.commentShareId = shareId;
            this.commentParentId = commentParentId;
            this.replyPosition = position;
            this.replyToUser = replyToUser;
        }
    }

    /**
     * Opens the image pager at the tapped index; an empty or null path list does nothing.
     */
    @Override
    public void onPicClick(int position, ArrayList<String> imagesPath) {
        if (imagesPath != null && imagesPath.size() > 0) {
            Intent intent = new Intent(activity, ImagePagerActivity.class);
            intent.putStringArrayListExtra("image_urls",
                    imagesPath);
            intent.putExtra("image_index", position);
            startActivity(intent);
        }
    }

    /**
     * Shows a short label for each of the three type codes; any other code shows nothing.
     */
    @Override
    public void onUserTypeClick(View v, String queryType) {
        if (queryType.equals("05")) {
            ToastUtil.show(activity, "此标识为名人");
        } else if (queryType.equals("06")) {
            ToastUtil.show(activity, "此标识为专家");
        } else if (queryType.equals("07")) {
            ToastUtil.show(activity, "此标识为达人");
        }
    }

    @Override
    public void onLinkClick(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        startActivityForResult(WebActivity.class, bundle, 10);
    }

    /**
     * Asks for confirmation before deleting; on success the row at the position captured when the
     * dialog opened is removed locally.
     */
    @Override
    public void onSharePositionClick(final String shareId, final int position) {
        final AlertDialog.Builder builderDelete = new AlertDialog.Builder(activity);
        builderDelete.setMessage("确定删除？");
        builderDelete.setTitle("删除分享 ");
        builderDelete.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String address = "share/delShare.action";
                String data = RequestFactory2.buildDelShareRequest(
                        application.getUserId(), application.getPhoneNumber(), shareId);
                httpClient.request(activity, address, data,
                        new SessionResponseHandler() {

                            @Override
                            public void handleBody(String result) {
                                BaseResponse entity = RequestFactory2
                                        .parseBaseResponse(result);
                                if ("00000000".equals(entity
                                        .getRespCode())) {
                                    shareItems.remove(position);
                                    shareAdapter.notifyDataSetChanged();
                                    ToastUtil
                                            .show(activity,
                                                    "删除分享成功");
                                } else {
                                    ToastUtil
                                            .show(activity,
                                                    entity.getRespDesc());
                                }
                            }
                        });
            }
        });
        builderDelete.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builderDelete.create().show();
    }

    @Override
    public void onUserProfileClick(String queryType, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("queryUserId", userId);
        bundle.putString("queryType", queryType);
        startActivityForResult(MainPageActivity.class, bundle, 15);
    }

    /**
     * Only the author of a comment, matched by user id, gets the delete dialog; for other comments
     * the tap does nothing.
     */
    @Override
    public void onCommentDelete(final String shareId, String commentUserId,
                                final int position, final String commentId) {
        if (commentUserId.equals(application.getUserId())) {
            final AlertDialog.Builder builderDelete = new AlertDialog.Builder(
                    activity);
            builderDelete.setMessage("确定删除？");
            builderDelete.setTitle("删除评论 ");
            builderDelete.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String address = "comment/delComment.action";
                    String data = RequestFactory2.buildDelCommentRequest(
                            application.getUserId(), application.getPhoneNumber(),
                            shareId, commentId);
                    httpClient.request(activity, address, data,
                            new SessionResponseHandler() {

                                @Override
                                public void handleBody(String result) {
                                    CommentByShareIdEntity entity = RequestFactory2
                                            .parseCommentByShareId(result);
                                    // On success the row's comments are replaced by the list
                                    // returned in the reply rather than removing one entry
                                    // locally.
                                    if ("00000000".equals(entity
                                            .getRespCode())) {
                                        shareItems
                                                .get(position)
                                                .setCommentsList(
                                                        entity.getCommentsList());
                                        shareAdapter
                                                .notifyDataSetChanged();
                                    } else {
                                        ToastUtil
                                                .show(activity,
                                                        entity.getRespDesc());
                                    }

                                }
                            });
                }
            });
            builderDelete.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builderDelete.create().show();
        }
    }

    @Override
    public void onHeaderClick() {
        hideCommentInput();
    }

    @Override
    public void onNewMessageClick() {
        // The unread count is reset before the message list opens; request code 15 reloads the
        // current mode on return.
        BaseApplication.getInstance().setCommentCount(0);
        startActivityForResult(NewMessageListActivity.class, null, 15);
    }

    /**
     * Code 15 reloads whichever mode is showing. Code 12 comes back from the send screen: with
     * result data it opens the profile screen (which itself returns with 15), without data it
     * reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 15) {
            if (isDayTheme) {
                loadFocusList();
            } else {
                loadShares(loadModeFirst);
            }
        } else if (requestCode == 12) {
            if (isDayTheme) {
                if (data != null) {
                    startActivityForResult(MainPageActivity.class, null, 15);
                } else {
                    loadFocusList();
                }
            } else {
                if (data != null) {
                    startActivityForResult(MainPageActivity.class, null, 15);
                } else {
                    loadShares(loadModeFirst);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.closefriend) {
            isFriendTab = true;
            switchTheme();
        } else if (id == R.id.allfriend) {
            isFriendTab = false;
            switchTheme();
        } else if (id == R.id.commentSendView) {
            // The send action is ignored when repeated too quickly, so a double tap does not post
            // the same comment twice.
            if (!ClickGuard.isFastDoubleClick()) {
                submitComment();
            }
        } else if (id == R.id.theme_toggle_ic) {
            // The inverted value is saved first because switchTheme reads the mode back from the
            // preference.
            PrefsHelper.getInstance(activity).putValue(
                    "switchTheme",
                    Boolean.valueOf(!isDayTheme));
            switchTheme();
        } else if (id == R.id.headBtnSetting) {
            Intent intent = new Intent(activity, ShareHappinessSendActivity.class);
            // Request code 12 makes onActivityResult react to the result of posting a new share.
            startActivityForResult(intent, 12);
        } else if (id == R.id.headSearchButton) {
            performSearch();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated once and kept across view recreation, so state held in the
        // views and adapters survives.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_share_happynesses,
                    container, false);
        }
        // A view can have only one parent, so the reused root is detached from its old container
        // before it is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
