/*
 * Hosts the app's home screen: a bottom bar of four tabs that switch among four fragments in one
 * container, opened at a tab chosen by intent extras, deep links and login state. onCreate reads
 * the intent and sets selectedTab, then bindViews, restoreTab and bindListeners run in that order.
 * Tab clicks go through switchTab to showFragment, which lazily adds each fragment under a fixed
 * tag and hides the previous one tracked in currentTAG. Requests to log in are recorded in flags
 * that onResume turns into a tab choice before refreshBadges redraws the badges and re-applies the
 * tab. A broadcast receiver updates shared counters in BaseApplication and triggers the same badge
 * refresh.
 */
package cn.com.lordavo.pinweicn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.Fragment.Main_ChooseGift_Fragment;
import cn.com.lordavo.pinweicn.activity.happyShare.MainPageActivity;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.activity.news.HomePageMessageDetailActivity;
import cn.com.lordavo.pinweicn.activity.personContacts.Pc_MyFriendsActivity;
import cn.com.lordavo.pinweicn.activity.MyWalletActivity;
import cn.com.lordavo.pinweicn.activity.DelingsRecordDetailActivity;

import unnamed.PusherSettings;
import unnamed.ToastUtil;
import unnamed.FormatUtil;
import unnamed.ScreenUtils;
import unnamed.UserCenterFragment;
import unnamed.OrderRecordFragment;
import unnamed.HappyShareFragment;

/**
 * 首页
 */
