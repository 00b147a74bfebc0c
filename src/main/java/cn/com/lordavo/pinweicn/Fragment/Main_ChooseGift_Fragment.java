/*
 * Builds the home screen and fills it from a single home-data request. loadHomeData posts the user
 * id and phone number. handleBody then refills the shared backing lists and attaches new adapters
 * for the banner slider, the classify grid, the activity list, the collection grid, the discount
 * grid and the grouped goods list. A section is hidden when its list is null or empty.
 * Pull-to-refresh and the error retry both stop and remove the current slider before reloading, so
 * only one slider is ever in the banner layout. Click handlers read the same backing lists by
 * position and open search, scan, web or goods-list screens with values taken from the clicked
 * entity.
 */
package cn.com.lordavo.pinweicn.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.lordavo.common.view.MyGridView;
import cn.com.lordavo.common.view.ListViewForScrollView;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.AllGoodsListActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.GoodsActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.OverseasGoodsActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.SearchGoodsActivity;
import cn.com.lordavo.pinweicn.activity.scan.ScanActivity;
import cn.com.lordavo.pinweicn.activity.scan.ScanResultActivity;
import cn.com.lordavo.pinweicn.entity.ActivityEntity;
import cn.com.lordavo.pinweicn.entity.AdvertiseEntity;
import cn.com.lordavo.pinweicn.entity.CollectionEntity;
import cn.com.lordavo.pinweicn.entity.ComplexBaseEntity;
import cn.com.lordavo.pinweicn.entity.DiscountGoodsListEntity;
import cn.com.lordavo.pinweicn.entity.GoodsListEntity;
import cn.com.lordavo.pinweicn.entity.HomeBuyEntity;
import cn.com.lordavo.pinweicn.entity.SecondClassifyGridListEntity;
import cn.com.lordavo.pinweicn.entity.SecondClassifyListEntityTwo;
import cn.com.lordavo.pinweicn.entity.SecondClassifyTextDescriptionEntity;

import com.daimajia.slider.library.SliderLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.BaseListAdapter;
import unnamed.BaseSliderView;
import unnamed.ClassifyGoodsListAdapter;
import unnamed.ImageDisplayOptions;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.SliderAnimation;
import unnamed.FormatUtil;
import unnamed.TextSliderView;
import unnamed.ToastUtil;
import unnamed.ViewHolder;

/**
 * Home page fragment
 */
public class Main_ChooseGift_Fragment extends BaseFragment implements OnClickListener {

    private ImageView scanButton;
    private RelativeLayout searchLayout;  //搜索
    private ListViewForScrollView activityListView;  //活动列表
    private MyGridView discountGridView;  //优惠商品
    /**
     * Shows classify groups as alternating header and grid rows; fillComplexItems gives it a new
     * adapter on each load that has a non-empty second-level list.
     */
    private ListView classifyListView;//分类列表

    /**
     * bannerLayout holds the slider at index 0 and is emptied before every reload; discountLayout
     * wraps the discount grid and is the view hidden or shown for that section.
     */
    private  LinearLayout bannerLayout,discountLayout;  //广告 ，优惠商品
    private SwipeRefreshLayout refreshLayout;   //更新

    private MyGridView classifyGridView,collectGridView;//分类，合集
    /**
     * Recreated by setupBanner on each load that has adverts; refresh, retry and onDestroy stop
     * its auto cycle and drop the reference.
     */
    private SliderLayout slider;

    /**
     * Like the other adapters below, these are replaced with new instances on each successful load
     * rather than notified of changes.
     */
    SecondClassifyAdapter secondClassifyAdapter;
    DiscountGoodsAdapter discountAdapter;
    private ClassifyGoodsListAdapter classifyAdapter;
    /**
     * Last parsed response; overwritten by every handleBody call.
     */
    private HomeBuyEntity homeBuyData = null;
    private CollectionAdapter collectAdapter;
    private ActivityAdapter activityAdapter;
    /**
     * Each backing list is cleared and refilled only inside the matching-response branch of
     * handleBody. The adapters are built on these same list objects, and the discount and classify
     * click listeners index into them by the clicked position, so they must match what the views
     * show.
     */
    private List<AdvertiseEntity> advertises = new ArrayList<AdvertiseEntity>();
    private List<SecondClassifyListEntityTwo> secondClassifyLists = new ArrayList<SecondClassifyListEntityTwo>();
    private List<CollectionEntity> collections = new ArrayList<CollectionEntity>();
    private List<DiscountGoodsListEntity> discountGoodsLists = new ArrayList<DiscountGoodsListEntity>();
    private List<ActivityEntity> activityLists = new ArrayList<ActivityEntity>();
    private List<GoodsListEntity> goodsLists = new ArrayList<GoodsListEntity>();
    /**
     * Flattened rows for classifyListView: two entries per group, a text header followed by that
     * group's goods grid.
     */
    private List<ComplexBaseEntity> complexItems = new ArrayList<ComplexBaseEntity>();


