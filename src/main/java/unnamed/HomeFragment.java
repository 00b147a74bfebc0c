/*
 * Builds the home tab from the home page request and keeps the user header in step with the login
 * state. bindListeners sizes the banner image, wires clicks and calls loadHomePageInfo.
 * HomePageCallback then stores the parsed reply in homePage, shows the logo and banner slider, and
 * toggles the loading, error and content layouts through showLoading, hideLoading and showError.
 * The views are looked up once in initViews, and every other method dereferences them, so
 * initViews has to run first. onResume rebuilds the header from BaseApplication state on each
 * return to the tab.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.DelingsRecordActivity;
import cn.com.lordavo.pinweicn.activity.HomePageActivity;
import cn.com.lordavo.pinweicn.activity.news.HomePageMessageDetailActivity;
import cn.com.lordavo.pinweicn.activity.InviteFriendsActivity;
import cn.com.lordavo.pinweicn.activity.mycollection.MyCollectActivity;
import cn.com.lordavo.pinweicn.activity.MyWalletActivity;
import cn.com.lordavo.pinweicn.activity.personContacts.Pc_MyLinkMansActivity;
import cn.com.lordavo.pinweicn.activity.PersonalCenterActivity;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.activity.login.UserRegisterActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.entity.HomePage;
import cn.com.lordavo.pinweicn.entity.ProductBrand;

import com.daimajia.slider.library.SliderLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult. Register uses 13, login uses the literal 11, and
     * onActivityResult accepts these two and 17.
     */
    private final int registerRequestCode = 13;
    private final int refreshRequestCode = 17;
    /**
     * Set by HomePageCallback from each reply, even a failed one. It stays null until the first
     * reply arrives.
     */
    HomePage homePage;
    //logo图片
    ImageView bannerImage;
    //轮播图
    SliderLayout bannerSlider = null;
    /**
     * One listener instance is shared by every slide and receives the clicked slide as its
     * argument.
     */
    BannerClickListener sliderListener = new BannerClickListener2(this);
    //内容布局
    LinearLayout contentLayout, secondaryContentLayout;
    //标题 简介
    private TextView titleText, introductionText;
    //用户名 配送单 钱包...
    private TextView userNameText, deliveriesText, walletText, collectText, inviteText, linkmanText, personalText;
    //消息按钮 注册按钮 登录按钮
    private Button messageButton, registerButton, loginButton;
    //等级图标 个人头像图片
    private ImageView levelIcon, avatarView;
    //认证图标 门店图标
    private ImageView certifiedIcon, shopIcon;
    //消息数量
    private TextView messageCountText;
    //状态布局 错误布局
    private LinearLayout statusLayout, errorLayout;

    /**
     * banner
     */
    void setupBanner(List<ProductBrand> banners) {
        // Each brand becomes one slide with its URL as the link and picBaseUrl plus its picture as
        // the image. Slides are added to whatever the slider already holds.
        bannerSlider = (SliderLayout) findView(R.id.lunbo);
        for (ProductBrand brand : banners) {
            SliderItemView textSliderView = new SliderItemView(getActivity());
            // The picture value is appended to BaseApplication.picBaseUrl as a relative path.
            textSliderView.link(brand.getUrl()).image(BaseApplication.picBaseUrl + brand.getPicture())
                    .clickListener(sliderListener);

            // The raw picture path is also kept in the slide's bundle under "extra" for code that
            // reads the bundle back.
            textSliderView.getBundle().putString("extra", brand.getPicture());
            bannerSlider.addSlider(textSliderView);
        }
        bannerSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        bannerSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        bannerSlider.setCustomAnimation(new SliderAnimation());
        // Slides change every 3000 ms, with the default page transformer and an indicator at the
        // bottom centre.
        bannerSlider.setDuration(3000L);
    }

    /**
     * Posts the user id and phone number to brand/queryHomePageInfo.action. HomePageCallback
     * handles progress, body and error, and the retry button calls this method again.
     */
    final void loadHomePageInfo() {
        httpClient.request(activity, "brand/queryHomePageInfo.action",
                PinweiApi.buildQueryHomePageInfoRequest(application.getUserId(), application.getPhoneNumber()),
                new HomePageCallback(this));
    }

    @Override
    protected void initViews() {
        // Binds every view field once. The click wiring in bindListeners and the header updates in
        // onResume use these fields directly.
        bannerImage = (ImageView) findView(R.id.img_logo);
        avatarView = (ImageView) findView(R.id.imgvw_user_avatar);
        contentLayout = (LinearLayout) findView(R.id.main_content);
        secondaryContentLayout = (LinearLayout) findView(R.id.main_content2);
        titleText = (TextView) findView(R.id.txt_right_title);
        introductionText = (TextView) findView(R.id.txt_brand_introduction);
        userNameText = (TextView) findView(R.id.txt_user_nickname);
        deliveriesText = (TextView) findView(R.id.txt_deliverings);
        walletText = (TextView) findView(R.id.txt_wallet);
        collectText = (TextView) findView(R.id.txt_collect);
        inviteText = (TextView) findView(R.id.txt_invite);
        linkmanText = (TextView) findView(R.id.txt_linkman);
        personalText = (TextView) findView(R.id.txt_personal);
        messageButton = (Button) findView(R.id.btn_message);
        registerButton = (Button) findView(R.id.btn_register);
        loginButton = (Button) findView(R.id.btn_login);
        levelIcon = (ImageView) findView(R.id.img_vip);
        certifiedIcon = (ImageView) findView(R.id.img_certified);
        shopIcon = (ImageView) findView(R.id.img_shop);
        messageCountText = (TextView) findView(R.id.txt_message_count);
        statusLayout = (LinearLayout) findView(R.id.loading_layout);
        errorLayout = (LinearLayout) findView(R.id.error_layout);
    }

    @SuppressLint("InflateParams")
    protected void showError(Object msgObj, View.OnClickListener retryListener) {
        errorLayout.setVisibility(View.VISIBLE);
        // Clearing the layout's own click listener means only the retry button can react to a tap.
        errorLayout.setOnClickListener(null);
        errorLayout.findViewById(R.id.loading_img).setVisibility(View.VISIBLE);
        errorLayout.findViewById(R.id.loading_text).setVisibility(View.VISIBLE);
        errorLayout.findViewById(R.id.loading_button).setVisibility(View.VISIBLE);
        TextView errorText = (TextView) errorLayout.findViewById(R.id.loading_text);
        if (retryListener == null) {
            if (msgObj != null && (msgObj instanceof String)) {
                errorText.setText(msgObj.toString());
            } else if (msgObj != null && msgObj instanceof Integer) {
                // An Integer is turned back into an int so the resource-id overload of setText is
                // chosen rather than the CharSequence one.
                errorText.setText(Integer.parseInt(msgObj.toString()));
            } else {
                errorText.setText(R.string.error_info);
            }
            errorLayout.findViewById(R.id.loading_button).setVisibility(View.GONE);
        } else {
            errorText.setText(R.string.error_retry);
            errorLayout.findViewById(R.id.loading_button).setVisibility(View.VISIBLE);
            errorLayout.findViewById(R.id.loading_button).setOnClickListener(retryListener);
        }
    }

    @Override
    protected void bindListeners() {
        titleText.setVisibility(View.GONE);
        bannerImage.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        introductionText.setOnClickListener(this);
        deliveriesText.setOnClickListener(this);
        walletText.setOnClickListener(this);
        collectText.setOnClickListener(this);
        inviteText.setOnClickListener(this);
        linkmanText.setOnClickListener(this);
        personalText.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = bannerImage.getLayoutParams();
        // The banner takes the full screen width and a quarter of the height. A 1080x1920 screen
        // gives 1080x480.
        layoutParams.width = screenWidth * 1;
        layoutParams.height = (int) (screenHeight * 0.25);
        bannerImage.setLayoutParams(layoutParams);
        // The home page request is sent only after the views and listeners are in place, because
        // its callback writes into them.
        loadHomePageInfo();
    }

    @Override
    protected void initData() {
    }

    @SuppressLint("InflateParams")
    protected void showLoading() {
        statusLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        statusLayout.setOnClickListener(null);
    }

    /**
     * Only the spinner is hidden here. HomePageCallback decides whether the content or the error
     * layout appears.
     */
    protected void hideLoading() {
        statusLayout.setVisibility(View.GONE);
    }

    /**
     * Results for login (11), register and refresh only call initData, which is empty here. Other
     * codes go to the superclass. The header itself is rebuilt in onResume.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11 is the login request code that onClick passes for loginButton.
        if (11 == requestCode
                || registerRequestCode == requestCode || refreshRequestCode == requestCode) {
            initData();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == introductionText) {
            // The introduction link comes from the home page reply, so taps before that reply
            // arrives are ignored.
            if (homePage == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("title", R.string.brand_introduction);
            bundle.putString("url", BaseApplication.apiBaseUrl + homePage.getIntroduction());
            startActivity(WebActivity.class, bundle);
        } else if (v == avatarView) {
            // The avatar opens the user's own home page, with queryType "1", only when logged in.
            // Otherwise the tap does nothing.
            if (application.isLoggedIn()) {
                Bundle bundle = new Bundle();
                bundle.putString("queryUserId", application.getUserId());
                bundle.putString("queryType", "1");
                startActivity(HomePageActivity.class, bundle);
            }
        } else if (v == deliveriesText) {
            startActivity(DelingsRecordActivity.class);
        } else if (v == walletText) {
            // The cast picks the startActivity overload that takes a Bundle.
            startActivity(MyWalletActivity.class, (Bundle) null);
        } else if (v == collectText) {
            startActivity(MyCollectActivity.class);
        } else if (v == inviteText)
            startActivity(InviteFriendsActivity.class);
        else if (v == linkmanText) {
            startActivity(Pc_MyLinkMansActivity.class);
        } else if (v == personalText) {
            startActivity(PersonalCenterActivity.class);
        } else if (v == messageButton) {
            startActivity(HomePageMessageDetailActivity.class);
        } else if (v == registerButton) {
            // Register and login are started for a result so that onActivityResult sees their
            // request codes, 13 and 11.
            startActivityForResult(UserRegisterActivity.class, null, registerRequestCode);
        } else if (v == loginButton) {
            startActivityForResult(UserLoginActivity.class, null, 11);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before the superclass call, so it is already set when that call
        // runs.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        // The header is rebuilt on every resume, so a login or logout in another screen shows up
        // when the user returns here.
        super.onResume();
        if (!application.isLoggedIn()) {
            // Logged out, only the register and login buttons show. The name, message button,
            // badges and unread counter are hidden.
            userNameText.setVisibility(View.GONE);
            messageButton.setVisibility(View.GONE);
            registerButton.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            levelIcon.setVisibility(View.GONE);
            certifiedIcon.setVisibility(View.GONE);
            shopIcon.setVisibility(View.GONE);
            messageCountText.setVisibility(View.GONE);
        } else {
            userNameText.setVisibility(View.VISIBLE);
            messageButton.setVisibility(View.VISIBLE);
            registerButton.setVisibility(View.GONE);
            loginButton.setVisibility(View.GONE);
            userNameText.setText(application.getUserName());
            // The avatar loads only when a picture path is stored; it is resolved against
            // picBaseUrl. Otherwise the view keeps its current image.
            if (!TextUtils.isEmpty(application.getUserPic())) {
                ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + application.getUserPic(), avatarView,
                        ImageDisplayOptions.pictureOptions());
            }
            // The level icon appears only when getIsWaitFriend returns exactly "1".
            if (application.getIsWaitFriend().equals("1")) {
                levelIcon.setVisibility(View.VISIBLE);
            } else {
                levelIcon.setVisibility(View.GONE);
            }
            // The certified icon follows getSessionId and the shop icon follows deviceId.
            if (BaseApplication.getSessionId().equals("1")) {
                certifiedIcon.setVisibility(View.VISIBLE);
            } else {
                certifiedIcon.setVisibility(View.GONE);
            }
            if (BaseApplication.deviceId.equals("1")) {
                shopIcon.setVisibility(View.VISIBLE);
            } else {
                shopIcon.setVisibility(View.GONE);
            }
            // A positive unread count is shown as text, so 5 becomes "5". Zero or a negative value
            // empties and hides the counter.
            if (BaseApplication.unreadCount > 0) {
                messageCountText.setText(BaseApplication.unreadCount + "");
                messageCountText.setVisibility(View.VISIBLE);
            } else {
                messageCountText.setText("");
                messageCountText.setVisibility(View.GONE);
            }
        }
    }
}
