/*
 * Shows the goods category screen: a list of main categories beside a list of subcategories, a
 * search box, and a banner slider. On start it reads a title resource id from the launching
 * intent, fetches the category data in an asynchronous request, and hands the result to a callback
 * object. The public static helpers at the end give that callback and the list and search
 * listeners access to this activity's private adapters, title and banner setup. Search text and
 * the title are forwarded to ClassificationActivity in a Bundle.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.AdvertEntity;
import cn.com.lordavo.pinweicn.entity.GoodsSubTypeDetailEntity;
import cn.com.lordavo.pinweicn.entity.GoodsTypeDetailEntity;

import com.daimajia.slider.library.SliderLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.RequestParams;
import unnamed.SliderAnimation;
import unnamed.BaseSliderView;
import unnamed.ImageFadeListener;
import unnamed.ToastUtil;
import unnamed.ClassificationTypeCallback;
import unnamed.TypeItemClickListener;
import unnamed.SubTypeItemClickListener;
import unnamed.ClassificationTypeSearchListener;
import unnamed.SubTypeListAdapter;
import unnamed.TypeListAdapter;

/**
 * 商品分类主页面
 *
 */
public class ClassificationTypeActivity extends BaseActivity {
	Timer timer = null;
	private int currentPage = 0;
	private int pageCount = 0;
	/**
	 * 商品大类列表适配器
	 */
	private TypeListAdapter typeAdapter = null;
	/**
	 * 商品小类列表适配器
	 */
	private SubTypeListAdapter subTypeAdapter = null;
	/**
	 * 商品大类列表
	 */
	public List<GoodsTypeDetailEntity> typeList = new ArrayList<GoodsTypeDetailEntity>();
	/**
	 * 商品小类列表
	 */
	public List<GoodsSubTypeDetailEntity> subTypeList = new ArrayList<GoodsSubTypeDetailEntity>();
	/**
	 * 搜索输入框
	 */
	private EditText searchEdit;
	/**
	 * 搜索按钮
	 */
	private ImageView searchButton;
	/**
	 * 商品大类列表控件
	 */
	private ListView typeListView;
	/**
	 * 商品小类列表控件
	 */
	private ListView subTypeListView;
	/**
	 * 内容布局
	 */
	private LinearLayout contentLayout;
	/**
	 * 标题文字id
	 */
	private int title = 0;

	/**
	 * 广告窗显示控件
	 */
	SliderLayout sliderLayout = null;
	/**
	 * 广告图片加载监听
	 */
	ImageFadeListener imageLoadListener = new ImageFadeListener(null);

	@Override
	protected void getIntentBundle() {
		// With no "title" extra the default resource id is used, so title is 0 here only when a
		// caller explicitly passes 0.
		title = getIntent().getIntExtra("title", R.string.main_tab_classify);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_classification_type;
	}

	@Override
	public void initData() {
		// Falls back to the default header text when title is 0, which would otherwise not be a
		// valid string resource.
		mHeaderTv.setText(title == 0 ? R.string.main_tab_classify : title);
		mHeaderBtn.setVisibility(View.GONE);

		// The request is signed with the current user id and phone number plus the fixed code
		// "03".
		RequestParams params = RequestParams.signedParams(mApplication.getUserId(), mApplication.getPhoneNumber(), "03");
		// The response is handled asynchronously by the callback, which receives this activity so
		// it can update the shared lists and adapters.
		mClient.request(mActivity, "goods/queryGoodsType.action", params, new ClassificationTypeCallback(this));
	}

	@Override
	protected void initEvents() {
		searchButton.setOnClickListener(this);
		typeListView.setOnItemClickListener(new TypeItemClickListener(this, null));
		subTypeListView.setOnItemClickListener(new SubTypeItemClickListener(this, null));
		searchEdit.setOnEditorActionListener(new ClassificationTypeSearchListener(this));

		// The adapters are created in initViews, so this relies on initViews having run first;
		// otherwise both lists would be given a null adapter.
		typeListView.setAdapter(typeAdapter);
		subTypeListView.setAdapter(subTypeAdapter);
	}

	@Override
	protected void initViews() {
		searchEdit = (EditText) findViewById(R.id.classification_search_edit);
		searchButton = (ImageView) findViewById(R.id.classification_search_button);

		typeListView = (ListView) findViewById(R.id.classification_left_listview);
		subTypeListView = (ListView) findViewById(R.id.classification_container_listview);

		contentLayout = (LinearLayout) findViewById(R.id.classification_content_layout);

		// Both adapters wrap the public typeList and subTypeList instances, so code that changes
		// those lists changes what the adapters show.
		typeAdapter = new TypeListAdapter(this, typeList);
		subTypeAdapter = new SubTypeListAdapter(this, subTypeList);
	}

