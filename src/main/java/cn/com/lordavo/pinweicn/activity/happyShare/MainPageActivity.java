/*
 * Shows a user's home page: a collapsing header with avatar, name, phone, birthday, background
 * image and friend counts, above a paged list of shares that can be commented on inline. All list
 * data moves through loadShares, whose response handler fills the shared shares list, binds the
 * header from the parsed page and tells the adapter to redraw; the first state replaces the list,
 * the second appends to it. Adapter callbacks in ShareActionHandler change single entries of
 * shares in place after their own requests. A background change runs picker result, then
 * uploadBackground, then compressImage, then updateBackground. onCreate must run readIntentExtras
 * before initList, because initList reads queryType and starts the first load.
 */
package cn.com.lordavo.pinweicn.activity.happyShare;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.common.view.DPListView;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.ImagePagerActivity;
import cn.com.lordavo.pinweicn.activity.SelectImgsActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.AllGoodsListActivity;
import cn.com.lordavo.pinweicn.entity.AddCommentRspEntity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.CommentByShareIdEntity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;
import cn.com.lordavo.pinweicn.entity.PersonalHomePageListEntity;
import cn.com.lordavo.pinweicn.entity.ShareHappinessDetailEntity;
import cn.com.lordavo.pinweicn.entity.ShareHappynessCommentDetailEntity;
import cn.com.lordavo.pinweicn.entity.UserBgImgEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.Base64Util;
import unnamed.FormatUtil;
import unnamed.ImageDisplayOptions;
import unnamed.KeyboardHeightWatcher;
import unnamed.HttpClient;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ShareHappinessAdapter;
import unnamed.ToastUtil;
import unnamed.UserApi;

/**
 * Listens to the app bar's offset to know when the header is fully collapsed, and handles clicks
 * for the header and comment views in one onClick.
 */