    /**
     * Looks up every view from rootView; the embedded grids and lists are made non-focusable so
     * they do not take focus from the surrounding layout.
     */
    @Override
    protected void initViews() {
        //避免输入法顶起按钮布局
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        searchLayout = (RelativeLayout) findView(R.id.main_frgt_home_rlt_search_btn);
        scanButton = (ImageView) findView(R.id.main_frgt_home_bottom_findgoods_iv_scan);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.main_frgt_home_refresh_layout);
        // A pull gesture tears down the banner and runs the full home request again.
        refreshLayout.setOnRefreshListener(new RefreshListener());
        // The four colour resources are the colours the refresh spinner cycles through.
        refreshLayout.setColorSchemeResources(R.color.swipe_refresh_color1,
                R.color.swipe_refresh_color2, R.color.swipe_refresh_color3, R.color.swipe_refresh_color4);
        bannerLayout = (LinearLayout) findView(R.id.main_frgt_home_ll_advertises);

        classifyGridView = (MyGridView) findView(R.id.main_fragment_home_singleClassify);
        classifyGridView.setFocusable(false);
        activityListView = (ListViewForScrollView) findView(R.id.main_fragment_home_activity);
        activityListView.setFocusable(false);

        collectGridView = (MyGridView) findView(R.id.main_fragment_overseas_recreation_collect_gridView);
        collectGridView.setFocusable(false);
        discountLayout = (LinearLayout)findView(R.id.layout_main_fragment_home_discount);
        discountGridView = (MyGridView) findView(R.id.main_fragment_home_discountGridView);
        discountGridView.setFocusable(false);