	/**
	 * 显示广告图片
	 */
	private void showAdverts(List<AdvertEntity> advertList) {
		// The slider view is looked up here, so sliderLayout stays null until banners are shown.
		sliderLayout = (SliderLayout) findViewById(R.id.sliderLayout);
		for (AdvertEntity entity : advertList) {
			BaseSliderView textSliderView = new BaseSliderView(this);
			// Each slide uses the advert link as its text and loads its image from the picture
			// base URL followed by the advert's relative picture path.
			textSliderView.createTextSlider(entity.getAdvertLinkUrl()).setImageUrl(BaseApplication.picBaseUrl + entity.getAdvertPictureUrl()).setOnImageLoadListener(imageLoadListener);

			// Stores the link under "extra" in the slide's bundle so a slide click handler can
			// read it back.
			textSliderView.getBundle().putString("extra", entity.getAdvertLinkUrl());
			sliderLayout.addSlider(textSliderView);
		}
		// These settings are applied even for an empty advert list, in which case no slides are
		// added.
		sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
		sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
		sliderLayout.setCustomAnimation(new SliderAnimation());
		// In this slider library the duration is the autoplay interval in milliseconds, so slides
		// change every 3 seconds.
		sliderLayout.setDuration(3000L);
	}

	/**
	 * 根据输入关键字查询商品
	 */
	private void startSearch() {
		// Trimming makes input of only spaces count as empty, so it gets the prompt instead of
		// starting a search.
		String key = searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(key)) {
			ToastUtil.show(mActivity, "请输入要搜索的商品名称");
			return;
		}
		Bundle bundle = new Bundle();
		// The current title is passed on so the results screen can show the same heading.
		bundle.putInt("title", title);
		bundle.putString("search", key);
		startActivity(ClassificationActivity.class, bundle);
	}

	@Override
	public void onClick(View v) {
		// Only the search button is handled; any other clicked view does nothing.
		switch (v.getId()) {
		case R.id.classification_search_button:
			startSearch();
			break;
		}
	}

	/**
	 * 返回上一页时，关闭键盘弹窗
	 */
	@Override
	public void onBackPressed() {
		// The keyboard is hidden after the default back handling, using the search box's window
		// token.
		super.onBackPressed();
		InputMethodManager inputManager = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
	}

	/**
	 * These static helpers expose private members and methods to the listener and callback classes
	 * set up in initData and initEvents.
	 */
	public static SubTypeListAdapter getSubTypeAdapter(ClassificationTypeActivity classificationTypeActivity) {
		return classificationTypeActivity.subTypeAdapter;
	}

	public static TypeListAdapter getTypeAdapter(ClassificationTypeActivity classificationTypeActivity) {
		return classificationTypeActivity.typeAdapter;
	}

	public static int getTitleResId(ClassificationTypeActivity classificationTypeActivity) {
		return classificationTypeActivity.title;
	}

	public static void startActivityWith(ClassificationTypeActivity classificationTypeActivity, Class<?> activityClass, Bundle bundle) {
		classificationTypeActivity.startActivity(activityClass, bundle);
	}

	public static void openSearchFrom(ClassificationTypeActivity classificationTypeActivity) {
		classificationTypeActivity.startSearch();
	}

	public static void showPromptViewFrom(ClassificationTypeActivity classificationTypeActivity, Object message, View.OnClickListener listener) {
		classificationTypeActivity.showPromptView(message, listener);
	}

	public static void setupBannersFrom(ClassificationTypeActivity classificationTypeActivity, List<AdvertEntity> advertList) {
		classificationTypeActivity.showAdverts(advertList);
	}

	/** The banner slider at the top of the screen. */
	public static View getHeaderLayout(ClassificationTypeActivity classificationTypeActivity) {
		// Returns null until showAdverts has run.
		return classificationTypeActivity.sliderLayout;
	}

	public static Activity getHostActivity(ClassificationTypeActivity classificationTypeActivity) {
		return classificationTypeActivity.mActivity;
	}

	public static void showLoadingFrom(ClassificationTypeActivity classificationTypeActivity) {
		classificationTypeActivity.showLoadingView();
	}

	public static void dismissLoadingFrom(ClassificationTypeActivity classificationTypeActivity) {
		classificationTypeActivity.dismissLoadingView();
	}
}