public class Main_FragmentActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * Static, so it persists across instances of this activity within the process; starting at 0
	 * means the first back press only shows the toast.
	 */
	private static long lastBackPressTime = 0;

	/**
	 * Full screen height from ScreenUtils, compared against the container height in the layout
	 * listener to detect the soft keyboard.
	 */
	private int screenHeight;
	protected BaseApplication app;
	protected Activity activity;
	private CheckBox top_prompt_checkbox;

	private FrameLayout fragmentContainer;
	private LinearLayout tabBar;

    // Tab top-level buttons
    private RelativeLayout tabChooseGift;
    private ImageView iconChooseGift;
    private TextView labelChooseGift;

    private RelativeLayout tabShare;
    private ImageView iconShare;
    private TextView labelShare, shareBadgeCount;
    private ImageView shareBadgeDot;

    private RelativeLayout tabRecord;
    private ImageView iconRecord;
    private TextView labelRecord;

    private RelativeLayout tabPerson;
    private ImageView iconPerson;
    private TextView labelPerson, giftBadgeCount;
	
    // 选择礼物
	Fragment chooseGiftFragment;
	// 晒幸福
	Fragment happyShareFragment;
	// 首页记录
	Fragment orderRecordFragment;
	// 我的
	Fragment userCenterFragment;
	
	/**
	 * Fragment-manager tags for the four tabs; currentTAG holds whichever of these is currently
	 * shown.
	 */
	private static final String FS_CHOOSEGIFT = "FS_CHOOSEGIFT";
    private static final String FS_SHAREHAPPINESS = "FS_SHAREHAPPINESS";
    private static final String FS_RECORD = "FS_RECORD";
    private static final String FS_PERSON = "FS_PERSON";
    
	// 当前显示的Tab索引：1-选择礼物，2-晒幸福，3-记录，4-我的
    private int selectedTab = 1;
	// 当前显示的Fragment
	private String currentTAG;
	
	/**
	 * 未登录时点击晒幸福/记录跳转登录的标记
	 */
	private Boolean isTolongin = false;
	/**
	 * Set when the record tab is tapped while logged out, so onResume can open that tab after a
	 * successful login.
	 */
	private Boolean recordTolongin = false;
	
	/**
	 * Set by a deep link with type=7; onResume checks it to return to the record tab.
	 */
	private boolean isRecord = false;
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	refreshBarBroadCast refreshbarBroadCast = null;

	// 记录查询中的随礼跳转标识
	private String sendOrder = null;
	/**
	 * Passed as "flagStr" with the pending order id when refreshBadges opens the order detail.
	 */
	private String sendFlag = null;
	
	/**
	 * When "1", restoreTab may show the home prompt dialog.
	 */
	private String from = null;
	
	/**
	 * Launch type from the intent; "1" to "4" open another screen once, while "5" targets the
	 * share tab and is kept until the user is logged in.
	 */
	private String type = null;
	
	//查询类型
	private String queryType = null;
	
	/**
	 * Maps a tab's view id to its fragment. Tab icons and selectedTab change only when
	 * showFragment reports a real switch, so re-selecting the current tab does nothing. The share
	 * and record tabs need a login: when logged out they open the login screen, set a flag for
	 * onResume, and drop selectedTab back to 1 if it pointed at the blocked tab.
	 */
	@SuppressLint("Recycle")
    private void switchTab(int resourceId) {
		if(resourceId == R.id.tab_choosegift) {
			if(showFragment(FS_CHOOSEGIFT)) {
				updateTabIcons(true, false, false, false);
				selectedTab = 1;
			}
		} else if(resourceId == R.id.tab_share) {
			if(!app.isLoggedIn()) {
				isTolongin = true;
				// Without this reset, refreshBadges would keep retrying the blocked tab and reopen
				// the login screen on every resume.
				if(selectedTab == 2) {
					selectedTab = 1;
				}
				startActivity(new Intent(activity, UserLoginActivity.class));
			} else {
				if(showFragment(FS_SHAREHAPPINESS)) {
					updateTabIcons(false, true, false, false);
					selectedTab = 2;
				}
			}
		} else if(resourceId == R.id.tab_record) {
			if(!app.isLoggedIn()){
				recordTolongin = true;
				if(selectedTab == 3) {
					selectedTab = 1;
				}
				startActivity(new Intent(activity, UserLoginActivity.class));
			} else {
				if(showFragment(FS_RECORD)) {
					updateTabIcons(false, false, true, false);
					selectedTab = 3;
				}
			}
		} else if(resourceId == R.id.tab_person) {
			if(showFragment(FS_PERSON)) {
				updateTabIcons(false, false, false, true);
				selectedTab = 4;
			}
		}
	}

    /**
     * Exactly one argument is expected to be true; that tab gets its pressed icon and green label,
     * and the others get their normal icon and title colour.
     */
    private void updateTabIcons(boolean chooseGiftActive, boolean shareActive, boolean recordActive, boolean personActive) {
        iconChooseGift.setImageResource(chooseGiftActive ? R.drawable.mainpage_chooselist_btn_pr : R.drawable.mainpage_chooselist_btn);
        labelChooseGift.setTextColor(getResources().getColor(chooseGiftActive ? R.color.green : R.color.titleTextColor));

        iconShare.setImageResource(shareActive ? R.drawable.mainpage_share_btn_pr : R.drawable.mainpage_share_btn);
        labelShare.setTextColor(getResources().getColor(shareActive ? R.color.green : R.color.titleTextColor));

        iconRecord.setImageResource(recordActive ? R.drawable.mainpage_record_btn_pr : R.drawable.mainpage_record_btn);
        labelRecord.setTextColor(getResources().getColor(recordActive ? R.color.green : R.color.titleTextColor));

        iconPerson.setImageResource(personActive ? R.drawable.mainpage_person_btn_pr : R.drawable.mainpage_person_btn);
        labelPerson.setTextColor(getResources().getColor(personActive ? R.color.green : R.color.titleTextColor));
    }

    /**
     * Must run after setContentView and before restoreTab, because switchTab updates these views.
     */
    private void bindViews() {
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        tabBar = (LinearLayout) findViewById(R.id.main_tab);
        tabChooseGift = (RelativeLayout) findViewById(R.id.tab_choosegift);
        iconChooseGift = (ImageView) findViewById(R.id.main_tab_choosegift);
        labelChooseGift = (TextView) findViewById(R.id.main_tab_choosegift2);
        tabShare = (RelativeLayout) findViewById(R.id.tab_share);
        iconShare = (ImageView) findViewById(R.id.main_tab_share);
        labelShare = (TextView) findViewById(R.id.top_bar_share_friend_textview);
        shareBadgeCount = (TextView) findViewById(R.id.home_page_circle_prompt_count);
        shareBadgeDot = (ImageView) findViewById(R.id.home_page_circle_prompt_image);
        tabRecord = (RelativeLayout) findViewById(R.id.tab_record);
        iconRecord = (ImageView) findViewById(R.id.main_tab_record);
        labelRecord = (TextView) findViewById(R.id.main_tab_record2);
        tabPerson = (RelativeLayout) findViewById(R.id.tab_person);
        iconPerson = (ImageView) findViewById(R.id.main_tab_person);
        labelPerson = (TextView) findViewById(R.id.main_tab_person_text_view);
        giftBadgeCount = (TextView) findViewById(R.id.home_page_gift_prompt_count);
    }
    
	/**
	 * Description:显示指定Tag的Fragment，不存在时添加
	 * 
	 * @return 是否切换了Fragment
	 */
	private boolean showFragment(String flag) {
		// Returns false when flag is already shown or matches none of the four tags, so callers
		// leave icons and selectedTab unchanged. A fragment already in the manager is shown and
		// the current one hidden. A missing one is added to fragment_container under its tag, and
		// each add is pushed on the back stack.
		boolean result = true;
		// flag must be non-null; currentTAG is null before the first switch, so the first call
		// always proceeds.
		if(!flag.equals(currentTAG)) {
			Fragment currentFragment = getSupportFragmentManager()
	    			.findFragmentByTag(currentTAG);
	        Fragment fragment = getSupportFragmentManager()
	        		.findFragmentByTag(flag);
	        // Fragment已经存在，直接显示
	        if (fragment != null) {
	        	// currentFragment is null on the first switch, when there is nothing to hide.
	        	if(currentFragment != null) {
	        		getSupportFragmentManager().beginTransaction()
		        			.show(fragment).hide(currentFragment).commit();
	        	} else {
					getSupportFragmentManager().beginTransaction()
		        			.show(fragment).commit();
	        	}
	        	
	        // Fragment不存在，直接添加并显示
			} else {
				// The fragment instances come from onCreate; each is added at most once because
				// later calls find it by tag.
				if (flag.equals(FS_CHOOSEGIFT)) {
					if(currentFragment != null) {
						getSupportFragmentManager().beginTransaction()
	        					.add(R.id.fragment_container, chooseGiftFragment, flag)
	        					.addToBackStack(null)
	        					.hide(currentFragment).commit();
	        		} else {
	        			getSupportFragmentManager().beginTransaction()
	        					.add(R.id.fragment_container, chooseGiftFragment, flag)
	        					.addToBackStack(null).commit();
	        		}
				} else if (flag.equals(FS_SHAREHAPPINESS)) {
					if(currentFragment != null) {
						getSupportFragmentManager().beginTransaction()
								.add(R.id.fragment_container, happyShareFragment,flag)
	        					.addToBackStack(null).hide(currentFragment).commit();
	        		} else {
	        			getSupportFragmentManager().beginTransaction()
	        					.add(R.id.fragment_container, happyShareFragment,flag)
	        					.addToBackStack(null).commit();
	        		}
				} else if(flag.equals(FS_RECORD)) {
					if(currentFragment != null) {
						getSupportFragmentManager().beginTransaction()
	        					.add(R.id.fragment_container, orderRecordFragment, flag)
	        					.addToBackStack(null)
	        					.hide(currentFragment).commit();
	        		} else {
	        			getSupportFragmentManager().beginTransaction()
	        					.add(R.id.fragment_container, orderRecordFragment, flag)
	        					.addToBackStack(null).commit();
	        		}
				} else if(flag.equals(FS_PERSON)) {
					if(currentFragment != null) {
						getSupportFragmentManager().beginTransaction()
	        					.add(R.id.fragment_container, userCenterFragment, flag)
	        					.addToBackStack(null)
	        					.hide(currentFragment).commit();
	        		} else {
	        			getSupportFragmentManager().beginTransaction()
	        					.add(R.id.fragment_container, userCenterFragment, flag)
	        					.addToBackStack(null).commit();
	        		}
				} else {
					result = false;
				}
	        }
	        // Recorded so the next call can find and hide this fragment.
	        currentTAG = flag;
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Sets up the four tab clicks plus a layout listener that hides the tab bar while the soft
	 * keyboard is up.
	 */
	private void bindListeners() {
        tabChooseGift.setOnClickListener(this);
        tabShare.setOnClickListener(this);
        tabRecord.setOnClickListener(this);
        tabPerson.setOnClickListener(this);
        fragmentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
    			// 软键盘弹出时隐藏底部Tab
				if(screenHeight - fragmentContainer.getHeight() > tabBar.getRootView().getHeight() / 4) {
					tabBar.setVisibility(View.GONE);
				} else {
					tabBar.setVisibility(View.VISIBLE);
				}
			}
		});  
	}
	
	// 首页弹框
	private void showPromptDialog() {
		// Shows a full-screen prompt that cannot be dismissed by an outside touch. The checkbox is
		// kept in a field so onBackPressed can also save its state.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View dlgView = inflater.inflate(R.layout.home_page_prompt_dialog, null);
		final Dialog dialog = new Dialog(this, R.style.NewDialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(dlgView);
		Window dialogWindow = dialog.getWindow();
		// 获取屏幕宽、高用
		Display d = getWindowManager().getDefaultDisplay(); 
		android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		//定义高度和宽度
		p.width = d.getWidth();
		p.height = d.getHeight();
		//设置生效 
		dialogWindow.setAttributes(p);
		dialog.show();
		ImageView top_prompt_delete = (ImageView)dlgView.findViewById(R.id.top_prompt_delete);
		TextView top_prompt_see = (TextView)dlgView.findViewById(R.id.top_prompt_see);
		//checkBox
		top_prompt_checkbox = (CheckBox) dlgView.findViewById(R.id.top_prompt_checkbox);
		Drawable drawable= getResources().getDrawable(R.drawable.home_checkbox_selector);  
		// setCompoundDrawables uses the drawable's existing bounds, so they are set to 40 by 40
		// first.
		drawable.setBounds(0, 0, 40, 40);//第一0是距左边距离，第二0是距上边距离，40分别是长宽  
		top_prompt_checkbox.setCompoundDrawables(drawable, null, null, null);//只放左边  

		top_prompt_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked saves "1", and restoreTab shows the dialog only while the flag is "0".
				if(top_prompt_checkbox.isChecked()){
					BaseApplication.getInstance().setGiftDialogFlag("1");
				}else{
					BaseApplication.getInstance().setGiftDialogFlag("0");
				}
					dialog.dismiss();
			}
		});
		top_prompt_see.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				if(top_prompt_checkbox.isChecked()){
					BaseApplication.getInstance().setGiftDialogFlag("1");
				}else{
					BaseApplication.getInstance().setGiftDialogFlag("0");
				}
				dialog.dismiss();

				// Goes through switchTab, so a logged-out user is sent to login instead of the
				// record tab.
				switchTab(R.id.tab_record);
				
			}
		});
	}
	
	/**
	 * Opens the tab in selectedTab; values outside 1 to 4 switch nothing. The prompt then appears
	 * only when from is "1", getExistsNum() is positive and the saved dialog flag is "0".
	 */
	private void restoreTab() {
		switch(selectedTab) {
			case 1: {
				switchTab(R.id.tab_choosegift);
				break;
			}
			case 2: {
				switchTab(R.id.tab_share);
				break;
			}
			case 3: {
				switchTab(R.id.tab_record);
				break;
			}
			case 4: {
				switchTab(R.id.tab_person);
				break;
			}
		}
    
		// 判断是否显示弹框
		if ("1".equals(from)) {
			if(app.getExistsNum() > 0){
				if("0".equals(app.getGiftDialogFlag())) {
					showPromptDialog();
				}
			}
		}
	}
	
	/**
	 * When logged in, this opens a pending order detail once and redraws both badges from
	 * BaseApplication's counters. It then re-applies selectedTab, which lets onResume's tab choice
	 * take effect.
	 */
	private void refreshBadges() {
		if(app.isLoggedIn()) {
			if(!TextUtils.isEmpty(sendOrder)) {
				Intent intent = new Intent(activity,DelingsRecordDetailActivity.class);
				intent.putExtra("orderId", sendOrder);
				intent.putExtra("flagStr", sendFlag);
				startActivity(intent);
				// Cleared so later resumes do not open the detail screen again.
				sendOrder = null;
				sendFlag = null;
			}
		
			if(BaseApplication.commentCount > 0) {
				// Example: 150 comments shows "99+", 42 shows "42".
				if(BaseApplication.commentCount > 99 ){
					shareBadgeCount.setText("99+");
				} else {
					shareBadgeCount.setText(String.valueOf(BaseApplication.commentCount));
				}
				shareBadgeCount.setVisibility(View.VISIBLE);
				shareBadgeDot.setVisibility(View.GONE);
				shareBadgeCount.setPadding(10, 0, 10, 0);
			} else {
				// With no comment count, a plain dot shows only while isFirstLaunch is true.
				int visibility = (BaseApplication.isFirstLaunch) ? View.VISIBLE : View.GONE;
				shareBadgeDot.setVisibility(visibility);
				shareBadgeCount.setVisibility(View.GONE);
			}
			
			if(BaseApplication.unreadCount <= 0) {
				giftBadgeCount.setVisibility(View.GONE);
			} else {
				giftBadgeCount.setText(String.valueOf(BaseApplication.unreadCount));
				giftBadgeCount.setVisibility(View.VISIBLE);
			}
		}
	
		// If selectedTab is already showing, showFragment returns false and nothing changes.
		switch (selectedTab) {
		case 1:
			switchTab(R.id.tab_choosegift);
			break;
		case 2:
			switchTab(R.id.tab_share);
			break;
		case 3:
			switchTab(R.id.tab_record);
			break;
		case 4:
			switchTab(R.id.tab_person);
			break;
		}
	}
	
	/**
	 * Description:刷新某个Fragment，如果某个Fragment重新被显示时需要做刷新处理
	 * 
	 * @param tag
	 *        Fragment的Tag
	 */
	public void refreshFragment(String tag) {
		// Only the share tag triggers a refresh; other tags are looked up and ignored.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
        	if(tag.equals(FS_SHAREHAPPINESS)) {
        		((HappyShareFragment)fragment).refreshList();
        	}
        }
	 
	}
	
	/**
	 * 记录是否需要切换到对应的TAB
	 */
	public void setRecord(boolean isR) {
		// Once true it stays set until called with false, and each logged-in resume returns to the
		// record tab.
		isRecord = isR;
	}
	
	/**
	 * 查询是否需要切换到记录TAB
	 */
	public boolean getRecord() {
		return isRecord;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Non-null only after the prompt dialog has been shown; its current state is saved even if
		// the dialog was already closed.
		if(top_prompt_checkbox != null){
		
			if(top_prompt_checkbox.isChecked()){
				BaseApplication.getInstance().setGiftDialogFlag("1");
			}else{
				BaseApplication.getInstance().setGiftDialogFlag("0");
			}
		}
		// Example: a press at 10000 ms stores that time; a second press at 11500 exits because
		// 12000 > 11500, while one at 12500 shows the toast again.
		if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
			// Clears every fragment transaction on the back stack before app.finishActivities
			// closes the registered activities.
			getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			app.finishActivities();
		} else {
			ToastUtil.show(this, R.string.mian_exit);
			lastBackPressTime = System.currentTimeMillis();
		}
	}

	@Override
	public void onClick(View v) {
        int resId = v.getId();
        // Only the four tab containers are handled; other ids are ignored.
        if(resId == R.id.tab_choosegift || resId == R.id.tab_share || resId == R.id.tab_record || resId == R.id.tab_person) {
            switchTab(v.getId());
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before content is added, so it precedes super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
        
        setContentView(R.layout.main_fragment_activity);
        // 设置窗口背景
        getWindow().setBackgroundDrawableResource(R.color.window_bg);
        
		app = (BaseApplication) getApplication();
		activity = this;
		// Registering with the application lets finishActivities close this activity on exit.
		app.addActivity(activity);
		//页面初始化,输入框隐藏
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        PusherSettings pusher = new PusherSettings(activity);
        // Push is started with the current user id, read before any login on this screen.
        pusher.startPush(app.getUserId(), R.drawable.icon_notify);
        //刷新bar监听广播
        refreshbarBroadCast = new refreshBarBroadCast();
		// Broadcasts must use this exact action string to reach refreshBarBroadCast.
		IntentFilter filter = new IntentFilter("cn.com.lordavo.pinweicn.refreshBarBroadCast");
		registerReceiver(refreshbarBroadCast, filter);
		//界面来源判断（进入Tab判断）
		selectedTab = getIntent().getIntExtra("Main_FragmentActivity_Show", 1);
		from = getIntent().getStringExtra("from");
		// 记录查询的订单号
		sendOrder = getIntent().getStringExtra("orderId");
		// 跳到某个页面的类型标志
		type = getIntent().getStringExtra("type");
        // Types "1" to "4" launch a screen and clear type. Type "5" either sends a logged-out user
        // to login, leaving type "5" for onResume, or selects the share tab directly.
        if (FormatUtil.isNotEmpty(type)) {
        	if (type.equals("1")) {
        		type = "";
				startActivity(new Intent(activity, MainPageActivity.class));
			} else if (type.equals("2")) {
				type = "";
				startActivity(new Intent(activity, HomePageMessageDetailActivity.class));
			} else if (type.equals("3")) {
				type = "";
				startActivity(new Intent(activity, MyWalletActivity.class));
			}else if (type.equals("4")) {
				type = "";
				startActivity(new Intent(activity, Pc_MyFriendsActivity.class));
			}else if (type.equals("5")) {
				if (!app.isLoggedIn()) { // 未登录时跳转到登录界面
					isTolongin = true;
					startActivity(new Intent(activity, UserLoginActivity.class));
				} else {
					type = "";
					selectedTab = 2;
				}
			}
		}
		// A pending order id forces the record tab, overriding the extra and type "5".
		if(!TextUtils.isEmpty(sendOrder)){
			selectedTab = 3;
		}
		// 标识判断
		sendFlag = getIntent().getStringExtra("flag");
		//Fragment
		chooseGiftFragment = new Main_ChooseGift_Fragment();
		happyShareFragment = new HappyShareFragment();
		orderRecordFragment = new OrderRecordFragment();
		userCenterFragment = new UserCenterFragment();

		screenHeight = ScreenUtils.getScreenHeight(activity);
		
		Intent intent = getIntent();
        // A VIEW intent whose URI has type=7 selects the record tab and marks it for onResume.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
            	queryType = uri.getQueryParameter("type");
            	if(!TextUtils.isEmpty(queryType) && "7".equals(queryType)) {
					setRecord(true);
					selectedTab = 3;
            	}
            }
        }
		// bindViews must precede restoreTab, which touches the tab views; listeners are attached
		// once the first tab is showing.
		bindViews();
		restoreTab();
		bindListeners();
	}
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        if (refreshbarBroadCast != null) {
            activity.unregisterReceiver(refreshbarBroadCast);
        }
    }

	// 广播刷新界面通知
	public class refreshBarBroadCast extends BroadcastReceiver {

		/**
		 * Copies any extras into BaseApplication's shared counters, then clears the cached share
		 * data so the share list reloads and the badges redraw.
		 */
		@Override
		public void onReceive(Context context, Intent data) {
			if(data.getExtras() != null ) { 
				if(data.getExtras().containsKey("giftNum")){
					//礼物来数量
					BaseApplication.unreadCount = data.getExtras().getInt("giftNum");
				}
				if(data.getExtras().containsKey("shareType")){
					BaseApplication.isFirstLaunch = data.getExtras().getBoolean("shareType");
				}
				if(data.getExtras().containsKey("commentsNum")){ //分享新评论数量
					// Adds to the persisted count instead of replacing it: stored 3 plus a
					// broadcast of 2 gives 5, which is saved back.
					BaseApplication.commentCount = BaseApplication.getInstance().getCommentCount() + data.getExtras().getInt("commentsNum");
					BaseApplication.getInstance().setCommentCount(BaseApplication.commentCount);
				}
				if(data.getExtras().containsKey("commentsPic")){ //分享新评论图片路径
					BaseApplication.deviceToken = data.getExtras().getString("commentsPic");
				}
			}
			
			BaseApplication.cachedShareList = null;
			BaseApplication.cachedShareDetail = null;
			BaseApplication.cachedComments = null;
			BaseApplication.cachedPictures = null;
			refreshFragment(FS_SHAREHAPPINESS);
			refreshBadges();
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	
	@Override
	protected void onResume() {
		// A pending logout sends the user to login and clears the flag. Otherwise the tab is
		// chosen from the login flags, and record-tab rules run after share-tab rules, so record
		// wins when both apply. Both flags are cleared even if login failed, leaving selectedTab
		// as switchTab reset it.
		if(BaseApplication.isLoggedOut){
			startActivity(new Intent(activity, UserLoginActivity.class));
			BaseApplication.isLoggedOut = false;
		}else{
			if (isTolongin && app.isLoggedIn()) {
				selectedTab = 2;
			} else if (type != null && "5".equals(type) && app.isLoggedIn()) {
				selectedTab = 2;
			}
			isTolongin = false;
			// Clearing type stops later resumes from forcing the share tab again.
			if (app.isLoggedIn() && "5".equals(type)) {
				type = "";
			}
			
			if (recordTolongin && app.isLoggedIn()) {
				selectedTab = 3;
			} else if (type != null && "5".equals(type) && app.isLoggedIn()) {
				selectedTab = 3;
			} else if (app.isLoggedIn()&& getRecord()) {
				selectedTab = 3;
			}
			recordTolongin = false;
			
			refreshBadges();
		}
		// super.onResume runs after the tab choice and badge refresh.
		super.onResume();
	}
}
