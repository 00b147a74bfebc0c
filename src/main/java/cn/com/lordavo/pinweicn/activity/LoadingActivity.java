/*
 * Runs the splash screen. onCreate builds the client code, starts a one-second countdown timer and
 * asks the server for client init data. The reply then shows a forced-update dialog, offers an
 * optional update, or moves on. If the app reports a logged-in user, a user-info request follows
 * and copies its fields into BaseApplication before leaving; otherwise the screen leaves at once.
 * Leaving goes to the guide pages while the "loading_guide" preference is true, and otherwise to
 * the main screen after waiting out the countdown. The button on any error alert skips straight to
 * leaving.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.ClientInitRspEntity;
import cn.com.lordavo.pinweicn.entity.FindUserInfoRspEntity;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.HttpClient;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.FormatUtil;
import unnamed.PrefsHelper;
import unnamed.ClickGuard;
import unnamed.AppConfig;
import unnamed.UserApi;

public class LoadingActivity extends Activity {
	boolean showGuide = true;
	boolean firstSetup = false;
	/**
	 * Seconds still owed to the splash display. The timer task counts it down to 0, and
	 * gotoMainScreen sleeps for whatever remains, so the screen stays up for about two seconds in
	 * total.
	 */
	private int countdownSeconds = 2;
	Timer timer = new Timer();
	private Activity mContext;
	private BaseApplication app;
	private HttpClient mHttpClient;
	private String errorMessage;
	private String orderId = null;
	/**
	 * Parsed from the user-info reply. A positive value is handed to the app and sent on as "from"
	 * = "1"; otherwise "from" is "0".
	 */
	private int existsValue;
	private ClientInitRspEntity clientInitResp;
	
	/**
	 * Runs once per second after a one-second delay (see onCreate) and stops decrementing at 0, so
	 * the count never goes negative.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			if(countdownSeconds > 0) { 
				countdownSeconds--; 
			} 
		}
	};

	/**
	 * Button handler for error alerts. It zeroes the countdown and cancels the timer, so
	 * gotoMainScreen leaves without sleeping even though the request failed.
	 */
	class SkipDialogListener implements DialogInterface.OnClickListener {

		private SkipDialogListener() {}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
			countdownSeconds = 0;
			timer.cancel();
			gotoMainScreen();
		}
	}
	
	/**
	 * 选择更新弹出框
	 */
	private void showOptionalUpdateDialog(ClientInitRspEntity client) {
		// Both buttons lead to the same next step as checkUpdate's no-update branch. The positive
		// button first opens the download URL in whatever app handles ACTION_VIEW.
		final ClientInitRspEntity clientInit = client;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.alert_dialog_two_buttons_title);
		builder.setMessage(clientInit.getAlert());
		builder.setNegativeButton(R.string.appalert_no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				if (app.isLoggedIn()) {
					requestUserInfo();
				} else {
					gotoMainScreen();
				}
			}
		});
		builder.setPositiveButton(R.string.appalert_yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				Uri uri = Uri.parse(clientInit.getDownLoadUrl());
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
				if (app.isLoggedIn()) {
					requestUserInfo();
				} else {
					gotoMainScreen();
				}
			}
		});
		builder.create().show();
	}
	
	/**
	 * 请求接口 获取客户端初始化信息
	 */
	private void requestClientInit() {
		// The request carries firstSetup, which onCreate sets before calling this. The handler
		// goes on to checkUpdate only when the parsed code is exactly "00000000". Any other code,
		// or a message from the handler, shows an alert whose button skips ahead.
		mHttpClient.request(mContext, "user/clientInit.action", UserApi.buildClientInitRequest(firstSetup, app.getUserId()), new SessionResponseHandler() {
			@Override
			public void showMessage(final String rspCode, final String rspDesc) {
				errorMessage = rspDesc;
				ToastUtil.alert(mContext, errorMessage, new SkipDialogListener());
			}

			@Override
			public void handleBody(final String content) {
				clientInitResp = UserApi.parseClientInitRspEntity(content);
				if (!"00000000".equals(clientInitResp.getRespCode())) {
					errorMessage = clientInitResp.getRespDesc();
					ToastUtil.alert(mContext, errorMessage, new SkipDialogListener());
					return;
				}
				checkUpdate();
			}
			
			@Override
			public void hideProgress() {}
		});
	}

	/**
	 * --强制更新弹出框
	 */
	private void showForceUpdateDialog(ClientInitRspEntity client) {
		final ClientInitRspEntity clientInit = client;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.alert_dialog_two_buttons_title);
		builder.setMessage(clientInit.getAlert());
		// Only a positive button is set, so there is no way to continue. Accepting opens the
		// download URL and closes this screen, and cancelling the dialog also closes it.
		builder.setPositiveButton(R.string.appalert_yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				Uri uri = Uri.parse(clientInit.getDownLoadUrl());
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
				LoadingActivity.this.finish();
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(final DialogInterface dialog) {
				LoadingActivity.this.finish();
			}
		});
		builder.create().show();
	}

	/**
	 * 检查更新操作
	 */
	private void checkUpdate() {
		// Both update branches also need a non-empty download URL. An update flag of "1" or "2"
		// with an empty URL falls through to the normal path.
		if ("1".equals(clientInitResp.getIsNeedUpdate()) && !TextUtils.isEmpty(clientInitResp.getDownLoadUrl())) {
			// -强制更新
			showForceUpdateDialog(clientInitResp);
		} else if ("2".equals(clientInitResp.getIsNeedUpdate()) && !TextUtils.isEmpty(clientInitResp.getDownLoadUrl())) {
			// -选择更新
			showOptionalUpdateDialog(clientInitResp);
		} else {
			// -无需更新
			if (!app.isLoggedIn()) {
				gotoMainScreen();
				return;
			}
			requestUserInfo();
		}
	}

	/**
	 * 根据是否需要显示引导页，跳转引导页或主界面
	 */
	private void gotoMainScreen() {
		// The preference is read on every call, so once the guide sets "loading_guide" to false,
		// the next launch goes straight to the main screen.
		showGuide = PrefsHelper.getInstance(mContext).getBoolean("loading_guide", true);
		if (showGuide) {
			String indexType = null;
			// When the launching intent carries a data URI, its "type" query parameter is
			// forwarded. Without a URI, an empty string is passed.
			Uri uri = getIntent().getData();
			if (uri != null) {
				indexType = uri.getQueryParameter("type");
			} else {
				indexType = "";
			}
			Intent intent = new Intent(mContext, LoadingGuideActivity.class);
			intent.putExtra("orderId", orderId);
			intent.putExtra("type", indexType);
			if (existsValue > 0) {
				app.setExistsNum(existsValue);
				intent.putExtra("from", "1");
			} else {
				intent.putExtra("from", "0");
			}
			startActivity(intent);
			finish();
		} else {
			// The wait runs on a new thread so the sleep does not block the UI thread. Cancelling
			// the timer first freezes the count. Example: if both replies arrive 1.5 s after
			// onCreate, the task has run once, countdownSeconds is 1, and the thread sleeps 1000
			// ms before starting the main screen.
			new Thread(new Runnable() {
				public void run() {
					if(timer != null){ 
						timer.cancel(); 
					}
					if (countdownSeconds > 0) { 
						try {
							Thread.sleep(countdownSeconds * 1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					String indexType = null;
					Uri uri = getIntent().getData();
					if (uri != null) {
						indexType = uri.getQueryParameter("type");
					} else {
						indexType = "";
					}
					Intent intent = new Intent(mContext, Main_FragmentActivity.class);
					intent.putExtra("orderId", orderId);
					intent.putExtra("type", indexType);
					if (existsValue > 0) {
						app.setExistsNum(existsValue);
						intent.putExtra("from", "1");
					} else {
						intent.putExtra("from", "0");
					}
					startActivity(intent);
					finish();
				}
			}).start();
		}
	}

	/**
	 * 生成客户端标识码（含系统版本与渠道号）
	 */
	private void initClientCode() {
		// The code is three fixed segments, then the four-digit Android version code, then a
		// channel segment. It is stored in AppConfig.clientCode, a static field outside this
		// class.
		StringBuilder sb = new StringBuilder();
		sb.append("0001");
		sb.append("0002");
		sb.append("11");
		sb.append(getAndroidVersionCode());
		
		// While no channel is saved, the channel comes from the manifest meta-data "CHANNELNO".
		// The value "channel" becomes "0000", and any other value contributes its characters 1 to
		// 4. mNo is then saved, so later launches that find a non-empty saved value append it
		// directly.
		if (PrefsHelper.getInstance(mContext).getString("CHANNELNO").equals("")) {
			String mNo = ClickGuard.getMetaValue(this, "CHANNELNO");
			if (!TextUtils.isEmpty(mNo)) {
				if (mNo.equals("channel")) {
					mNo = "0000";
				} else {
					mNo = mNo.substring(1, 5);
				}
				sb.append(mNo);
			} else {
				sb.append("0000");
			}
			PrefsHelper.getInstance(mContext).putValue("CHANNELNO", mNo);
		} else {
			sb.append(PrefsHelper.getInstance(mContext).getString("CHANNELNO"));
		}
		AppConfig.clientCode = sb.toString();
	}

	/**
	 * android 版本code
	 * @return str
	 */
	private String getAndroidVersionCode() {
		// Build.VERSION.RELEASE is matched by prefix, and any release not listed, including later
		// ones, yields "0000". Example: "4.4.2" starts with "4.4" and gives "0016".
		String vCode = "0000";
		String vStr = Build.VERSION.RELEASE;
		if (vStr.startsWith("1.5")) {
			vCode = "0005";
		} else if (vStr.startsWith("1.6")) {
			vCode = "0006";
		} else if (vStr.startsWith("2.0")) {
			vCode = "0007";
		} else if (vStr.startsWith("2.1")) {
			vCode = "0008";
		} else if (vStr.startsWith("2.2")) {
			vCode = "0009";
		} else if (vStr.startsWith("2.3")) {
			vCode = "0010";
		} else if (vStr.startsWith("3.0")) {
			vCode = "0011";
		} else if (vStr.startsWith("4.0")) {
			vCode = "0012";
		} else if (vStr.startsWith("4.1")) {
			vCode = "0013";
		} else if (vStr.startsWith("4.2")) {
			vCode = "0014";
		} else if (vStr.startsWith("4.3")) {
			vCode = "0015";
		} else if (vStr.startsWith("4.4")) {
			vCode = "0016";
		}
		return vCode;
	}
	
	/**
	 * 请求用户信息接口
	 */
	protected void requestUserInfo() {
		// When nothing is stored under "get_message_time", the value sent is the date three days
		// before now, as formatted by FormatUtil.
		String dateStr = FormatUtil.formatDate(FormatUtil.addDays(new Date(), -3));
		PrefsHelper prefs = PrefsHelper.getInstance(mContext);
		String getMessageTime = prefs.getString("get_message_time", dateStr);
		mHttpClient.request(mContext, "user/findUserInfo.action", UserApi.buildFindUserInfoRequest(
				app.getUserId(), app.getPhoneNumber(), getMessageTime), new SessionResponseHandler() {
			@Override
			public void showMessage(final String rspCode, final String rspDesc) {
				ToastUtil.alert(mContext, rspDesc, new SkipDialogListener());
			}

			@Override
			public void handleBody(final String content) {
				FindUserInfoRspEntity entity = UserApi.parseFindUserInfo(content);
				if ("00000000".equals(entity.getRespCode())) {
					
					PrefsHelper.getInstance(mContext).putValue("publicShareText", entity.getPublicShareText());

					// A count that is empty or not numeric stays 0 instead of failing the whole
					// reply.
					int shareCount = 0;
					if (!TextUtils.isEmpty(entity.getGiftNum())) {
						try {
							shareCount = Integer.parseInt(entity.getGiftNum());
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
					BaseApplication.unreadCount = shareCount;

					int toComment = 0;
					if (!TextUtils.isEmpty(entity.getCommentsNum())) {
						try {
							toComment = Integer.parseInt(entity.getCommentsNum());
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
					BaseApplication.commentCount = toComment;
					BaseApplication.deviceToken = entity.getPicName();
					app.setShareContent(entity.getIsQusetion());
					app.setPayPassword(entity.getIsPayPwd());
					app.setUserPic(entity.getUserPic());
					app.setBirthday(entity.getBirthday());
					app.setSessionId(entity.getMsgFlag());
					app.setDeviceId(entity.getAccountFlag());
					app.setIsWaitFriend(entity.getIsWaitFriend());

					BaseApplication.cachedToken = entity.getGreetCardId();
					BaseApplication.cachedSecret = entity.getMsg();
					BaseApplication.cachedSignature = entity.getOrderId();
					BaseApplication.cachedRefreshToken = entity.getFlag();
					
					// isFirstLaunch is true only for share type "1"; any other value, including
					// null, sets it false.
					if("1".equals(entity.getShareType())) {
						BaseApplication.isFirstLaunch = true;
					}else{
						BaseApplication.isFirstLaunch = false;
					}

					// An empty value leaves existsValue unchanged, which is 0 unless set earlier.
					// A non-numeric value resets it to 0.
					if (!TextUtils.isEmpty(entity.getIsExists())) {
						try {
							existsValue = Integer.parseInt(entity.getIsExists());
						} catch (NumberFormatException e) {
							e.printStackTrace();
							existsValue = 0;
						}
					}

					gotoMainScreen();
				} else {
					ToastUtil.alert(mContext, entity.getRespDesc(), new SkipDialogListener());
				}
			}
			
			@Override
			public void hideProgress() {}
		});
	}

	@Override
	protected void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_loading);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		
		orderId = getIntent().getStringExtra("orderId");
		
		app = (BaseApplication) getApplication();
		mContext = this;
		initClientCode();
		mHttpClient = new HttpClient();
		// The timer starts before requestClientInit, so the countdown is already running when a
		// reply decides to leave.
		timer.schedule(task, 1000, 1000);
		
		// The preference is written as true on the first launch, so firstSetup is true only on
		// that launch.
		if(PrefsHelper.getInstance(mContext).getBoolean("firstSetup", false)){
			firstSetup = false;
		}else{
			firstSetup = true;
			PrefsHelper.getInstance(mContext).putValue("firstSetup", Boolean.valueOf(true));
		}
		requestClientInit();
	}

	@Override
	protected void onDestroy() {
		// Stops the timer thread if the activity ends before gotoMainScreen cancels it. A second
		// cancel has no effect.
		timer.cancel();
		super.onDestroy();
	}
}