        classifyListView = (ListView) findView(R.id.main_fragment_home_listView_goods);
        classifyListView.setFocusable(false);


    }

    @Override
    protected void bindListeners() {
        // Both views route to onClick, which dispatches on the view id.
        searchLayout.setOnClickListener(this);//搜索监听
        scanButton.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        // The request starts as soon as data init runs; sections stay as laid out until handleBody
        // fills them.
        loadHomeData();
        //添加点击事件

        discountGridView.setOnItemClickListener(discountItemClickListener);
        // These handlers read the same lists that handleBody later refills, so they can be attached
        // before any data has arrived.
        classifyGridView.setOnItemClickListener(classifyItemClickListener);


    }


    //下拉监听
    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        /**
         * The slider is stopped before its reference is dropped because setupBanner builds a new
         * one. The banner layout is emptied so the new slider added at index 0 is its only child.
         */
        @Override
        public void onRefresh() {
            if (slider != null) {
                slider.stopAutoCycle();
                slider = null;
            }
            if (bannerLayout != null) {
                bannerLayout.removeAllViews();
            }
            // The spinner is stopped in hideProgress once the request finishes.
            loadHomeData();
        }
    }


    /**
     * Handles the result of the scan screen, which onClick starts with request code 12.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (12 == requestCode && resultCode == resultCode) {
            if (data != null) {
                // Any non-null ScanText extra is forwarded to the result screen under the key
                // mScanResultText; with no data or no extra, nothing happens.
                if (data.getStringExtra("ScanText") != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mScanResultText", data.getStringExtra("ScanText"));
                    startActivity(ScanResultActivity.class, bundle);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Views without a matching case fall through and do nothing.
        switch (v.getId()) {
            case R.id.main_frgt_home_rlt_search_btn:
                startActivity(SearchGoodsActivity.class);
                break;
            case R.id.main_frgt_home_bottom_findgoods_iv_scan:
                // Request code 12 here must match the check in onActivityResult, or scan results
                // are ignored.
                startActivityForResult(ScanActivity.class, null, 12);
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before delegating to the base class. The layout is inflated without
        // attaching to container, since the fragment framework attaches the returned view.
        rootView = inflater.inflate(R.layout.fragment_main_fragment_home, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Turns each goods group into a header entity carrying the classify id and name, then a grid
     * entity carrying its goods list. For example, 3 groups give 6 rows: header, grid, header,
     * grid, header, grid.
     */
    private void fillComplexItems(List<GoodsListEntity> allList) {
        // Cleared first so a reload does not append a second copy of every group.
        complexItems.clear();
        for (int i = 0; i < allList.size(); i++) {
            SecondClassifyTextDescriptionEntity item1 = new SecondClassifyTextDescriptionEntity();
            item1.setClassifyId(allList.get(i).getClassifyId());
            item1.setClassifyName(allList.get(i).getClassifyName());
            complexItems.add(item1);
            SecondClassifyGridListEntity item2 = new SecondClassifyGridListEntity();
            item2.setGoodsList(allList.get(i).getGoodsList());
            complexItems.add(item2);
        }
        // A fresh adapter is set each time instead of notifying the old one.
        classifyAdapter = new ClassifyGoodsListAdapter(activity, complexItems);
        classifyListView.setAdapter(classifyAdapter);
    }



    /**
     * Builds a new slider with one slide per advert and places it first in the banner layout.
     */
    private void setupBanner(List<AdvertiseEntity> banners) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        slider = new SliderLayout(activity);
        // Height keeps a 280:750 ratio to the screen width; multiplying before dividing avoids
        // early truncation. For example, a 1080 px width gives 302400 / 750 = 403 px after integer
        // division.
        int wrapHeight = getResources().getDisplayMetrics().widthPixels * 280 / 750;
        params.height = wrapHeight;
        slider.setLayoutParams(params);
        slider.requestLayout();
        for (AdvertiseEntity banner : banners) {
            BaseSliderView textSliderView = new BaseSliderView(activity);
            // The advert link URL becomes the slide text and is read back as the URL in
            // bannerClickListener; the image URL is the application's picture base URL plus the
            // advert's image path.
            textSliderView.createTextSlider(banner.getAdvertLinkUrl())
                    .setImageUrl(application.picBaseUrl + banner.getAdvertImgUrl())
                    .setOnSliderClickListener(bannerClickListener);
            // The link is also stored in the slide's bundle under the extra key.
            textSliderView.getBundle().putString("extra", banner.getAdvertLinkUrl());
            slider.addSlider(textSliderView);
        }
        bannerLayout.addView(slider, 0);
        slider.setPresetTransformer(SliderLayout.Transformer.Default);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new SliderAnimation());
        // Sets the auto-cycle duration to 3000 milliseconds.
        slider.setDuration(3000);
        // Shown here because handleBody hides the layout when there are no adverts.
        bannerLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Slides with an empty URL ignore taps. Otherwise the API base URL is joined with the slide
     * URL and sent as goodsCode, together with a title resource and the order-source literal, to
     * the web screen.
     */
    TextSliderView.OnSliderClickListener bannerClickListener = new TextSliderView.OnSliderClickListener() {
        @Override
        public void onSliderClick(final TextSliderView slider) {
            if (!TextUtils.isEmpty(slider.getUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsCode", application.apiBaseUrl + slider.getUrl());
                bundle.putInt("title", R.string.main_frgt_hot_items_text);
                bundle.putString("orderSourc", "02");
                startActivity(WebActivity.class, bundle);
            }
        }
    };

    /**
     * The request carries the current user id and phone number. showProgress shows the loading view
     * before the response arrives.
     */
    private void loadHomeData() {
        // The anonymous handler splits the outcome into showMessage for errors, handleBody for the
        // body, and showProgress and hideProgress around the call.
        httpClient.request(activity, "goods/queryHomeBuy.action", RequestFactory2.buildHomeBuyRequest(application.getUserId(), application.getPhoneNumber()), new SessionResponseHandler() {
            @Override
            public void showMessage(String code, String msg) {
                // The error view gets a RetryClickListener, so tapping it clears the banner and
                // repeats this same request.
                showError(msg, new RetryClickListener());
                super.showMessage(code, msg);
            }

            @Override
            public void handleBody(String result) {
                // The body is parsed into homeBuyData before the response code is checked.
                homeBuyData = RequestFactory2.parseHomeBuy(result);
                // Sections are only rebuilt when the response code equals this literal. Otherwise
                // the server's description is toasted and every list and view keeps what the
                // previous load put there, since all clears happen inside this branch.
                if ("00000000".equals(homeBuyData.getRespCode())) {
                    //Front/advertise // 轮播数据
                    advertises.clear();
                    // Each section below uses the same pattern: a null or empty list hides its
                    // view, and otherwise the backing list is refilled, a new adapter is attached
                    // and the view is shown.
                    if (null != homeBuyData.getAdvertList()) {
                        if (0 == homeBuyData.getAdvertList().size()) {
                            bannerLayout.setVisibility(View.GONE);
                        } else {
                            // The banner is rebuilt from the refreshed list; setupBanner makes the
                            // layout visible.
                            advertises.addAll(homeBuyData.getAdvertList());
                            //建立对广告的处理模块
                            setupBanner(advertises);
                        }
                    } else {
                        bannerLayout.setVisibility(View.GONE);
                    }


                    secondClassifyLists.clear();
                    if (null != homeBuyData.getThirdClassifyList()) {
                        if (0 == homeBuyData.getThirdClassifyList().size()) {
                            classifyGridView.setVisibility(View.GONE);
                        } else {
                            secondClassifyLists.addAll(homeBuyData.getThirdClassifyList());
                            // A sentinel entry is appended after the real classifies, matched
                            // later by its name in classifyItemClickListener. With 7 classifies
                            // the grid shows 8 tiles, and tapping position 7 opens the all-goods
                            // list.
                            secondClassifyLists.add(new SecondClassifyListEntityTwo("00000000", "全部分类", "", "00000000"));
                            classifyGridView.setVisibility(View.VISIBLE);
                            secondClassifyAdapter = new SecondClassifyAdapter(activity, secondClassifyLists);
                            classifyGridView.setAdapter(secondClassifyAdapter);
                        }
                    } else {
                        classifyGridView.setVisibility(View.GONE);
                    }

                    //活动列表
                    activityLists.clear();
                    if (null != homeBuyData.getActivityList()) {
                        if (0 == homeBuyData.getActivityList().size()) {
                            activityListView.setVisibility(View.GONE);
                        } else {
                            activityLists.addAll(homeBuyData.getActivityList());
                            // The activity adapter works on activityLists itself.
                            activityAdapter = new ActivityAdapter(activity, activityLists);
                            activityListView.setAdapter(activityAdapter);
                            activityListView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        activityListView.setVisibility(View.GONE);
                    }


                    collections.clear();
                    if (null != homeBuyData.getCollectList()) {
                        if (0 == homeBuyData.getCollectList().size()) {
                            collectGridView.setVisibility(View.GONE);
                        } else {
                            collections.addAll(homeBuyData.getCollectList());
                            // Collection rows are clickable only through the button inside each
                            // row; see CollectionAdapter.
                            collectAdapter = new CollectionAdapter(activity, collections);
                            collectGridView.setAdapter(collectAdapter);
                            collectGridView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        collectGridView.setVisibility(View.GONE);
                    }

                    //优惠商品
                    discountGoodsLists.clear();
                    if (null != homeBuyData.getDiscountGoodsList()) {
                        if (0 == homeBuyData.getDiscountGoodsList().size()) {
                            // The discount section hides its wrapping layout, not just the grid,
                            // so its surrounding content disappears with it.
                            discountLayout.setVisibility(View.GONE);
                        } else {
                            discountGoodsLists.addAll(homeBuyData.getDiscountGoodsList());
                            discountLayout.setVisibility(View.VISIBLE);
                            // discountItemClickListener reads discountGoodsLists by position, so
                            // this adapter and that list stay the same object.
                            discountAdapter = new DiscountGoodsAdapter(activity, discountGoodsLists);
                            discountGridView.setAdapter(discountAdapter);
                        }
                    } else {
                        discountLayout.setVisibility(View.GONE);
                    }

                    goodsLists.clear();
                    if (null != homeBuyData.getSecondClassifyList()) {
                        if (0 == homeBuyData.getSecondClassifyList().size()) {
                            classifyListView.setVisibility(View.GONE);
                        } else {
                            classifyListView.setVisibility(View.VISIBLE);
                            // Goods groups are flattened into header and grid rows by
                            // fillComplexItems, which also sets the list's adapter.
                            goodsLists.addAll(homeBuyData.getSecondClassifyList());
                            fillComplexItems(goodsLists);
                        }
                    } else {
                        classifyListView.setVisibility(View.GONE);
                    }

                } else {
                    // Shown for a non-matching response code; the screen keeps the previous load's
                    // content.
                    ToastUtil.show(activity, homeBuyData.getRespDesc());
                }
            }

            @Override
            public void showProgress() {
                // Called before the response arrives, per the request handler.
                showLoading();
            }

            @Override
            public void hideProgress() {
                // Stopping the pull-to-refresh indicator in the finish callback, not in handleBody
                // or showMessage, keeps the stop in one place for both outcomes.
                refreshLayout.setRefreshing(false);
                // Runs after both the body and the error paths, so the loading view is always
                // removed.
                hideLoading();
            }
        });
    }


    //点击重试
    class RetryClickListener implements OnClickListener {

        /**
         * Performs the same teardown as onRefresh before requesting again, so a retry never stacks
         * a second slider in the banner layout.
         */
        @Override
        public void onClick(View view) {
            if (slider != null) {
                slider.stopAutoCycle();
                slider = null;
            }
            if (bannerLayout != null) {
                bannerLayout.removeAllViews();
            }
            loadHomeData();
        }
    }

    /**
     * Stops the slider's auto cycle, empties the banner layout and drops the references to the
     * backing lists after the base class has handled its own destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (slider != null) {
            slider.stopAutoCycle();
            slider = null;
        }
        bannerLayout.removeAllViews();
        secondClassifyLists = null;
        collections = null;
        discountGoodsLists = null;
        advertises = null;
        activityLists = null;
        complexItems = null;
        goodsLists = null;

    }



    //活动列表
    class ActivityAdapter extends BaseListAdapter<ActivityEntity> {

        /**
         * Each row inflates the activity item layout; the list given here is the fragment's
         * activityLists.
         */
        public ActivityAdapter(Activity activity, List<ActivityEntity> entities) {
            super(activity, entities, R.layout.fragment_main_fragment_home_listview_activity);
        }

        @Override
        public void convert(ViewHolder holder, final ActivityEntity activity) {

            // The image height keeps an 87:320 ratio to the screen width. For example, a 1080 px
            // width gives 93960 / 320 = 293 px after integer division.
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            ImageView activityImgLayout = (ImageView) holder.findView(R.id.fragment_main_fragment_home_image_activity);
            ViewGroup.LayoutParams params = activityImgLayout.getLayoutParams();
            int bannerWidth = displayMetrics.widthPixels;
            int bannerHeight = 87 * bannerWidth / 320;
            params.height = bannerHeight;
            activityImgLayout.setLayoutParams(params);

            // The image and its click handler are only set when the entity has an image URL. Rows
            // without one keep only the height adjustment.
            if (null != activity.getActivityImgUrl()) {
                holder.setImageUrl(R.id.fragment_main_fragment_home_image_activity, activity.getActivityImgUrl());
                holder.setOnItemClickListener(R.id.fragment_main_fragment_home_image_activity, new ViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // The parameter named activity hides the fragment's field, so the outer
                        // instance is named explicitly to build the intent.
                        Intent intent = new Intent(Main_ChooseGift_Fragment.this.activity, WebActivity.class);
                        // A tap on an activity with an empty link does nothing. Otherwise the web
                        // screen receives the link as url and ActivityItem as from.
                        if (!TextUtils.isEmpty(activity.getActivityLinkUrl())) {
                            intent.putExtra("url", activity.getActivityLinkUrl());
                            intent.putExtra("from", "ActivityItem");
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }


    /**
     * Each classify tile shows its name and image, with a small default drawable used as the
     * placeholder for the image load.
     */
    class SecondClassifyAdapter extends BaseListAdapter<SecondClassifyListEntityTwo> {

        public SecondClassifyAdapter(Context context, List<SecondClassifyListEntityTwo> entities) {
            super(context, entities, R.layout.item_main_home_fragment_single_classify_gridview_third);
        }

        @Override
        public void convert(ViewHolder holder, SecondClassifyListEntityTwo secondClassifyList) {

            // The appended sentinel tile has an empty image URL, so it relies on the placeholder
            // drawable.
            holder.setText2(R.id.title, secondClassifyList.getClassifyName())
                    .setImage(R.id.image, secondClassifyList.getClassifyImgUrl(), getResources().getDrawable(R.drawable.ic_default_img_small), ImageDisplayOptions.pictureOptions());
        }
    }

    //优惠商品
    class DiscountGoodsAdapter extends BaseListAdapter<DiscountGoodsListEntity> {

        /**
         * Each discount tile shows its name, its current price with the currency prefix, and its
         * old price with the same prefix drawn with a strike-through.
         */
        public DiscountGoodsAdapter(Context context, List<DiscountGoodsListEntity> entities) {
            super(context, entities, R.layout.item_main_home_fragment_discount_gridview_item);
        }

        @Override
        public void convert(ViewHolder holder, DiscountGoodsListEntity discountGoodsList) {

            // Both prices go through FormatUtil.formatAmount before the currency string is
            // prepended.
            holder.setText2(R.id.title, discountGoodsList.getGoodsName())
                    .setText2(R.id.main_fragment_home_discount_tv_goodsPrice, getString(R.string.common_kit_rmb) + FormatUtil.formatAmount(discountGoodsList.getGoodsPrice()))
                    .setTextWithFlags(R.id.main_fragment_home_discount_tv_goodsOldPrice, Paint.STRIKE_THRU_TEXT_FLAG, getString(R.string.common_kit_rmb) + FormatUtil.formatAmount(discountGoodsList.getOldGoodsPrice()))
                    .setImageUrl(R.id.image, discountGoodsList.getGoodsImgUrl());
        }
    }

    /**
     * Reads the entity at the clicked position from discountGoodsLists, which is the list the
     * discount adapter displays.
     */
    AdapterView.OnItemClickListener discountItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //商品链接，直接跳网页
            Bundle bundle = new Bundle();
            // The detail path is joined to the API base URL and passed as goodsCode, the same key
            // bannerClickListener uses, with a different order-source literal.
            bundle.putString("goodsCode", application.apiBaseUrl+discountGoodsLists.get(position).getGoodsDetailUrl());
            bundle.putString("orderSourc", "05");
            startActivity(WebActivity.class, bundle);

        }
    };


    /**
     * Each collection row shows its image, name and description. Only the row's button is wired to
     * open the overseas goods screen.
     */
    class CollectionAdapter extends BaseListAdapter<CollectionEntity> {

        public CollectionAdapter(Context context, List<CollectionEntity> entities) {
            super(context, entities, R.layout.item_main_home_fragment_classify);
        }

        @Override
        public void convert(ViewHolder holder,  final CollectionEntity collection) {

                holder.setImageUrl(R.id.main_fragment_pinwei_shunu_take_tour_image_view,
                        collection.getCollectImgUrl());
                holder.setText2(R.id.main_fragment_pinwei_shunu_take_tour_tv_goods_name,
                        collection.getCollectName());
                holder.setText2(R.id.main_fragment_pinwei_shunu_take_tour_tv_goods_description,
                        collection.getCollectDesc());
                holder.setOnItemClickListener(R.id.main_fragment_pinwei_shunu_take_tour_btn, new ViewHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            Bundle bundle = new Bundle();
                            // The collection id and name are passed under the same goodsTypeId and
                            // goodsTypeName keys that classifyItemClickListener uses for
                            // GoodsActivity.
                            bundle.putString("goodsTypeId", collection.getCollectId());
                            bundle.putString("goodsTypeName", collection.getCollectName());
                            startActivity(OverseasGoodsActivity.class, bundle);
                        }
                    });
            }
    }


    /**
     * Reads secondClassifyLists by the clicked position, so it relies on the grid adapter showing
     * that same list, including the sentinel entry appended last.
     */
    AdapterView.OnItemClickListener classifyItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The appended entry is found by its name rather than by position. Any real classify
            // with that same name would also open the all-goods list.
            if (secondClassifyLists.get(position).getClassifyName().equals("全部分类")) {
                startActivity(AllGoodsListActivity.class);
            } else {
                Bundle bundle = new Bundle();
                // Other tiles open GoodsActivity with that classify's id and name.
                bundle.putString("goodsTypeId", secondClassifyLists.get(position).getClassifyId());
                bundle.putString("goodsTypeName", secondClassifyLists.get(position).getClassifyName());
                startActivity(GoodsActivity.class, bundle);
            }
        }
    };

}
