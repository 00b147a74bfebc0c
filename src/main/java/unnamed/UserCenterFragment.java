/*
 * Personal-center screen with entries for profile, messages, settings, wallet, orders, contacts,
 * collections, addresses, invitations, shared posts and password. Every entry except settings
 * needs a login. A logged-out tap opens the login screen with a request code for that entry, and
 * when login returns data, onActivityResult uses the code to open the screen that was first
 * tapped. onResume redraws the name, avatar and icons from application state. When
 * BaseApplication.isOnline is set, it also calls loadUserInfo, which fetches the user record,
 * copies its fields into application and BaseApplication state, and clears the flag.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.common.view.RoundImageView;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.InviteFriendsActivity;
import cn.com.lordavo.pinweicn.activity.Pc_MoreActivity;
import cn.com.lordavo.pinweicn.activity.happyShare.MainPageActivity;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.activity.mycollection.MyCollectActivity;
import cn.com.lordavo.pinweicn.activity.news.HomePageMessageDetailActivity;
import cn.com.lordavo.pinweicn.activity.personAddress.Pc_MyAddressListActivity;
import cn.com.lordavo.pinweicn.activity.personContacts.Pc_MyLinkMansActivity;
import cn.com.lordavo.pinweicn.activity.personMessage.Pc_PersionalInfoActivity;
import cn.com.lordavo.pinweicn.activity.personOrder.Pc_MyOrderActivity;
import cn.com.lordavo.pinweicn.activity.personPassword.PasswordManagementActivity;
import cn.com.lordavo.pinweicn.activity.MyWalletActivity;
import cn.com.lordavo.pinweicn.entity.FindUserInfoRspEntity;

import java.util.Date;

/**
 * 个人中心
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {

	private ImageView messageIcon;
	private ImageView settingsIcon;
	private RoundImageView avatar;
	private TextView nameText;
	private FrameLayout happyShareLayout;
	private ImageView levelIcon;
	private FrameLayout walletLayout;
	private FrameLayout orderLayout;
	private FrameLayout contactsLayout;
	private ImageView badgeIcon;
	private FrameLayout collectionLayout;
	private LinearLayout addressLayout;
	private LinearLayout inviteLayout;
	private FrameLayout passwordLayout;

	/**
	 * Codes 401 to 409 record which entry sent the user to login, and each maps to one destination
	 * in onActivityResult. They must stay distinct from 10, 11, 13 and 17.
	 */
	private int REQUEST_MESSAGE = 401;
	private int REQUEST_WALLET = 402;
	private int REQUEST_COLLECTION = 403;
	private int REQUEST_CONTACTS = 404;
	private int REQUEST_INVITE = 405;
	private int REQUEST_HAPPY_SHARE = 406;
	private int REQUEST_ADDRESS = 407;
	private int REQUEST_ORDER = 408;
	private int REQUEST_PASSWORD = 409;

	private ImageView headerBgIcon;
	private ImageView settingsBgIcon;
	private ImageView noticeIcon;

	/**
	 * Together with 11 (login from the avatar or name), these codes route a returned result to
	 * initData.
	 */
	private final int requestReloadFirst = 13;
	private final int requestReloadSecond = 17;

	@Override
	protected void initViews() {
		messageIcon = findView(R.id.icon_message);
		settingsIcon = findView(R.id.icon_settings);
		headerBgIcon = findView(R.id.header_bg);
		settingsBgIcon = findView(R.id.settings_bg);
		avatar = findView(R.id.avatar_image);
		nameText = findView(R.id.text_name);
		happyShareLayout = findView(R.id.happy_share_layout);
		levelIcon = findView(R.id.icon_level);
		walletLayout = findView(R.id.wallet_layout);
		orderLayout = findView(R.id.order_layout);
		contactsLayout = findView(R.id.contacts_layout);
		badgeIcon = findView(R.id.icon_badge);
		collectionLayout = findView(R.id.collection_layout);
		addressLayout = findView(R.id.address_layout);
		inviteLayout = findView(R.id.invite_layout);
		passwordLayout = findView(R.id.password_layout);

		noticeIcon = findView(R.id.icon_notice);
	}

	@Override
	protected void bindListeners() {
		avatar.setOnClickListener(this);
		nameText.setOnClickListener(this);
		happyShareLayout.setOnClickListener(this);
		walletLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		contactsLayout.setOnClickListener(this);
		collectionLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		messageIcon.setOnClickListener(this);
		settingsIcon.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}


	protected void loadUserInfo() {

		// Without a stored time, this defaults to three days before now, formatted by FormatUtil.
		String messageTime = PrefsHelper.getInstance(activity).getString(
				"get_message_time",
				FormatUtil.formatDate(FormatUtil.addDays(new Date(), -3)));

		// Sends the user id, phone number and last message time. handleBody works on the response
		// body, while showMessage covers errors reported by the handler; both failure paths offer
		// the same retry dialog.
		httpClient.request(activity, "user/findUserInfo.action",
				UserApi.buildFindUserInfoRequest(application.getUserId(),
						application.getPhoneNumber(), messageTime),
				new SessionResponseHandler() {

					@Override
					public void handleBody(String body) {
						FindUserInfoRspEntity entity = UserApi.parseFindUserInfo(body);
						// Only the code "00000000" counts as success. Any other code shows
						// respDesc with a retry button.
						if ("00000000".equals(entity.getRespCode())) {

							//添加分享朋友圈文字
							PrefsHelper.getInstance(activity).putValue("publicShareText", entity.getPublicShareText());

							// An empty or non-numeric giftNum leaves 0. For example, "3" sets
							// unreadCount to 3, while "x" prints a stack trace and sets 0.
							int giftDialogFlag = 0;
							if (!TextUtils.isEmpty(entity.getGiftNum())) {
								try {
									giftDialogFlag = Integer.parseInt(entity.getGiftNum());
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
							BaseApplication.unreadCount = giftDialogFlag;

							// The comment count is parsed the same way, falling back to 0.
							int commentData = 0;
							if (!TextUtils.isEmpty(entity.getCommentsNum())) {
								try {
									commentData = Integer.parseInt(entity.getCommentsNum());
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
							BaseApplication.commentCount = commentData;

							// Each field is copied as received into BaseApplication or application
							// state, under names that differ from the entity getters. Code reading
							// BaseApplication relies on this mapping.
							BaseApplication.deviceToken = entity.getPicName();
							application.setShareContent(entity.getIsQusetion());
							application.setPayPassword(entity.getIsPayPwd());
							// 保存头像地址
							application.setUserPic(entity.getUserPic());
							// 保存生日
							application.setBirthday(entity.getBirthday());
							BaseApplication.setSessionId(entity.getMsgFlag());
							BaseApplication.setDeviceId(entity.getAccountFlag());
							BaseApplication.setIsWaitFriend(entity.getIsWaitFriend());
							BaseApplication.cachedToken = entity.getGreetCardId();
							BaseApplication.cachedSecret = entity.getMsg();
							BaseApplication.cachedSignature = entity.getOrderId();
							BaseApplication.cachedRefreshToken = entity.getFlag();
							// Only the exact string "1" sets isFirstLaunch; null or any other
							// value clears it.
							if ("1".equals(entity.getShareType())) {
								BaseApplication.isFirstLaunch = true;
							} else {
								BaseApplication.isFirstLaunch = false;
							}

							// Clearing the flag stops onResume from fetching again until other
							// code sets it.
							BaseApplication.isOnline = false;
							// The notice icon follows the session id just stored: it is visible
							// only for "1". The badge icon follows the badge flag the same way.
							if (BaseApplication.getSessionId().equals("1")) {
								noticeIcon.setVisibility(View.VISIBLE);
							}else {
								noticeIcon.setVisibility(View.GONE);
							}

							if (BaseApplication.getBadgeFlag().equals("1")) {
								badgeIcon.setVisibility(View.VISIBLE);
							}else {
								badgeIcon.setVisibility(View.GONE);
							}

						} else {
							DialogUtil.showDialog(activity,
									entity.getRespDesc(), "重新加载", new RetryListener());
						}
					}

					@Override
					public void showMessage(String title, String msg) {
						DialogUtil.showDialog(activity,
								msg, "重新加载", new RetryListener());
					}

					@Override
					public void showProgress() {

					}
				});
	}

	/**
	 * Dialog button handler. It dismisses the dialog and calls loadUserInfo again, so each failed
	 * attempt shows a fresh dialog.
	 */
	class RetryListener implements DialogInterface.OnClickListener {

		private RetryListener() {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
			loadUserInfo();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A result without a data intent goes to super unchanged. A result with data but code 10
		// matches no branch below and is dropped.
		if (intent != null) {
			// Code 11 comes from the avatar or name login. Codes 13 and 17 are not started
			// anywhere in this class.
			if (11 == requestCode || requestReloadFirst == requestCode
					|| requestReloadSecond == requestCode) {
				// 刷新
				initData();
			} else if (requestCode == REQUEST_MESSAGE) {
				// For codes 401 to 409 the user is back from login, so the entry tapped before
				// login opens now with code 10.
				startActivityForResult(HomePageMessageDetailActivity.class, null, 10);
			} else if (requestCode == REQUEST_WALLET) {
				startActivityForResult(MyWalletActivity.class, null, 10);
			} else if (requestCode == REQUEST_COLLECTION) {
				startActivityForResult(MyCollectActivity.class, null, 10);
			} else if (requestCode == REQUEST_CONTACTS) {
				startActivityForResult(Pc_MyLinkMansActivity.class, null, 10);
			} else if (requestCode == REQUEST_INVITE) {
				startActivityForResult(InviteFriendsActivity.class, null, 10);
			} else if (requestCode == REQUEST_HAPPY_SHARE) {
				startActivityForResult(MainPageActivity.class, null, 10);
			} else if (requestCode == REQUEST_ADDRESS) {
				startActivityForResult(Pc_MyAddressListActivity.class, null, 10);
			} else if (requestCode == REQUEST_ORDER) {
				startActivityForResult(Pc_MyOrderActivity.class, null, 10);
			} else if (requestCode == REQUEST_PASSWORD) {
				startActivityForResult(PasswordManagementActivity.class, null, 10);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public void onClick(View v) {
		// Avatar and name share one action. A logged-out user goes to login with code 11, whose
		// result leads to initData.
		if (v == avatar || v == nameText) {
			if (application.isLoggedIn()) {
				startActivityForResult(Pc_PersionalInfoActivity.class, null, 10);
			} else {
				startActivityForResult(UserLoginActivity.class, null, 11);
			}
		} else if (v == settingsIcon) {
			// Settings is the one entry that opens without a login check.
			startActivityForResult(Pc_MoreActivity.class, null, 10);
		} else if (v == messageIcon) {
			// Each remaining entry follows one pattern. When logged in, its screen opens with code
			// 10; otherwise login opens with the entry's own code. For example, tapping the wallet
			// while logged out sends 402, and once login returns data, onActivityResult opens
			// MyWalletActivity.
			if (application.isLoggedIn()) {
				startActivityForResult(HomePageMessageDetailActivity.class, null, 10);
			} else {
				startActivityForResult(UserLoginActivity.class, null, REQUEST_MESSAGE);
			}
		} else if (v == walletLayout) {
			if (application.isLoggedIn()) {
				startActivityForResult(MyWalletActivity.class, null, 10);
			} else {
				startActivityForResult(UserLoginActivity.class, null, REQUEST_WALLET);
			}
		} else if (v == collectionLayout) {
			if (application.isLoggedIn()) {
				startActivityForResult(MyCollectActivity.class, null, 10);
			} else {
				startActivityForResult(UserLoginActivity.class, null, REQUEST_COLLECTION);
			}
		} else if (v == inviteLayout) {
			if (application.isLoggedIn()) {
				startActivityForResult(InviteFriendsActivity.class, null, 10);
			} else {
				startActivityForResult(UserLoginActivity.class, null, REQUEST_INVITE);
			}
		} else if (v == contactsLayout) {
			if (application.isLoggedIn()) {
				startActivityForResult(Pc_MyLinkMansActivity.class, null, 10);
			} else {
				startActivityForResult(UserLoginActivity.class, null, REQUEST_CONTACTS);
			}
		} else if (v == happyShareLayout) {
			if (application.isLoggedIn()) {
				startActivityForResult(MainPageActivity.class, null, 10);
			} else {
				startActivityForResult(UserLoginActivity.class, null, REQUEST_HAPPY_SHARE);
			}
		} else if (v == addressLayout) {
			if (application.isLoggedIn()) {
				startActivityForResult(Pc_MyAddressListActivity.class, null, 10);
			} else {
				startActivityForResult(UserLoginActivity.class, null, REQUEST_ADDRESS);
			}
		} else if (v == orderLayout) {
			if (application.isLoggedIn()) {
				startActivityForResult(Pc_MyOrderActivity.class, null, 10);
			} else {
				startActivityForResult(UserLoginActivity.class, null, REQUEST_ORDER);
			}
		} else if (v == passwordLayout) {
			if (application.isLoggedIn()) {
				startActivityForResult(PasswordManagementActivity.class, null, 10);
			} else {
				startActivityForResult(UserLoginActivity.class, null, REQUEST_PASSWORD);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// rootView is set before the superclass call, and this method returns whatever that call
		// yields.
		rootView = inflater.inflate(R.layout.fragment_user_center,
				container, false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 需要时重新调用查询接口
		if (BaseApplication.isOnline) {
			loadUserInfo();
		}

		if (!application.isLoggedIn()) {
			nameText.setText("登录/注册");
			levelIcon.setVisibility(View.GONE);
			badgeIcon.setVisibility(View.GONE);
			imageLoader.displayImage(
					"drawable://" + R.drawable.defaultimage,
					avatar);
		} else {
			levelIcon.setVisibility(View.GONE);
			badgeIcon.setVisibility(View.GONE);
			nameText.setText(application.getUserName());
			// The avatar path is relative to picBaseUrl. When the path is empty, the avatar view
			// keeps whatever it showed before.
			if (!TextUtils.isEmpty(application.getUserPic())) {
				imageLoader.displayImage(
						BaseApplication.picBaseUrl + application.getUserPic(),
						avatar, ImageDisplayOptions.avatarOptions());
			}
			// These are the same flag checks as after a successful loadUserInfo, so the icons
			// reflect the last stored state.
			if (BaseApplication.getSessionId().equals("1")) {
				noticeIcon.setVisibility(View.VISIBLE);
			}else {
				noticeIcon.setVisibility(View.GONE);
			}

			if (BaseApplication.getBadgeFlag().equals("1")) {
				badgeIcon.setVisibility(View.VISIBLE);
			}else {
				badgeIcon.setVisibility(View.GONE);
			}
		}
	}

}