public class MainPageActivity extends AppCompatActivity implements
		AppBarLayout.OnOffsetChangedListener, View.OnClickListener {

	/**
	 * Page size for an appended page; a refresh asks for refreshCount items instead.
	 */
	final int loadMoreCount = 10;
	final int refreshCount = 20;
	/**
	 * Offset sent to the server: 0 on refresh, the current shares.size() on load-more.
	 */
	int startIndex = 0;
	/** 每页显示数目 . */
	int pageCount = 20;
	/**
	 * Cleared when a load-more starts and set back to true in hideProgress, so it keeps a second
	 * load-more from starting while one is in flight.
	 */
	boolean hasMore = true;
	/**
	 * List footer, inflated once by getFooterView and reused for the loading and "no more" states.
	 */
	View emptyView = null;
	DPListView listView;
	private ShareHappinessAdapter adapter = null;
	/**
	 * True while shares holds only the placeholder entry; the scroll listener will not load more
	 * in that state.
	 */
	private boolean showingNotice = false;
	/**
	 * Backing list of the adapter, shared by every response handler; each change is followed by
	 * notifyDataSetChanged.
	 */
	List<ShareHappinessDetailEntity> shares = new ArrayList<ShareHappinessDetailEntity>();
	private HttpClient requestClient;
	private BaseApplication app;
	private MainPageActivity activity;
	private LinearLayout errorLayout, loadingLayout;
	private ImageLoader imageLoader;
	SwipeRefreshLayout refreshLayout;
	public LinearLayout commentBox;
	private TextView commentSendButton;
	private Toolbar toolbar;
	private AppBarLayout appBarLayout;
	private CollapsingToolbarLayout collapsingToolbar;
	private boolean toolbarCollapsed;
	private ImageView userBgImage;
	private LinearLayout bottomLayout;
	private ImageView userAvatar;
	private TextView nameText;
	private TextView phoneText;
	private TextView birthdayText;
	private TextView statusText;
	private LinearLayout personalLayout;
	private TextView friendNumText;
	private LinearLayout friendLayout;
	private TextView quasiFriendNumText;
	private LinearLayout quasiFriendLayout;
	private LinearLayout shopLayout;

	/**
	 * Last parsed page response; stays null until the first response arrives, so the click
	 * handlers check it first.
	 */
	private PersonalHomePageListEntity homePage = null;
	/**
	 * Values for the type argument of loadShares: firstState refreshes, secondState appends.
	 */
	private final int firstState = 0;
	private final int secondState = 1;
	/**
	 * Both are read from the intent, and readIntentExtras then overwrites queryType with "1" or
	 * "2".
	 */
	private String queryUserId = "";
	private String queryType = "";
	/**
	 * 用户类型
	 */
	private String userType = "";
	/**
	 * Reply target, set when the comment box opens and read by sendComment; an empty
	 * replyCommentId means a new comment on the share rather than a reply.
	 */
	private String replyShareId = "";
	private String replyCommentId = "";
	private String replyToUser = "";
	/**
	 * Adapter position of the share being commented on; -1 means the new comment is not added to
	 * the local list.
	 */
	private int replyPosition = -1;
	/**
	 * Paths returned by the image picker; only the first entry is used.
	 */
	private ArrayList<String> selectedImages = new ArrayList<String>();
	private final int selectImageRequestCode = 17;
	private TextView titleText;
	private ImageView backIcon;
	private LinearLayout backLayout;

	/**
	 * Sets up paging for the given type, sends the page request, and lets the handler's callbacks
	 * update the list, the header and the overlays. Example: with 20 shares loaded, a load-more
	 * asks for start 20 and count 10.
	 */
	private void loadShares(final int type) {
		// Leaves placeholder mode before the request; for a refresh, the placeholder entry itself
		// stays in shares until handleBody clears the list.
		adapter.setShowNotice(false);
		showingNotice = false;
		if (type == firstState) {
			startIndex = 0;
			pageCount = refreshCount;
		} else {
			// Closes the load-more gate until hideProgress opens it again.
			hasMore = false;
			startIndex = shares.size();
			pageCount = loadMoreCount;
		}
		requestClient.request(
				activity,
				"share/queryPersonalHomePage.action",
				RequestFactory2.buildPersonalHomePageRequest(app.getUserId(),
						queryUserId, queryType, startIndex + "", pageCount
								+ ""),
				new SessionResponseHandler() {

					@Override
					public void showMessage(String title, String message) {
						// Shows the full error overlay only for a refresh that has nothing to
						// show; otherwise only the base handler reports the message.
						emptyView.setVisibility(View.GONE);
						if (type == firstState && shares.size() < 1) {
							showErrorView(message, new RetryClickListener());
						}
						super.showMessage(title, message);
					}

					@Override
					public void handleBody(String body) {
						// A refresh clears the list before the response code is checked, so a
						// refresh whose code is not "00000000" ends with an empty list and a
						// toast.
						if (type == firstState) {
							shares.clear();
							adapter.notifyDataSetChanged();
							// The static flag lets this broadcast go out at most once per process;
							// this activity's own RefreshReceiver listens for the same action.
							if (BaseApplication.isFirstLaunch) {
								BaseApplication.isFirstLaunch = false;
								Intent intent = new Intent();
								intent.setAction("cn.com.lordavo.pinweicn.refreshBarBroadCast");
								activity.sendBroadcast(intent);
							}
						}
						homePage = RequestFactory2
								.parsePersonalHomePage(body);
						// userType is taken before the response code is checked.
						userType = homePage.getUserType();
						if ("00000000".equals(homePage
								.getRespCode())) {
							// A non-empty page binds the header and appends its items to whatever
							// the list already holds.
							if (homePage.getList() != null
									&& homePage.getList().size() > 0) {
								bindHeader(homePage);
								shares.addAll(homePage.getList());
								if (type == firstState//第一次就没数据过
										&& shares.size() < 1
										&& BaseApplication.commentCount == 0) {
									showPlaceholder();
								} else {
									adapter.notifyDataSetChanged();
								}
							} else {
								// An empty appended page only switches the footer to its "no more"
								// text.
								if (type == secondState) {// 如果type=1还是没有过来就认为数据已经加载完毕！
									showEmptyState(false);
								} else {
									// An empty refresh shows the placeholder entry, but the header
									// is still filled from the response.
									showPlaceholder();
									if (homePage != null) {
										bindHeader(homePage);
									}
								}
							}

							// A video user ("1") never gets the shop entry; for other users it is
							// shown unless queryType is "1" or "3".
							if(homePage.getIsVideo().equals("1")){//视频用户没有安管家
								shopLayout.setVisibility(View.GONE);
							}else{
								if (queryType != "1"&& queryType != "3") {
									shopLayout.setVisibility(View.VISIBLE);
								}
							}
							
							if (FormatUtil.isNotEmpty(homePage.getUserBgUrl())) {
								// 后台默认返回的是S的规格，此处需要显示更大的
								String temp = homePage.getUserBgUrl();
								// String.replace changes every "_S" in the path, so "a_S_S.jpg"
								// becomes "a_B_B.jpg".
								if (homePage.getUserBgUrl().contains("_S")) {
									temp = homePage.getUserBgUrl().replace(
											"_S", "_B");
								}
								// Server paths are relative and get prefixed with picBaseUrl; the
								// default drawable covers loading and failure.
								imageLoader.displayImage(BaseApplication.picBaseUrl
										+ temp, userBgImage, ImageDisplayOptions.optionsFor(R.drawable.default_share_200));
							} else {
								userBgImage
										.setImageResource(R.drawable.default_share_200);
							}
						} else {
							// Any other response code hides the footer, redraws the list that may
							// have just been cleared, and shows the server's description.
							emptyView.setVisibility(View.GONE);
							adapter.notifyDataSetChanged();
							ToastUtil.show(activity,
									homePage.getRespDesc());
						}
					}

					@Override
					public void showProgress() {
						// On refresh, the full-screen loading overlay appears only when the list
						// is empty, so a pull-to-refresh over existing content shows just the
						// swipe spinner; a load-more shows the footer's loading state.
						if (type == firstState) {
							emptyView.setVisibility(View.GONE);
							if (shares.size() < 1) {
								showLoading();
							}
						} else {
							showEmptyState(true);
						}
					}

					@Override
					public void hideProgress() {
						// Reopens load-more after every request, success or failure; only a
						// refresh stops the swipe spinner and hides the overlay.
						hasMore = true;

						if (type == firstState) {
							refreshLayout.setRefreshing(false);
							hideLoading();
						}
					}
				});
	}

	/**
	 * Clears the box, sets the hint, then focuses the input and opens the keyboard; callers set
	 * the reply fields after this returns.
	 */
	private void showCommentInput(String hint) {
		commentBox.setVisibility(View.VISIBLE);
		commentInput.setText("");
		if (TextUtils.isEmpty(hint)) {
			commentInput.setHint("最多可输入100个字");
		} else {
			commentInput.setHint(hint);
		}
		// The input must be focusable before requestFocus can take focus, and showSoftInput acts
		// on the focused view.
		commentInput.setFocusable(true);
		commentInput.setFocusableInTouchMode(true);
		commentInput.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) commentInput
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(commentInput, 0);

	}

	/**
	 * Pull-to-refresh always reloads from the first page.
	 */
	class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh() {
			loadShares(firstState);
		}

	}

	
	/**
	 * true shows the list_empty group with the loading text and hides loading_text; false shows
	 * loading_text instead and sets empty_text to the "no more" string. The footer is always made
	 * visible, and nothing happens before it is inflated.
	 */
	private void showEmptyState(boolean show) {
		if (emptyView != null) {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.findViewById(R.id.loading_text).setVisibility(
					show ? View.GONE : View.VISIBLE);
			emptyView.findViewById(R.id.list_empty).setVisibility(
					show ? View.VISIBLE : View.GONE);
			((TextView) emptyView.findViewById(R.id.empty_text))
					.setText(show ? R.string.loading : R.string.no_more);
		}
	}

	/**
	 * Sends the encoded image; on response code "00000000" it shows the first picked image from
	 * its local path. image is whatever compressImage returned, null included.
	 */
	private void updateBackground(String image) {
		requestClient.request(activity,
				"user/updateUserBgImg.action",
				UserApi.buildUpdateUserBgImgRequest(app.getUserId(),
						image), new SessionResponseHandler() {
					@Override
					public void showMessage(String title, String message) {
						ToastUtil.show(activity, message);
					}

					@Override
					public void handleBody(String body) {
						UserBgImgEntity entity = UserApi
								.parseUserBgImgEntity(body);
						if ("00000000".equals(entity
								.getRespCode())) {

							// loadImageSync decodes on the calling thread before the image view is
							// updated.
							Bitmap loadedImage = imageLoader
									.loadImageSync(selectedImages.get(0));
							if (loadedImage != null) {
								userBgImage.setImageBitmap(loadedImage);
							}else{
								userBgImage.setImageResource(R.drawable.default_share_200);
							}

						} else {
							ToastUtil.show(activity,
									entity.getRespDesc());
						}
					}

					@Override
					public void showProgress() {
					}

					@Override
					public void hideProgress() {
						// No progress is shown for this request; this only dismisses the progress
						// toast.
						ToastUtil.dismissProgress();
					}
				});
	}

	private String compressImage(String filePath) {
		String bm = null;
		if (filePath.startsWith("file://")) {
			filePath = filePath.substring("file://".length(),
					filePath.length());
			try {
				// 1，先取得原始图像的高度和宽度：
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(filePath, options); // 此时返回bm为空
				// 2，在通过高度和宽度得到需要压缩的比例。
				options.inJustDecodeBounds = false;
				int width = options.outWidth;
				int height = options.outHeight;
				int scale = 1;
				// Only the long side is checked: landscape against 480 px, portrait against 800
				// px. 1920x1080 gives 1920/480 = 4. 1080x1920 gives 1920/800 = 2.4, truncated to
				// 2. A square image is scaled by its width.
				if (width >= height && width > 480) {
					scale = (int) (options.outWidth / (float) 480);
				} else if (width < height && height > 800) {
					scale = (int) (options.outHeight / (float) 800);
				}
				// BitmapFactory rounds inSampleSize down to a power of two, so a scale of 3
				// decodes at half size.
				options.inSampleSize = (scale > 0 ? scale : 1);
				Bitmap tempBm = BitmapFactory.decodeFile(filePath, options);

				// The EXIF block runs only when the file exists; otherwise the method returns
				// null.
				File file = new File(filePath);
				if (file.exists()) {
					int orientation = 0;
					ExifInterface exifInterface = new ExifInterface(filePath);
					orientation = exifInterface.getAttributeInt(
							ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL);

					// 获得图片方向
					Matrix matrix = new Matrix();
					int w = tempBm.getWidth();
					int h = tempBm.getHeight();

					// Only the three plain rotations are handled; mirrored or undefined
					// orientations keep the identity matrix.
					switch (orientation) {
					case ExifInterface.ORIENTATION_ROTATE_90:
						matrix.setRotate(90);
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						matrix.setRotate(180);
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						matrix.setRotate(270);
						break;
					default:
						break;
					}
					// w and h are those of the subsampled bitmap, and filter=true smooths the
					// rotated pixels.
					Bitmap tempBitmap = Bitmap.createBitmap(tempBm, 0, 0, w, h, matrix, true);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int quality = 100;
					tempBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
					// Integer division in KB: 256,000 bytes gives 250 and stops the loop, but
					// 257,000 gives 250 too, while 257,024 gives 251 and compresses again.
					while ((baos.toByteArray().length / 1024) > 250) { // 循环判断如果压缩后图片是否大于250kb,大于继续压缩
						baos.reset();// 重置baos即清空baos
						tempBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
						quality -= 10;// 每次都减少10
					}
					// The Base64 string of the last encoding is what gets uploaded.
					bm = Base64Util.encode(baos.toByteArray());
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} else {
			return null;
		}
		return bm;
	}

	/**
	 * The toolbar's own title is turned off because titleText is shown only once the header
	 * collapses.
	 */
	private void setupToolbar() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		// Fully expanded: pull-to-refresh is enabled only in this state, so dragging down in the
		// list cannot refresh while the header is partly scrolled.
		if (verticalOffset == 0) {
			titleText.setVisibility(View.GONE);
			backIcon.setImageResource(R.drawable.back);
			refreshLayout.setEnabled(true);
			toolbarCollapsed = false;
		} else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
			backIcon.setImageResource(R.drawable.user_info_back_white);
			titleText.setVisibility(View.VISIBLE);

			refreshLayout.setEnabled(false);
			toolbarCollapsed = true;
			if ("1".equals(queryType)) {
				titleText.setText("个人主页");
			} else if("2".equals(queryType)){
				titleText.setText("好友主页");
			}
		} else {
			// Partly scrolled: no title and no refresh, and load-more stays blocked.
			backIcon.setImageResource(R.drawable.back);
			titleText.setVisibility(View.GONE);
			refreshLayout.setEnabled(false);
			toolbarCollapsed = false;
		}
	}

	/**
	 * Inflates the footer on the first call only and always returns it hidden.
	 */
	private View getFooterView() {
		if (emptyView == null) {
			emptyView = View.inflate(activity,
					R.layout.listview_footer_layout, null);
		}
		emptyView.setVisibility(View.GONE);
		return emptyView;
	}

	// 数据为空时显示占位页面
	private void showPlaceholder() {
		// Replaces the list with one empty entity that the adapter draws as a notice row while
		// notice mode is on; showingNotice blocks load-more until the next loadShares call.
		shares.clear();
		shares.add(new ShareHappinessDetailEntity());
		adapter.setShowNotice(true);
		showingNotice = true;
		adapter.notifyDataSetChanged();
	}

	/**
	 * Text field inside commentBox; showCommentInput resets it and sendComment reads it.
	 */
	private EditText commentInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		getWindow().setBackgroundDrawableResource(R.color.screen_background);
		requestClient = new HttpClient();
		imageLoader = ImageLoader.getInstance();
		// app has to be set before readIntentExtras, which compares the queried id with
		// app.getUserId().
		app = (BaseApplication) getApplication();
		activity = this;
		app.addActivity(activity);
		// ADJUST_RESIZE shrinks the window when the keyboard opens so the comment box stays above
		// it; the keyboard starts hidden.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The order matters: views must be bound before listeners attach, and queryType must be
		// fixed before initList builds the adapter and starts the first load.
		readIntentExtras();
		bindViews();
		setListeners();
		initList();
	}

	/**
	 * Always sets the avatar and name; the phone and birthday follow only for queryType "1" or
	 * "2", and friend counts only for "1" when the user type is not 05, 06 or 07. An empty phone
	 * or birthday leaves the old text in place.
	 */
	protected void bindHeader(PersonalHomePageListEntity info) {
		if (!TextUtils.isEmpty(info.getUserPic())) {
			ImageLoader.getInstance().displayImage(
					BaseApplication.picBaseUrl + info.getUserPic(),
					userAvatar, ImageDisplayOptions.pictureOptions());
		} else {
			userAvatar.setImageResource(R.drawable.default_avatar_200);
		}
		nameText.setText(info.getRequestName());
		if (queryType.equals("1")) {
			if (!TextUtils.isEmpty(info.getPhoneNumber())) {
				phoneText.setText(info.getPhoneNumber());
			}
			if (!TextUtils.isEmpty(info.getBirthday())) {
				birthdayText.setText("生日：" + info.getBirthday());
			}
			if (info.getUserType() != null
					&& (info.getUserType().equals("05")
							|| info.getUserType().equals("06") || info
							.getUserType().equals("07"))) {

			} else {
				friendNumText.setText(info.getFriendNum());
				quasiFriendNumText.setText(info.getQuasiFriendNum());
			}
		} else if (queryType.equals("2")) {

			if (!TextUtils.isEmpty(info.getPhoneNumber())) {
				phoneText.setText(info.getPhoneNumber());
			}
			if (!TextUtils.isEmpty(info.getBirthday())) {
				birthdayText.setText("生日：" + info.getBirthday());
			}

		} else {// 企业只有头像
		}
	}

	/**
	 * Inflates the overlay into the R.id.content frame once and reuses it. With no listener it
	 * shows the given message, either a String or an Integer resource id; with a listener it shows
	 * the no-network text whatever the message is and attaches retry. The one call in loadShares
	 * passes a listener, so there the server message is not shown.
	 */
	@SuppressLint("InflateParams")
	protected void showErrorView(Object message, View.OnClickListener listener) {
		if (errorLayout == null) {
			errorLayout = (LinearLayout) LayoutInflater.from(activity)
					.inflate(R.layout.overlay_error, null);
			((FrameLayout) findViewById(R.id.content)).addView(errorLayout);
		}
		errorLayout.setVisibility(View.VISIBLE);
		errorLayout.setOnClickListener(null);
		errorLayout.findViewById(R.id.icon_view).setVisibility(View.VISIBLE);
		errorLayout.findViewById(R.id.message_view).setVisibility(
				View.VISIBLE);
		ImageView iconView = (ImageView) errorLayout
				.findViewById(R.id.icon_view);
		TextView messageView = (TextView) errorLayout
				.findViewById(R.id.message_view);

		if (listener == null) {
			if (message != null && message instanceof String) {
				messageView.setText(message.toString());
			} else if (message != null && message instanceof Integer) {
				// The Integer is turned back into an int so setText treats it as a string resource
				// id.
				messageView.setText(Integer.parseInt(message.toString()));
			} else {
				messageView.setText(R.string.error_unknown);
			}
			iconView.setImageResource(R.drawable.holo_red_exclamation_mark);
			errorLayout.findViewById(R.id.retry_button).setOnClickListener(
					null);
		} else {
			messageView.setText(R.string.error_no_network);
			iconView.setImageResource(R.drawable.non_network);
			errorLayout.findViewById(R.id.retry_button).setOnClickListener(
					listener);
		}
	}

	/**
	 * Overridable hook for the layout that setContentView inflates.
	 */
	protected int getLayoutId() {
		return R.layout.navigation_mainpage;
	}

	/**
	 * The queryType extra is always replaced: "2" when a queryUserId is given and differs from the
	 * logged-in user, "1" otherwise, including the user's own id and a missing id.
	 */
	protected void readIntentExtras() {
		queryUserId = getIntent().getStringExtra("queryUserId");
		queryType = getIntent().getStringExtra("queryType");
		if (!TextUtils.isEmpty(queryUserId)
				&& !(app.getUserId().equals(queryUserId))) {
			queryType = "2";
		} else {
			queryType = "1";
		}
	}

	/**
	 * Looks up every view this activity keeps and installs the toolbar; the listeners are attached
	 * later in setListeners.
	 */
	protected void bindViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
		refreshLayout.setOnRefreshListener(new RefreshListener());
		refreshLayout.setColorSchemeResources(R.color.pinker, R.color.green,
				R.color.blue, R.color.violet);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		listView = (DPListView) findViewById(R.id.listview);
		commentInput = (EditText) findViewById(R.id.comment_input);
		commentBox = (LinearLayout) findViewById(R.id.comment_box);
		commentSendButton = (TextView) findViewById(R.id.comment_send);
		toolbar = (Toolbar) findViewById(R.id.main_toolbar);
		titleText = (TextView) findViewById(R.id.main_title);
		
		backLayout = (LinearLayout) findViewById(R.id.titlebar_left);
		backIcon = (ImageView) findViewById(R.id.left_icon);
		appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
		collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.main_collapsing);
		bottomLayout = (LinearLayout) findViewById(R.id.mainpage_bottom_layout);
		
		
		userAvatar = (ImageView) findViewById(R.id.shop_pic);
		nameText = (TextView) findViewById(R.id.shop_name);
		phoneText = (TextView) findViewById(R.id.shop_phone);
		birthdayText = (TextView) findViewById(R.id.shop_urban);
		userBgImage = (ImageView) findViewById(R.id.iv_user_background);
		statusText = (TextView) findViewById(R.id.tv_user_status);
		shopLayout = (LinearLayout) findViewById(R.id.tv_add_shop);
		personalLayout = (LinearLayout) findViewById(R.id.linear_personal_bottom);
		friendNumText = (TextView) findViewById(R.id.tv_friend_num);
		friendLayout = (LinearLayout) findViewById(R.id.linear_friend);
		quasiFriendNumText = (TextView) findViewById(R.id.tv_quasi_friend_num);
		quasiFriendLayout = (LinearLayout) findViewById(R.id.linear_quasi_friend);
		
		setupToolbar();
	}

	/**
	 * Wires the header and comment clicks to onClick; the back area goes through onBackPressed so
	 * an open comment box closes first.
	 */
	protected void setListeners() {
		commentSendButton.setOnClickListener(this);
		userAvatar.setOnClickListener(this);
		shopLayout.setOnClickListener(this);
		friendLayout.setOnClickListener(this);
		quasiFriendLayout.setOnClickListener(this);
		userBgImage.setOnClickListener(this);
		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MainPageActivity.this.onBackPressed();

			}
		});

		// Hiding the keyboard also hides the comment box, so dismissing the keyboard ends comment
		// entry.
		KeyboardHeightWatcher.attach(this,
				new KeyboardHeightWatcher.KeyboardListener() {
					@Override
					public void onKeyboardShown(int keyboardHeight) {
					}

					@Override
					public void onKeyboardHidden(int previousHeight) {
						if (commentBox.getVisibility() == View.VISIBLE) {
							commentBox.setVisibility(View.GONE);
						}
					}
				});

	}

	/**
	 * Sizes the header, sets visibility by queryType, builds the adapter with a thumbnail width,
	 * attaches the footer and scroll paging, then starts the first refresh.
	 */
	protected void initList() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		ViewGroup.LayoutParams layoutParams = userBgImage
				.getLayoutParams();
		// The background keeps a 320:200 ratio to the screen width, for example 1080 px wide gives
		// 675 px high.
		layoutParams.height = dm.widthPixels * 200 / 320;
		userBgImage.setLayoutParams(layoutParams);
		// 清空监听库图片内存
		imageLoader.clearMemoryCache();

		boolean hasBottomList = true;
		if (queryType.equals("1")) {
			personalLayout.setVisibility(View.VISIBLE);
		} else if (queryType.equals("2")) {// 显示通用加为好友
			// A friend's page ("2") shows the shop entry and builds the adapter without its bottom
			// part.
			shopLayout.setVisibility(View.VISIBLE);
			hasBottomList = false;
		} else if (queryType.equals("3")) {
		}
		DisplayMetrics dm1 = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm1);
		// Screen width less 120 px, split into three columns, for example (1080 − 120) / 3 = 320.
		int childWidth = (dm1.widthPixels - 120) / 3;

		adapter = new ShareHappinessAdapter(activity, shares, hasBottomList,
				childWidth);
		
		adapter.setActionListener(new ShareActionHandler());
		listView.setOnScrollListener(new ScrollLoadListener());
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(getFooterView());
		listView.setFooterDividersEnabled(false);
		listView.setAdapter(adapter);
		loadShares(firstState);
	}

	/**
	 * Receives the adapter's row callbacks; positions passed in are indexes into shares.
	 */
	class ShareActionHandler implements ShareHappinessAdapter.ShareActionListener {

		private ShareActionHandler() {
		}

		@Override
		public void onNoticeClick() {
			BaseApplication.getInstance().setCommentCount(0);
			Intent intent = new Intent();
			intent.setClass(activity, NewMessageListActivity.class);
			startActivityForResult(intent, 15);
		}

		@Override
		public void onCommentButtonClick(int position, String shareId) {
			// 写评论
			showCommentInput("");
			replyShareId = shareId;
			replyPosition = position;
			replyCommentId = "";
		}

		@Override
		public void onCommentClick(int position, String shareId,
				String commentId, String replyToUser) {
			// Comments by the logged-in user, matched by user name, cannot be replied to.
			if (!app.getUserName().equals(replyToUser)) {
				showCommentInput("回复:" + replyToUser);
				replyShareId = shareId;
				replyCommentId = commentId;
				replyPosition = position;
				MainPageActivity.this.replyToUser = replyToUser;
			}
		}

		@Override
		public void onPicClick(int index, ArrayList<String> pics) {
			if (pics != null && pics.size() > 0) {
				Intent intent = new Intent(activity,
						ImagePagerActivity.class);
				intent.putStringArrayListExtra("image_urls", pics);
				intent.putExtra("image_index", index);
				startActivity(intent);
			}
		}

		@Override
		public void onTypeLabelClick(View view, String userType) {
			if (userType.equals("05")) {
				ToastUtil.show(activity, "此标识为名人");
			} else if (userType.equals("06")) {
				ToastUtil.show(activity, "此标识为专家");
			} else if (userType.equals("07")) {
				ToastUtil.show(activity, "此标识为达人");
			}
		}

		@Override
		public void onLinkClick(String url) {
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			Intent intent = new Intent();
			intent.setClass(activity, WebActivity.class);
			// Opens the link in WebActivity under request code 10, which onActivityResult does not
			// act on.
			if (bundle != null) {
				intent.putExtras(bundle);
			}
			startActivityForResult(intent, 10);
		}

		@Override
		public void onDeleteShareClick(final String shareId, final int position) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("确定删除？");
			builder.setTitle("删除分享 ");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					requestClient
							.request(activity,
									"share/delShare.action",
									RequestFactory2.buildDelShareRequest(
											app.getUserId(),
											app.getPhoneNumber(), shareId),
									new SessionResponseHandler() {

										@Override
										public void handleBody(String body) {
											BaseResponse base = RequestFactory2
													.parseBaseResponse(body);
											if ("00000000"
													.equals(base.getRespCode())) {
												shares.remove(position);
												adapter.notifyDataSetChanged();
												if (shares.size() < 1) {
													showPlaceholder();
												}
												ToastUtil.show(activity,
														"删除分享成功");
											} else {
												ToastUtil.show(activity,
														base.getRespDesc());
											}
										}
									});
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			AlertDialog dialog = builder.create();
			dialog.show();
		}
		
		@Override
		public void onUserClick(String username, String phone) {

		}

		@Override
		public void onCommentDelete(final String shareId, String commentUser, final int position, final String commentId) {
			if (commentUser.equals(app.getUserId())) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage("确定删除？");
				builder.setTitle("删除评论 ");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						requestClient
								.request(activity,
										"comment/delComment.action",
										RequestFactory2.buildDelCommentRequest(
												app.getUserId(),
												app.getPhoneNumber(), shareId,
												commentId),
										new SessionResponseHandler() {

											@Override
											public void handleBody(String body) {
												CommentByShareIdEntity entity = RequestFactory2
														.parseCommentByShareId(body);
												if ("00000000"
														.equals(entity
																.getRespCode())) {
													shares.get(position)
															.setCommentsList(
																	entity.getCommentsList());
													adapter.notifyDataSetChanged();
												} else {
													ToastUtil.show(
															activity,
															entity.getRespDesc());
												}
											}
										});
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				AlertDialog dialog = builder.create();
				dialog.show();
			}
		}
		@Override
		public void onHeaderClick() {
			hideCommentInput();
		}

	}

	/**
	 * Trims the input and rejects empty text; otherwise it closes the box and posts. On response
	 * code "00000000" it adds a local copy of the comment to the share at replyPosition instead of
	 * reloading. The reply fields are read when the response arrives, not when the request is
	 * sent.
	 */
	private void sendComment() {
		final String content = commentInput.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.show(activity, "请输入回复内容");
		} else {
			hideCommentInput();
			if (!TextUtils.isEmpty(content)) {
				requestClient
						.request(activity,
								"comment/addComment.action",
								RequestFactory2.buildAddCommentRequest(
										app.getUserId(), app.getPhoneNumber(),
										replyShareId, replyCommentId, content),
								new SessionResponseHandler() {
									@Override
									public void handleBody(String body) {
										AddCommentRspEntity entity = RequestFactory2
												.parseAddCommentResponse(body);
										if ("00000000"
												.equals(entity.getRespCode())) {
											commentInput.setText("");
											if (FormatUtil
													.isEmpty(replyCommentId)) {
												ToastUtil.show(activity,
														"评论成功");
											} else {
												ToastUtil.show(activity,
														"回复成功");
											}
											if (replyPosition != -1) {
												ShareHappynessCommentDetailEntity shc = new ShareHappynessCommentDetailEntity();
												shc.setCommentText(content);
												shc.setCommentId(entity
														.getCommentId());
												shc.setCommentUser(app
														.getUserName());
												// A 14-digit local timestamp, year first, in the
												// same form as the other comment dates.
												shc.setCommentDate(new SimpleDateFormat(
														"yyyyMMddHHmmss")
														.format(new Date(System
																.currentTimeMillis())));
												// Only replies carry a target user.
												if (!TextUtils
														.isEmpty(replyCommentId)) {
													shc.setCommentToUser(replyToUser);
												}

												// A share without comments gets an empty list before
												// the first one is added.
												if (shares.get(replyPosition)
														.getCommentsList() == null) {
													shares.get(replyPosition)
															.setCommentsList(
																	new ArrayList<ShareHappynessCommentDetailEntity>());
												}
												shares.get(replyPosition)
														.getCommentsList()
														.add(shc);
												adapter.notifyDataSetChanged();
											}
										} else {
											ToastUtil.show(activity,
													entity.getRespDesc());
										}
									}
								});
			}
		}
	}

	/**
	 * Hides the keyboard using the input's window token, then hides the box.
	 */
	private void hideCommentInput() {
		InputMethodManager inputManager = (InputMethodManager) commentInput
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
		commentBox.setVisibility(View.GONE);

	}

	/**
	 * Loads the next page when scrolling settles at the end of the list; the conditions are listed
	 * inside.
	 */
	class ScrollLoadListener implements AbsListView.OnScrollListener {

		@Override
		public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
		}

		@Override
		public void onScrollStateChanged(AbsListView listview, int scrollState) {
			// 滚动停止时进行更多内容的加载
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				break;
			// 空闲状态
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// Loads the next page only when all of these hold: scrolling has stopped, no
				// refresh is running, the last visible position is the last one (getCount includes
				// the footer), the header is fully collapsed, no load-more is pending, and the
				// list holds real shares rather than the placeholder.
				if (!refreshLayout.isRefreshing()) {
					int position = listview.getLastVisiblePosition();
					// 空闲的时候获取当前位置
					if (position == (listview.getCount() - 1)) {
						if (toolbarCollapsed && !shares.isEmpty()) {
							System.out.println(shares.get(0).toString());
							if (hasMore && !showingNotice) {
								loadShares(secondState);
							}
						}
					}
				}
				break;
			// 触屏状态
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Retry from the error overlay: shows the loading overlay, which also hides the error, then
	 * refreshes.
	 */
	class RetryClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			showLoading();

			loadShares(firstState);
		}

	}

	/**
	 * Only redraws the list for the broadcast action registered in onResume.
	 */
	class RefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Inflates the loading overlay once into the content frame and hides any error overlay under
	 * it.
	 */
	@SuppressLint("InflateParams")
	protected void showLoading() {
		if (loadingLayout == null) {
			loadingLayout = (LinearLayout) LayoutInflater.from(activity)
					.inflate(R.layout.overlay_loading, null);
			((FrameLayout) findViewById(R.id.content)).addView(loadingLayout);
		}
		if (errorLayout != null) {
			errorLayout.setVisibility(View.GONE);
		}
		loadingLayout.setVisibility(View.VISIBLE);
		loadingLayout.setOnClickListener(null);
	}

	protected void hideLoading() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 15 always refreshes; 11 refreshes when the result says isBackRefresh is "1"; 17 takes either
	 * a "files" list or a single "file" and uploads the first path. resultCode is not checked,
	 * only whether data is present.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 15) {
			loadShares(firstState);
		} else if (requestCode == 11 && data != null) {
			if (data.getStringExtra("isBackRefresh").equals("1")) {
				loadShares(firstState);
			}
		} else if (data != null) {
			if (requestCode == selectImageRequestCode) {
				if (data.getStringArrayListExtra("files") != null) {
					selectedImages.clear();
					selectedImages
							.addAll(data
									.getStringArrayListExtra("files"));
					uploadBackground();
				} else if (data.getStringExtra("file") != null) {
					selectedImages.clear();
					selectedImages.add(data.getStringExtra("file"));
					uploadBackground();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void uploadBackground() {
		if (selectedImages != null) {
			String base64Str = compressImage(selectedImages.get(0));

			updateBackground(base64Str);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open comment box and only then leaves the activity.
		if (commentBox.getVisibility() == View.VISIBLE) {
			commentBox.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.comment_send:
			// A second tap within ClickGuard's interval sends nothing.
			if (!ClickGuard.isFastDoubleClick()) {// 防过快点击机制
				sendComment();
			}
			break;
		case R.id.shop_pic:
			// Opens the avatar in the image pager as a one-item list at index 0, or tells the user
			// no avatar is set.
			if (homePage != null && !TextUtils.isEmpty(homePage.getUserPic())) {
				Intent intent = new Intent(activity,
						ImagePagerActivity.class);
				ArrayList<String> list = new ArrayList<String>(1);
				list.add(BaseApplication.picBaseUrl + homePage.getUserPic());
				intent.putStringArrayListExtra("image_urls", list);
				intent.putExtra("image_index", 0);
				startActivity(intent);
			} else {
				ToastUtil.show(activity, "未设置头像");
			}
			break;
		case R.id.tv_add_shop:
			if (homePage == null) {
				break;
			}
			// The chosen friend travels to the goods list through the static
			// BaseApplication.myFriends, which onDestroy clears.
			BaseApplication.myFriends = new MyFriendsEntity();
			BaseApplication.myFriends.setFriname(homePage.getRequestName());
			BaseApplication.myFriends.setFriPhoneNo(homePage
					.getPhoneNumber());
			Intent intent = new Intent();
			intent.setClass(activity, AllGoodsListActivity.class);
			startActivityForResult(intent, 10);
			break;
		case R.id.linear_friend:// 好友列表
			// Both friend lists open FriendMainListActivity under request code 11 and differ only
			// in FriendType, "1" or "2".
			bundle.putString("Type", "1");
			bundle.putString("FriendType", "1");
			intent = new Intent();
			intent.setClass(activity, FriendMainListActivity.class);
			if (bundle != null) {
				intent.putExtras(bundle);
			}
			startActivityForResult(intent, 11);
			break;
		case R.id.linear_quasi_friend:
			bundle.putString("Type", "1");
			bundle.putString("FriendType", "2");
			intent = new Intent();
			intent.setClass(activity, FriendMainListActivity.class);
			if (bundle != null) {
				intent.putExtras(bundle);
			}
			startActivityForResult(intent, 11);
			break;
		case R.id.iv_user_background:
			// Only the user's own page ("1") can change the background; the picker is limited to
			// one image and returns under selectImageRequestCode.
			if ("1".equals(queryType)) {
				ToastUtil.show(this, "更换图片");
				bundle.putInt("maxCount", 1);

				Intent selectImgsIntent = new Intent(this,
						SelectImgsActivity.class);
				if (bundle != null) {
					selectImgsIntent.putExtras(bundle);
				}
				startActivityForResult(selectImgsIntent, selectImageRequestCode);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestClient = null;
		// Drops the static friend set by the shop click, so it does not outlive this page.
		BaseApplication.myFriends = null;
	}

	/**
	 * Created in each onResume and unregistered in onPause.
	 */
	private RefreshReceiver refreshReceiver = null;

	@Override
	protected void onPause() {
		// The offset listener and the receiver are attached only between onResume and onPause, so
		// toolbarCollapsed and the refresh broadcast are updated only while this page is in front.
		appBarLayout.removeOnOffsetChangedListener(this);
		if (refreshReceiver != null) {
			try {
				activity.unregisterReceiver(refreshReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		// A new receiver is registered on each resume, pairing with the unregister in onPause.
		super.onResume();
		refreshReceiver = new RefreshReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.com.lordavo.pinweicn.refreshBarBroadCast");
		activity.registerReceiver(refreshReceiver, intentFilter);

		appBarLayout.addOnOffsetChangedListener(this);
	}

}
