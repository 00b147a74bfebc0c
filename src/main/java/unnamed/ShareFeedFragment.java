/*
 * Drives a two-tab share screen whose layout depends on a flag stored under "switchTheme". When
 * that flag (friendMode) is true, it fetches focused and unfocused users and shows them in header
 * slots, a grid and two horizontal lists. When it is false, it pages a share feed into a ListView
 * with inline commenting. switchTab resets state, wires adapters on first use and starts the
 * matching load. Request callbacks write into shareList, focusList and unfocusList and ask the
 * fragment to redraw, and screens opened with request code 15 or 12 trigger a reload in
 * onActivityResult.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lordavo.common.view.HorizontalListView;
import cn.com.lordavo.common.view.MyGridView;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.HomePageActivity;
import cn.com.lordavo.pinweicn.activity.ImagePagerActivity;
import cn.com.lordavo.pinweicn.activity.happyShare.NewMessageListActivity;
import cn.com.lordavo.pinweicn.activity.SearchFriendsActivity;
import cn.com.lordavo.pinweicn.activity.happyShare.ShareHappinessSendActivity;
import cn.com.lordavo.pinweicn.entity.MingrenListFocusEntity;
import cn.com.lordavo.pinweicn.entity.ShareHappinessDetailEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShareFeedFragment extends BaseFragment implements View.OnClickListener, ShareActionListener {
	/**
	 * Row count for load-more requests; pageSizeMore is used for the first page after a reset.
	 */
	final int pageSize = 10;
	final int pageSizeMore = 20;
	private final int tabFriend = 0;
	private final int tabMingren = 1;
	/**
	 * Set by the tab clicks in onClick and read by switchTab to pick colors, panels and
	 * userTypeFilter.
	 */
	private Boolean friendTabSelected = true;
	TipPopup shareAdapter;
	/**
	 * Offset and limit of the latest share request, recomputed by loadShares on every call.
	 */
	int pageOffset = 0;
	int pageLimit = pageSizeMore;
	/**
	 * Cleared on the first load-more request and never set back to true in this class.
	 */
	boolean firstLoad = true;
	/**
	 * Created once by getFooterView; showFooter does nothing until it exists.
	 */
	View footerView = null;

	private Button sendShareButton;
	private TextView themeSwitchButton;
	private TextView titleText;

	SwipeRefreshLayout swipeRefresh; //朋友分享Tab
	private ListView shareListView;
	ShareAdapter shareListAdapter = null;
	List<ShareHappinessDetailEntity> shareList = new ArrayList<ShareHappinessDetailEntity>();

	public LinearLayout commentInputBar;
	EditText commentEdit;
	private TextView commentSendButton;
	/**
	 * Id of the share the next comment is sent to, set by onShareClick or onCommentReply.
	 */
	private String replyToId = "";
	String replyToCommentId = "";
	String replyToUser = "";
	/**
	 * Row in shareList that receives the locally added comment on success; -1 means none, and
	 * AddCommentCallback2 then skips the local append.
	 */
	int replyPosition = -1;

	private LinearLayout loadingBar;
	private LinearLayout errorBar;
	/**
	 * Shows the error bar in one of two modes. With a listener, the text is always load_error and
	 * the enter button runs the listener, so hint is ignored. Without one, a String hint is shown
	 * as is, an Integer is used as a string resource id, and anything else, including null, falls
	 * back to load_fail; the enter button is then hidden.
	 */
	@SuppressLint("InflateParams")
	protected void showErrorBar(Object hint, View.OnClickListener listener) {
		errorBar.setVisibility(View.VISIBLE);
		errorBar.setOnClickListener(null);

		errorBar.findViewById(R.id.common_errorbar_refresh).setVisibility(View.VISIBLE);
		errorBar.findViewById(R.id.common_errorbar_info).setVisibility(View.VISIBLE);
		errorBar.findViewById(R.id.common_errorbar_enter).setVisibility(View.VISIBLE);
		TextView info = (TextView) errorBar.findViewById(R.id.common_errorbar_info);
		if (listener != null) {
			info.setText(R.string.load_error);
			errorBar.findViewById(R.id.common_errorbar_enter).setVisibility(View.VISIBLE);
			errorBar.findViewById(R.id.common_errorbar_enter).setOnClickListener(listener);
		}
		else {
			if (hint != null && hint instanceof String) {
				info.setText(hint.toString());
			}
			else if (hint != null && hint instanceof Integer) {
				// Converting back to int makes setText use the resource-id overload rather than
				// the CharSequence one.
				info.setText(Integer.parseInt(hint.toString()));
			}
			else {
				info.setText(R.string.load_fail);
			}
			errorBar.findViewById(R.id.common_errorbar_enter).setVisibility(View.GONE);
		}
	}
	protected void hideErrorBar() {
		errorBar.setVisibility(View.GONE);
	}
	/**
	 * Also hides the error bar, so this method never leaves both bars showing.
	 */
	@SuppressLint("InflateParams")
	protected void showLoadingBar() {
		loadingBar.setVisibility(View.VISIBLE);
		errorBar.setVisibility(View.GONE);
		loadingBar.setOnClickListener(null);
	}
	protected void hideLoadingBar() {
		loadingBar.setVisibility(View.GONE);
	}

	@Override
	protected void initViews() {

		titleText = (TextView) findView(R.id.main_title_name);
		sendShareButton = (Button) findView(R.id.main_title_send);
		themeSwitchButton = (Button) findView(R.id.main_title_switch);
		// friendMode still holds its initial true here; switchTab later rereads the stored
		// preference and resets this background.
		themeSwitchButton.setBackgroundResource(friendMode ?  R.drawable.theme_mingren_btn : R.drawable.theme_friend_btn);

		tabLayout = (LinearLayout) findView(R.id.main_tab_layout);
		friendTab = (TextView) findView(R.id.main_tab_friend);
		mingrenTab = (TextView) findView(R.id.main_tab_mingren);
		userTabView = findView(R.id.mainShare_user_header);
		focusTabView = findView(R.id.mainShare_focus_header);
		mingrenPanelView = findView(R.id.mainShare_mingren_panel);
		//评论输入
		commentEdit = (EditText) findView(R.id.common_sharehappiness_comment_edit);
		commentInputBar = (LinearLayout) findView(R.id.comment_bar);
		commentSendButton = (TextView) findView(R.id.common_sharehappiness_comment_send);
		//朋友分享
		swipeRefresh = (SwipeRefreshLayout) findView(R.id.swipe_container);
		swipeRefresh.setOnRefreshListener(new FriendListRefreshListener(this));
		swipeRefresh.setColorScheme(R.color.pinwei_color_green,R.color.theme_green,R.color.pinwei_color_orange,R.color.theme_orange);
		shareListView = (ListView) findView(R.id.share_list);
		loadingBar = (LinearLayout) findView(R.id.common_loadingbar);
		errorBar = (LinearLayout) findView(R.id.common_errorbar);
		//名人分享
		mingrenGrid = (MyGridView) findView(R.id.friend_mingren_list);
		focusHorizontalList = (HorizontalListView) mingrenPanelView.findViewById(R.id.friend_focus_user_list);
		unfocusHorizontalList = (HorizontalListView) mingrenPanelView.findViewById(R.id.friend_unfocus_user_list);
		focusSectionTitle = mingrenPanelView.findViewById(R.id.friend_focus_section_title);
		unfocusSectionTitle = mingrenPanelView.findViewById(R.id.friend_unfocus_section_title);
		focusSectionContainer = mingrenPanelView.findViewById(R.id.friend_focus_user_list_container);
		searchButton = (ImageView) mingrenPanelView.findViewById(R.id.friend_mingren_search_btn);
		searchEdit = (EditText) mingrenPanelView.findViewById(R.id.friend_mingren_search_edit);
		searchHintText = (TextView) mingrenPanelView.findViewById(R.id.friend_mingren_search_hint);
	}
	
	@Override
	protected void bindListeners() {

		sendShareButton.setOnClickListener(this);
		themeSwitchButton.setOnClickListener(this);
		friendTab.setOnClickListener(this);
		mingrenTab.setOnClickListener(this);
		//"名人分享"Tab
		mingrenGrid.setOnItemClickListener(new FriendItemClickListener(this));
		mingrenGrid.setOnItemLongClickListener(new FriendItemLongClickListener(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		focusHorizontalList.setOnItemClickListener(new FriendItemClickListener(this));
		unfocusHorizontalList.setOnItemClickListener(new FriendItemClickListener(this));
		searchButton.setOnClickListener(this);
		//"朋友分享"Tab
		commentSendButton.setOnClickListener(this);

	}
	
	@Override
	protected void initData() {
		titleText.setText(R.string.menu_item_share);
		sendShareButton.setText("");
		titleText.setVisibility(View.GONE);
		sendShareButton.setBackgroundResource(R.drawable.btn_share_send);
		sendShareButton.setVisibility(View.VISIBLE);
		themeSwitchButton.setVisibility(View.VISIBLE);
		tabLayout.setVisibility(View.VISIBLE);
		friendTab.setText("好友分享");
		mingrenTab.setText("名家分享");
		shareAdapter = new TipPopup(activity);

		userHeaderView = findView(R.id.mainShare_header_user);
		focusItemView1 = findView(R.id.mainShare_focus_item1);
		focusItemView2 = findView(R.id.mainShare_focus_item2);
		focusItemView3 = findView(R.id.mainShare_focus_item3);
		focusItemView4 = findView(R.id.mainShare_focus_item4);
		focusItemView5 = findView(R.id.mainShare_focus_item5);
		//头像边框
		focusItemView1.findViewById(R.id.common_user_border).setVisibility(View.GONE);
		focusItemView2.findViewById(R.id.common_user_border).setVisibility(View.GONE);
		focusItemView3.findViewById(R.id.common_user_border).setVisibility(View.GONE);
		focusItemView4.findViewById(R.id.common_user_border).setVisibility(View.GONE);
		focusItemView5.findViewById(R.id.common_user_border).setVisibility(View.GONE);

		// switchTab starts the first network load, so every view it touches must already be found
		// by initViews and the lines above.
		switchTab();
	}
	
	/**
	 * Requests one page of shares. refresh 0 restarts from the top with 20 rows, and any other
	 * value appends 10 rows starting at the current list size. Example: with 25 shares shown, a
	 * load-more sends offset 25 and limit 10. ShareListCallback is given the same refresh value.
	 */
	protected void loadShares(final int refresh) {
		if (refresh == 0) {
			pageOffset = 0;
			pageLimit = pageSizeMore;
		} else {
			firstLoad = false;
			pageOffset = shareList.size();
			pageLimit = pageSize;
		}

		String content = PinweiApi.buildQueryShareRequest(
				application.getUserId(),
				application.getPhoneNumber(),
				pageOffset,
				pageLimit, "",userTypeFilter);
		httpClient.request(activity, "share/queryShare.action", content, new ShareListCallback(this,refresh));
	}
	/**"朋友分享"Tab****************************************************************************************************/

	private void showCommentInput(String hint){//评论输入

		// Any earlier draft is cleared each time the bar opens, so text never carries over to a
		// new reply target.
		commentInputBar.setVisibility(View.VISIBLE);
		commentEdit.setText("");
		
		// An empty hint, as onShareClick passes, falls back to the default hint text.
		if (TextUtils.isEmpty(hint)) {
			commentEdit.setHint("最多可输入100个字");
		} else {
			commentEdit.setHint(hint);
		}
		
		// The field is made focusable and focused before showSoftInput, so the keyboard opens for
		// this field.
		commentEdit.setFocusable(true);
		commentEdit.setFocusableInTouchMode(true);
		commentEdit.requestFocus();
		
		InputMethodManager inputManager = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(commentEdit, 0);
	}
	/**
	 * Sends the trimmed text to replyToId, with replyToCommentId marking a reply; it is empty for
	 * a top-level comment. Blank or whitespace-only text shows a toast and leaves the bar open.
	 */
	private void sendComment(){

		String text = commentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			ToastUtil.show(activity, "请输入回复内容");
		} else {	//评论
			// The bar closes before the request, so the input is gone even if the server rejects
			// the comment; the callback clears the field text only on success.
			hideCommentInput();

			String content = "";
			if (!TextUtils.isEmpty(text)) {
				content = PinweiApi.buildAddCommentRequest(
						application.getUserId(),
						application.getPhoneNumber(), this.replyToId,
						replyToCommentId, text);
				// The callback receives the text here but reads replyPosition from this fragment
				// only when the response arrives.
				httpClient.request(activity, "comment/addComment.action", content,new AddCommentCallback2(this, text));
			}
		}
	}
	private void hideCommentInput() {//评论输入

		InputMethodManager inputManager = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the root view's window token rather than the edit field's.
		inputManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
		commentInputBar.setVisibility(View.GONE);
	}
	/**
	 * Inflates the footer once and hides it on every call; it stays hidden until showFooter runs.
	 */
	private View getFooterView() {
		if (footerView == null) {
			footerView = View.inflate(activity, R.layout.footer_friend, null);
		}
		footerView.setVisibility(View.GONE);
		return footerView;
	}
	/**
	 * hasMore true shows the spinner with load_begining; false hides the spinner and shows
	 * load_complete.
	 */
	void showFooter(boolean hasMore) {
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
			footerView.findViewById(R.id.common_loadmore_progress).setVisibility(
					hasMore ? View.VISIBLE : View.GONE);
			TextView textView = (TextView) footerView.findViewById(R.id.common_loadmore_text);
			textView.setText(hasMore ? R.string.load_begining : R.string.load_complete);
		}
	}

	/**"名人分享"Tab****************************************************************************************************/

	String userTypeFilter = "";

	/**
	 * Fetches focused and unfocused users for the current userTypeFilter, which is empty on the
	 * first tab and "06" on the second. Also serves as the error bar's retry action and as the
	 * reload after opened screens return.
	 */
	final void loadFocusInfo() {
		String content = PinweiApi.buildQueryFocusInfoRequest(
				application.getUserId(), userTypeFilter, "");
		httpClient.request(activity, "user/queryFocusInfo.action", content, new FocusListCallback(this));
	}

	/**
	 * Cached copy of the "switchTheme" preference, refreshed by each switchTab; true selects the
	 * focus-user layout and false the share feed.
	 */
	boolean friendMode = true;
	/**
	 * Rebuilds the screen for the current tab and theme and starts a fresh load. The preference is
	 * reread first; then the comment bar is closed and shareList emptied before new data arrives.
	 * Adapters are created only on first use, so later calls reuse the same list objects that the
	 * callbacks fill.
	 */
	private void switchTab() {
		friendTab.setBackgroundResource(friendTabSelected ? R.drawable.btn_shape_tab2
				: R.drawable.btn_shape_tab1);
		friendTab.setTextColor(getResources().getColor(
				friendTabSelected ? R.color.tab_text_selected
						: R.color.tab_text_normal));
		mingrenTab.setBackgroundResource(!friendTabSelected ? R.drawable.btn_shape_tab4
				: R.drawable.btn_shape_tab3);
		mingrenTab.setTextColor(getResources().getColor(
				friendTabSelected ? R.color.tab_text_normal
						: R.color.tab_text_selected));

		// Reread on every call, so the theme click handler only has to flip the stored value.
		friendMode = PrefsHelper.getInstance(activity).getBoolean("switchTheme", true);
		userTabView.setVisibility(friendMode ? View.GONE : View.VISIBLE);
		focusTabView.setVisibility(friendMode ? View.VISIBLE : View.GONE);
		mingrenPanelView.setVisibility(View.GONE);
		themeSwitchButton.setBackgroundResource(friendMode ? R.drawable.theme_mingren_btn
				: R.drawable.theme_friend_btn);
		if(friendMode){
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		}
		hideCommentInput();
		// Emptied on every switch, even in the focus layout, so a later return to the feed starts
		// again from page zero.
		shareList.clear();
		if (shareListAdapter != null) {
			shareListAdapter.notifyDataSetChanged();
		}
		// These settings override the ones just above. focusTabView shows only on the first tab in
		// the focus layout, and mingrenPanelView only on the second tab in the focus layout.
		if (friendTabSelected) {
			userTypeFilter = "";
			userTabView.setVisibility(friendMode ? View.GONE : View.VISIBLE);
			focusTabView.setVisibility(friendMode ? View.VISIBLE : View.GONE);
			mingrenPanelView.setVisibility(View.GONE);
		} else {
			userTabView.setVisibility(friendMode ? View.GONE : View.VISIBLE);
			focusTabView.setVisibility(View.GONE);
			mingrenPanelView.setVisibility(friendMode ? View.VISIBLE : View.GONE);
			// This value is sent with focus, share and add-focus requests and makes the callbacks
			// skip rebinding the header slots.
			userTypeFilter = "06";
			searchHintText.setText("所有名家");
		}
		if(friendMode){
			if(mingrenAdapter == null){
				// mingrenAdapter and unfocusAdapter are both given unfocusList, and focusAdapter
				// gets focusList. Callbacks mutate these same objects and then notify, so the
				// fields must not be reassigned to new lists.
				mingrenAdapter = new FocusUserAdapter(activity, unfocusList);
				mingrenAdapter.setLayoutMode(1);
				mingrenGrid.setAdapter(mingrenAdapter);
			}
			if(unfocusAdapter == null){
				unfocusAdapter = new FocusUserAdapter(activity, unfocusList);
				unfocusAdapter.setClickListener(new FocusTagClickListener(this));
				unfocusHorizontalList.setAdapter(unfocusAdapter);
			}
			if(focusAdapter == null){
				focusAdapter = new FocusUserAdapter(activity, focusList);
				focusAdapter.setLayoutMode(1);
				focusHorizontalList.setAdapter(focusAdapter);
			}

			loadFocusInfo();
		}else{
			// The feed adapter, scroll listener and footer are attached only once, with
			// addFooterView called before setAdapter.
			if (shareListAdapter == null) {
				shareListAdapter = new ShareAdapter(activity, shareList, true);
				shareListView.setOnScrollListener(new FriendListScrollListener(this));
				shareListView.addFooterView(getFooterView());
				shareListView.setFooterDividersEnabled(false);
				shareListAdapter.setListener(this);
				shareListView.setAdapter(shareListAdapter);
			}
			// Always a full reload with refresh 0, because shareList was just cleared.
			loadShares(0);
		}
	}


	protected TextView friendTab;
	protected TextView mingrenTab;
	protected LinearLayout tabLayout;
	private View userTabView;
	private View focusTabView;
	private View mingrenPanelView;
	private View userHeaderView;//"朋友分享"Tab用户分组
	private View focusItemView1;
	private View focusItemView2;
	private View focusItemView3;
	private View focusItemView4;
	private View focusItemView5;
	private MyGridView mingrenGrid;
	private HorizontalListView focusHorizontalList;
	private HorizontalListView unfocusHorizontalList;
	private View focusSectionTitle;
	private View unfocusSectionTitle;
	private View focusSectionContainer;
	//名人搜索
	private ImageView searchButton;
	private EditText searchEdit;
	private TextView searchHintText;

	/**
	 * Shows the focused section only when focusList has entries and the unfocused title only when
	 * unfocusList has entries, then redraws both horizontal lists. Needs focusAdapter and
	 * unfocusAdapter, which switchTab creates only in the focus layout.
	 */
	final void refreshFocusViews() {

		focusSectionTitle.setVisibility(focusList.size() > 0 ? View.VISIBLE : View.GONE);
		focusSectionContainer.setVisibility(focusList.size() > 0 ? View.VISIBLE : View.GONE);
		unfocusSectionTitle.setVisibility(unfocusList.size() > 0 ? View.VISIBLE : View.GONE);
		focusAdapter.notifyDataSetChanged();
		unfocusAdapter.notifyDataSetChanged();
	}

	private FocusUserAdapter mingrenAdapter = null;//"名人分享"Tab
	private FocusUserAdapter focusAdapter = null;
	private FocusUserAdapter unfocusAdapter = null;
	/**
	 * Shared with the callbacks, which clear, fill and move entries between these two lists.
	 */
	List<MingrenListFocusEntity> focusList = new ArrayList<MingrenListFocusEntity>();
	List<MingrenListFocusEntity> unfocusList = new ArrayList<MingrenListFocusEntity>();

	/**
	 * Redraws the first-tab header: the current user's slot plus five fixed slots filled from the
	 * first five entries of focusList. Entries from index 5 on get no slot. Example: with two
	 * focused users, slots 1 and 2 show them and slots 3 to 5 keep the add icon.
	 */
	final void bindFocusViews() {

		//用户分组
		bindUserHeader(userHeaderView);
		// Every slot is reset to the empty state first, so slots left from a longer earlier list
		// are cleared.
		bindFocusItem(focusItemView1, (MingrenListFocusEntity) null);
		bindFocusItem(focusItemView2, (MingrenListFocusEntity) null);
		bindFocusItem(focusItemView3, (MingrenListFocusEntity) null);
		bindFocusItem(focusItemView4, (MingrenListFocusEntity) null);
		bindFocusItem(focusItemView5, (MingrenListFocusEntity) null);

		if (focusList != null && focusList.size() > 0) {
			for (int index = 0; index < focusList.size(); index++) {
				MingrenListFocusEntity entity = focusList.get(index);
				switch (index) {
				case 0:
					bindFocusItem(focusItemView1, entity);
					break;
				case 1:
					bindFocusItem(focusItemView2, entity);
					break;
				case 2:
					bindFocusItem(focusItemView3, entity);
					break;
				case 3:
					bindFocusItem(focusItemView4, entity);
					break;
				case 4:
					bindFocusItem(focusItemView5, entity);
					break;
				default:
					break;
				}
			}
		}
		//名人分组
		mingrenAdapter.notifyDataSetChanged();

		// Moves focus onto the first common_user_head found under focusTabView once the slots are
		// bound.
		View head = focusTabView.findViewById(R.id.common_user_head);//选中ImageView
		head.setFocusable(true);
		head.setFocusableInTouchMode(true);
		head.requestFocus();
	}
	//名人分组方法
	void addFocus(final MingrenListFocusEntity entity) {
		// Sends the chosen user's id with the current userTypeFilter. On success AddFocusCallback2
		// moves this same entity object between the two lists.
		String content = PinweiApi.buildAddFocusInfoRequest(
				application.getUserId(),
				application.getPhoneNumber(), entity.getFocusUserId(),
				userTypeFilter);
		httpClient.request(activity, "user/addFocusInfo.action", content, new AddFocusCallback2(this,
				entity));
	}
	/**
	 * Hides the keyboard, then opens the search screen with the typed keyword and current
	 * userTypeFilter. Request code 15 makes onActivityResult reload when that screen returns. An
	 * empty keyword only shows a toast and leaves the field as is.
	 */
	final void searchFriends() {//隐藏键盘


		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);


		String keyword = searchEdit.getText().toString();
		if (TextUtils.isEmpty(keyword)) {
			ToastUtil.show(activity, "请输入关键字");
		} else {
			Bundle params = new Bundle();
			params.putString("userType", userTypeFilter);
			params.putString("focusUserName", keyword);
			startActivityForResult(SearchFriendsActivity.class, params,
					15);
			searchEdit.setText("");
		}
	}
	//名人分组方法
	void toggleClose(final boolean focused,
							 final MingrenListFocusEntity entity) {
		// The add request is built first and replaced by the delete request when the entity is
		// already focused. The focused flag is passed on so FocusToggleCallback knows which way to
		// move the entity.
		String url = "friend/addClose.action";
		String content = PinweiApi.buildAddCloseRequest(
				application.getUserId(),
				application.getPhoneNumber(), entity.getFocusUserId());
		if (focused) {
			url = "friend/delClose.action";
			content = PinweiApi.buildDelCloseRequest(
					application.getUserId(),
					application.getPhoneNumber(), entity.getFocusUserId());
		}
		// The callback's second argument receives focused, not the result of the request.
		httpClient.request(activity, url, content, new FocusToggleCallback(this, focused, entity));
	}

	/**用户分组方法**********************************************************************************/

	private void bindUserHeader(View userHeadView) {
		// Only userHeaderView is bound; any other view passed in is left unchanged.
		if (userHeadView == userHeaderView) {
			ImageView head = (ImageView) userHeadView.findViewById(R.id.common_user_head);
			TextView name = (TextView) userHeadView.findViewById(R.id.common_user_name);
			ImageView arrow = (ImageView) userHeadView.findViewById(R.id.common_user_arrow);
			TextView info = (TextView) userHeadView.findViewById(R.id.common_user_info);

			head.setOnClickListener(new FriendViewClickListener(this));
			head.setOnLongClickListener(new RemoveFriendLongClickListener(this));
			if (!TextUtils.isEmpty(application.getUserPic())) {
				ImageLoader.getInstance().displayImage(
						BaseApplication.picBaseUrl
								+ application.getUserPic(), head,
						ImageDisplayOptions.avatarOptions());
			} else {
				head.setImageResource(R.drawable.ic_user_head);
			}
			name.setText(application.getUserName());
			// The badge count is capped for display: 42 shows "42", 150 shows "99+", and 0 or less
			// hides the badge. The arrow is hidden in both branches.
			if (BaseApplication.commentCount > 0) {
				if (BaseApplication.commentCount > 99) {
					info.setText("99+");
				} else {
					info.setText(String.valueOf(BaseApplication.commentCount));
				}

				arrow.setVisibility(View.GONE);
				info.setVisibility(View.VISIBLE);
				info.setPadding(10, 0, 10, 0);
			} else {
				arrow.setVisibility(View.GONE);
				info.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Binds one header slot. A non-null entity gets its avatar or a default head, its name and
	 * click handlers, and is stored as the view tag; the arrow shows only when shareType is "1". A
	 * null entity turns the slot into an add placeholder with no handlers or tag.
	 */
	private void bindFocusItem(View userView, MingrenListFocusEntity entity) {
		ImageView head = (ImageView) userView.findViewById(R.id.common_user_head);
		TextView name = (TextView) userView.findViewById(R.id.common_user_name);
		ImageView arrow = (ImageView) userView.findViewById(R.id.common_user_arrow);
		arrow.setVisibility(View.GONE);
		if (entity != null) {
			head.setOnClickListener(new FriendViewClickListener(this));
			head.setOnLongClickListener(new RemoveFriendLongClickListener(this));
			head.setTag(entity);
			if (!TextUtils.isEmpty(entity.getFocusUserPic())) {
				ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + entity.getFocusUserPic(), head, ImageDisplayOptions.avatarOptions());
			} else {
				head.setImageResource(R.drawable.ic_user_head);
			}
			name.setText(entity.getFocusUserName());
			if ("1".equals(entity.getShareType())) {
				arrow.setVisibility(View.VISIBLE);
			} else {
				arrow.setVisibility(View.GONE);
			}
		} else {
			head.setOnClickListener(null);
			head.setOnLongClickListener(null);
			head.setTag(null);
			head.setImageResource(R.drawable.ic_user_add);
			name.setText("");
		}
	}

	/** Override监听器**********************************************************************************************************/

	@Override
	public void onHeaderClick() {
		// A tap on the list header only dismisses the comment input.
		hideCommentInput();
	}
	@Override
	public void onNewMessageClick() {

		// Request code 15 makes onActivityResult reload the current data when this screen closes.
		startActivityForResult(NewMessageListActivity.class, null,15);
	}
	@Override
	public void onUserClick(String type, String userId) {

		Bundle params = new Bundle();
		params.putString("queryUserId", userId);
		params.putString("queryType", type);
		startActivityForResult(HomePageActivity.class, params,15);
	}

	/**
	 * Starts a top-level comment on the share at position. replyToCommentId is cleared so
	 * AddCommentCallback2 sets no reply-to user.
	 */
	@Override//"朋友分享"Tab评论部分
	public void onShareClick(int position, String queryId) {

		showCommentInput("");
		//更改发送者Id用于查询
		replyToId = queryId;
		this.replyPosition = position;
		replyToCommentId = "";
	}
	@Override//"朋友分享"Tab评论部分
	public void onCommentsClick(String shareId, int position) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("确定删除？");
		builder.setTitle("删除分享 ");
		builder.setPositiveButton("确定", new DeleteShareClickListener(this, shareId, position));
		builder.setNegativeButton("取消", new ShareDialogCancelListener(this));
		builder.create().show();
	}

	@Override//"朋友分享"Tab评论部分
	public void onCommentReply(int shareListPosition, String shareId,
							   String commentId, String commentUser) {
		// A reply to a comment whose author name equals the current user's name is ignored.
		if (!application.getUserName().equals(commentUser)) {
			showCommentInput("回复:" + commentUser);
			replyToId = shareId;
			replyToCommentId = commentId;
			replyPosition = shareListPosition;
			replyToUser = commentUser;
		}
	}
	@Override//"朋友分享"Tab评论部分
	public void onCommentDelete(final String shareId, String commentUser, int position, String commentId) {
		// The delete dialog appears only when commentUser equals the current user id; otherwise
		// the tap does nothing.
		if (commentUser.equals(application.getUserId())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("确定删除？");
			builder.setTitle("删除评论 ");
			builder.setPositiveButton("确定", new DeleteCommentClickListener2(this, shareId, commentId, position));
			builder.setNegativeButton("取消", new CommentDialogCancelListener(this));
			builder.create().show();
		}
	}
	@Override//"朋友分享"Tab评论部分
	public void onPictureClick(int position, ArrayList<String> urlList) {

		// A null or empty url list opens nothing; position becomes the starting image index.
		if (urlList != null && urlList.size() > 0) {
			Intent intent = new Intent(activity, ImagePagerActivity.class);
			intent.putStringArrayListExtra("image_urls", urlList);
			intent.putExtra("image_index", position);
			startActivity(intent);
		}
	}
	@Override//"朋友分享"Tab评论部分
	public void onUserTypeClick(View view, String type) {
		// Only "05", "06" and "07" show a label toast; other values do nothing.
		if (type.equals("05")) {
			ToastUtil.show(activity, "此标识为名人");
		} else if (type.equals("06")) {
			ToastUtil.show(activity, "此标识为专家");
		} else if (type.equals("07")) {
			ToastUtil.show(activity, "此标识为达人");
		}
	}

	/** OnClickListener监听器**********************************************************************************************************/

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.main_title_send:

			Intent intent = new Intent(activity, ShareHappinessSendActivity.class);
			startActivityForResult(intent, 12);
			break;
		case R.id.main_title_switch:

			// Stores the inverted flag, and switchTab rereads it, so the preference rather than
			// this field decides the layout.
			PrefsHelper.getInstance(activity).putBoolean("switchTheme",!friendMode);
			switchTab();
			break;
		case R.id.main_tab_friend:

			friendTabSelected = true;
			switchTab();
			break;
		case R.id.main_tab_mingren:

			friendTabSelected = false;
			switchTab();
			break;
		case R.id.friend_mingren_search_btn://名人搜索

			searchFriends();
			break;
		case R.id.common_sharehappiness_comment_send://"朋友分享"Tab评论部分

			// sendComment runs only when ClickGuard.isFastDoubleClick() returns false.
			if (!ClickGuard.isFastDoubleClick()) {
				sendComment();
			}
			break;
		default:
			break;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The inflated layout is kept and reused when the view is created again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.tab_friend, container, false);
		}
		
		// A reused rootView may still be attached to an earlier container, and Android lets a view
		// have only one parent, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 15 comes from the search, home-page and message screens, and 12 from the send
		// screen. Either one reloads the data for the current layout, except that in the focus
		// layout a send returning data opens HomePageActivity, whose return reloads through code
		// 15.
		if (requestCode == 15) {
			if (friendMode) {
				loadFocusInfo();
			} else {
				loadShares(0);
			}
		} else if (requestCode == 12) {
			if (friendMode) {
				if (data != null) {
					startActivityForResult(HomePageActivity.class, null,15);
				} else {
					loadFocusInfo();
				}
			} else {
				loadShares(0);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * In the focus layout this refetches from the server; in the feed it only redraws the rows
	 * already in shareList.
	 */
	public void refreshList() {
		if (friendMode) {
			loadFocusInfo();
		} else {
			shareListAdapter.notifyDataSetChanged();
		}
	}
}
