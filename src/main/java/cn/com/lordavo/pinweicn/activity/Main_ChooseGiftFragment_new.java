/*
 * Drives a gift-shopping home screen. initViews finds every widget. initEvents then registers this
 * fragment as the click listener on them, so it depends on those fields already being set.
 * initData sets up the recommended-goods list, shows adverts held by the application and sends the
 * home-buy request, whose HomeBuyCallback receives this fragment. Most taps end in one of two
 * helpers: openWebPage opens WebActivity on baseUrl plus a relative path, and openGoodsTypePage
 * opens AllGoodsActivity with a type id. The loading and prompt panels are switched by public
 * methods that code outside the fragment can call.
 */
package cn.com.lordavo.pinweicn.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.AdvertEntity;
import cn.com.lordavo.pinweicn.entity.HomeBuyBrandListEntity;
import cn.com.lordavo.pinweicn.entity.HomeBuyEntity;
import cn.com.lordavo.pinweicn.entity.HomeBuyGoodsListEntity;
import cn.com.lordavo.pinweicn.entity.HomeBuyGoodsTypeListEntity;
import cn.com.lordavo.pinweicn.entity.HomeBuyTopicListEntity;

import com.daimajia.slider.library.SliderLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdvertLoadListener;
import unnamed.BaseFragment;
import unnamed.BrandLoadListener;
import unnamed.BrandPicListener;
import unnamed.DoubleSlideView;
import unnamed.GoodsAdapter;
import unnamed.HomeBuyCallback;
import unnamed.ListLayoutManager;
import unnamed.OnGoodsClickListener;
import unnamed.RequestParams;
import unnamed.SingleSlideView;
import unnamed.SlideAnimation;
import unnamed.SlideIndicator;
import unnamed.SlideListener;
import unnamed.SlideTransformer;
import unnamed.SlideView;

/**
 * Acts both as the click listener for its own widgets and as the OnGoodsClickListener of the
 * recommended-goods adapter.
 */
public class Main_ChooseGiftFragment_new extends BaseFragment implements View.OnClickListener, OnGoodsClickListener {
    //轮播图部分
    SliderLayout advertSlider = null;

    //品牌列表部分
    SliderLayout brandSlider = null;

    /**
     * The home-buy lists and entity stay null until HomeBuyCallback assigns them from the
     * response. onClick checks each for null, so taps before then do nothing.
     */
    public List<HomeBuyGoodsListEntity> hotGoods = null;  //热卖单品
    /**
     * onClick reads indices 0 to 5 of this list, one for each type layout.
     */
    public List<HomeBuyGoodsTypeListEntity> goodsTypes = null;  //商品分类
    /**
     * onClick reads indices 0 to 2 of this list, one for each of the three topic icons.
     */
    public List<HomeBuyTopicListEntity> topics = null;  //主题精选
    public HomeBuyEntity homeBuy = null;
    private GoodsAdapter goodsAdapter;  //推荐商品项适配器
    /**
     * Created empty in initData and passed to the GoodsAdapter constructor, so the adapter is
     * built on this list object.
     */
    private List<HomeBuyGoodsListEntity> recommendGoods;  //推荐商品

    LinearLayout advertLayout;  //广告View

    ImageView allGoodsIcon;  //全部商品

    TextView topicText;    //精选主题
    public ImageView topicIcon1;
    public ImageView topicIcon2;
    public ImageView topicIcon3;

    EditText searchBox;

    //分类部分
    LinearLayout typeLayout0;
    public TextView typeName0;

    public TextView typeSubName0;
    public ImageView typeIcon1;
    public TextView typeName1;
    public TextView typeSubName1;
    LinearLayout typeLayout1;
    public ImageView typeIcon2;
    public TextView typeName2;
    public TextView typeSubName2;
    LinearLayout typeLayout2;
    public ImageView typeIcon3;
    public TextView typeName3;
    public TextView typeSubName3;
    LinearLayout typeLayout3;
    public ImageView typeIcon4;
    public TextView typeName4;
    public TextView typeSubName4;
    LinearLayout typeLayout4;
    public ImageView typeIcon5;
    public TextView typeName5;
    public TextView typeSubName5;
    LinearLayout typeLayout5;
    public ImageView typeIcon6;

    //热卖商品
    TextView newGoodsText;  //新品上架
    public ImageView goodsIcon0;
    public TextView goodsName0;
    public TextView goodsPrice0;
    /**
     * goodsLayout0 to goodsLayout2 are the tap targets for hotGoods entries 0, 1 and 2.
     */
    LinearLayout goodsLayout0;
    TextView allGoodsText;  //全部商品
    public ImageView goodsIcon1;
    public TextView goodsName1;
    public TextView goodsPrice1;
    LinearLayout goodsLayout1;
    public ImageView goodsIcon2;
    public TextView goodsName2;
    public TextView goodsPrice2;
    LinearLayout goodsLayout2;

    private RecyclerView goodsRecycler;
    /**
     * Both panels are switched by showLoading, hideLoading and showPrompt. showLoading and
     * showPrompt each affect the other panel too.
     */
    private LinearLayout loadingLayout, promptLayout;  //加载中View，提示面板

    @Override
    protected void initViews() {
        allGoodsIcon = (ImageView)findView(R.id.all_goods_icon);
        searchBox = (EditText)findView(R.id.search_box);
        // TYPE_NULL stops the soft keyboard from opening for this box. A tap is handled by onClick
        // instead, which starts SearchGoodsActivity.
        searchBox.setInputType(InputType.TYPE_NULL);  //设置输入框不可编辑
        newGoodsText = (TextView)findView(R.id.new_goods_text);
        goodsIcon0 = (ImageView)findView(R.id.goods_icon0);
        goodsIcon1 = (ImageView)findView(R.id.goods_icon1);
        goodsIcon2 = (ImageView)findView(R.id.goods_icon2);
        goodsName0 = (TextView)findView(R.id.goods_name0);
        goodsPrice0 = (TextView)findView(R.id.goods_price0);
        goodsName1 = (TextView)findView(R.id.goods_name1);
        goodsPrice1 = (TextView)findView(R.id.goods_price1);
        goodsName2 = (TextView)findView(R.id.goods_name2);
        goodsPrice2 = (TextView)findView(R.id.goods_price2);
        goodsLayout0 = (LinearLayout)findView(R.id.goods_layout0);
        goodsLayout1 = (LinearLayout)findView(R.id.goods_layout1);
        goodsLayout2 = (LinearLayout)findView(R.id.goods_layout2);
        allGoodsText = (TextView)findView(R.id.all_goods_text);

        //分类部分
        typeLayout0 = (LinearLayout)findView(R.id.type_layout0);
        typeLayout1 = (LinearLayout)findView(R.id.type_layout1);
        typeLayout2 = (LinearLayout)findView(R.id.type_layout2);
        typeLayout3 = (LinearLayout)findView(R.id.type_layout3);
        typeLayout4 = (LinearLayout)findView(R.id.type_layout4);
        typeLayout5 = (LinearLayout)findView(R.id.type_layout5);
        typeIcon1 = (ImageView)findView(R.id.type_icon1);
        typeIcon2 = (ImageView)findView(R.id.type_icon2);
        typeIcon3 = (ImageView)findView(R.id.type_icon3);
        typeIcon4 = (ImageView)findView(R.id.type_icon4);
        typeIcon5 = (ImageView)findView(R.id.type_icon5);
        typeIcon6 = (ImageView)findView(R.id.type_icon6);
        typeName0 = (TextView)findView(R.id.type_name0);
        typeName1 = (TextView)findView(R.id.type_name1);
        typeName2 = (TextView)findView(R.id.type_name2);
        typeName3 = (TextView)findView(R.id.type_name3);
        typeName4 = (TextView)findView(R.id.type_name4);
        typeName5 = (TextView)findView(R.id.type_name5);
        typeSubName0 = (TextView)findView(R.id.type_sub_name0);
        typeSubName1 = (TextView)findView(R.id.type_sub_name1);
        typeSubName2 = (TextView)findView(R.id.type_sub_name2);
        typeSubName3 = (TextView)findView(R.id.type_sub_name3);
        typeSubName4 = (TextView)findView(R.id.type_sub_name4);
        typeSubName5 = (TextView)findView(R.id.type_sub_name5);

        //精选主题
        topicText = (TextView)findView(R.id.topic_text);
        topicIcon1 = (ImageView)findView(R.id.topic_icon1);
        topicIcon2 = (ImageView)findView(R.id.topic_icon2);
        topicIcon3 = (ImageView)findView(R.id.topic_icon3);

        advertSlider = (SliderLayout)findView(R.id.banner_slider_layout);
        brandSlider = (SliderLayout)findView(R.id.brand_slider_layout);
        advertLayout = (LinearLayout)findView(R.id.advert_layout);

        goodsRecycler = (RecyclerView)findView(R.id.content_list);
        loadingLayout = (LinearLayout)findView(R.id.loading_layout);
        promptLayout = (LinearLayout)findView(R.id.prompt_layout);
    }

    @Override
    protected void initEvents() {
        // Each view registered here is matched by its id in onClick. A view that is found in
        // initViews but left out here gets no tap handling.
        topicText.setOnClickListener(this);
        topicIcon1.setOnClickListener(this);
        topicIcon2.setOnClickListener(this);
        topicIcon3.setOnClickListener(this);
        goodsLayout0.setOnClickListener(this);
        goodsLayout1.setOnClickListener(this);
        goodsLayout2.setOnClickListener(this);
        allGoodsText.setOnClickListener(this);
        newGoodsText.setOnClickListener(this);
        allGoodsIcon.setOnClickListener(this);
        searchBox.setOnClickListener(this);
        typeLayout0.setOnClickListener(this);
        typeLayout1.setOnClickListener(this);
        typeLayout2.setOnClickListener(this);
        typeLayout3.setOnClickListener(this);
        typeLayout4.setOnClickListener(this);
        typeLayout5.setOnClickListener(this);
    }

    /**
     * These listeners are created when the fragment is constructed, before any init method runs.
     * The same instance is attached to every slide made in showAdverts or showBrands.
     */
    SlideListener brandLoadListener = new BrandLoadListener(this);

    SlideListener brandPicListener = new BrandPicListener(this);

    SlideListener advertLoadListener = new AdvertLoadListener(this);

    @Override
    protected void initData() {
        //初始化推荐商品Recycler
        recommendGoods = new ArrayList<>();
        final ListLayoutManager recyclerLayout = new ListLayoutManager(mActivity);
        recyclerLayout.setOrientation(0);  //设置列表项排列方式
        goodsRecycler.a(recyclerLayout);
        // The adapter reports taps on recommended goods back to this fragment through
        // onGoodsClick.
        goodsAdapter = new GoodsAdapter(mActivity, recommendGoods);
        goodsAdapter.setOnGoodsClickListener(this);  //设置商品列表项点击监听器
        goodsRecycler.a(goodsAdapter);
        // Adverts come from data already held by mApplication, so they are shown without waiting
        // for requestHomeBuy, whose response goes to HomeBuyCallback.
        updateAdverts();
        requestHomeBuy();
    }

    /**
     * Adds one slide per advert, in list order. Each advert's link URL is stored twice: as the
     * slide's link, and under "extra" in the slide's bundle. An advert with picture path p loads
     * baseUrl + p, so picture paths are relative.
     */
    private void showAdverts(List<AdvertEntity> advertList) {
        for (AdvertEntity advert : advertList) {
            //创建Slider
            SingleSlideView advertSlide = new SingleSlideView(mActivity);
            SlideView actor = advertSlide.link(advert.getAdvertLinkUrl());
            actor.image(BaseApplication.baseUrl + advert.getAdvertPictureUrl()).setSlideListener(advertLoadListener);
            advertSlide.getBundle().putString("extra", advert.getAdvertLinkUrl());
            advertSlider.a(advertSlide);
        }
        advertSlider.a(SlideTransformer.Default);
        advertSlider.a(SlideIndicator.Center_Bottom);
        advertSlider.a(new SlideAnimation());  //设置翻页动画
        advertSlider.a(3000L);  //设置翻页间隔时间
    }

    //展示品牌列表
    private void showBrands(List<HomeBuyBrandListEntity> brandList) {
        // Places two brands on each slide. i rises once here and once more at the end of the body,
        // so the slides get the pairs (0,1), (2,3) and so on. With five brands the test 4 < 4
        // fails after the second slide, so brand 4 gets no slide. With zero or one brand, no slide
        // is made.
        for (int i = 0; i < brandList.size() - 1; ++i) {
            //创建Slider
            DoubleSlideView brandSlide = new DoubleSlideView(mActivity);
            SlideView actor = brandSlide.links(brandList.get(i).getBrandUrl(),
                    brandList.get(i + 1).getBrandUrl());
            actor.image(BaseApplication.baseUrl + brandList.get(i).getBrandPic()).
                    secondImage(BaseApplication.baseUrl + brandList.get(i + 1).getBrandPic()).setSecondSlideListener(brandPicListener).setSlideListener(brandLoadListener);
            // Each half of the pair keeps its own brand URL under "extra": the first in getBundle
            // and the second in getSecondBundle.
            brandSlide.getBundle().putString("extra", brandList.get(i).getBrandUrl());
            brandSlide.getSecondBundle().putString("extra", brandList.get(i + 1).getBrandUrl());
            brandSlider.a(brandSlide);
            ++i;
        }
        brandSlider.a(SlideTransformer.Default);
        brandSlider.a(SlideIndicator.Center_Bottom);
        brandSlider.a(new SlideAnimation());  //设置翻页动画
        brandSlider.a(3000L);  //设置翻页间隔时间
    }

    private void updateAdverts() {
        // A null list and an empty list are both treated as no adverts, and the whole advert area
        // is hidden.
        if (mApplication.getAdverts() != null && mApplication.getAdverts().size() > 0) {
            advertLayout.setVisibility(View.VISIBLE);
            showAdverts(mApplication.getAdverts());
        } else {
            advertLayout.setVisibility(View.GONE);
        }
    }

    private void requestHomeBuy() {
        // Sends the current user id and token as the request parameters. The response goes to a
        // HomeBuyCallback that holds a reference to this fragment.
        mClient.request(mActivity, "goods/queryHomeBuy.action",
                RequestParams.forHomeBuy(mApplication.getUserId(), mApplication.getToken()),
                new HomeBuyCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the layout into mContentView without attaching it to the container, then
        // returns whatever the base implementation returns.
        mContentView = inflater.inflate(R.layout.main_fragment_buy_gift_new, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SuppressLint("InflateParams")
    public void showLoading() {
        // Hides the prompt panel as well, so the two panels are never shown together. It also
        // removes any click listener from the loading panel.
        loadingLayout.setVisibility(View.VISIBLE);
        promptLayout.setVisibility(View.GONE);
        loadingLayout.setOnClickListener(null);
    }

    public void hideLoading() {
        // Only the loading panel is hidden; the prompt panel keeps its current state.
        loadingLayout.setVisibility(View.GONE);
    }

    @SuppressLint("InflateParams")
    public void showPrompt(Object msg, View.OnClickListener listener) {
        promptLayout.setVisibility(View.VISIBLE);
        promptLayout.setOnClickListener(null);
        // All three child views are made visible first. The branch below then hides the button
        // again when no listener is given.
        promptLayout.findViewById(R.id.prompt_icon).setVisibility(View.VISIBLE);
        promptLayout.findViewById(R.id.prompt_text).setVisibility(View.VISIBLE);
        promptLayout.findViewById(R.id.button).setVisibility(View.VISIBLE);
        TextView promptText = (TextView)promptLayout.findViewById(R.id.prompt_text);
        if (listener == null) {
            if (msg != null && msg instanceof String) {
                promptText.setText(msg.toString());
            } else if (msg != null && msg instanceof Integer) {
                // The Integer's value is passed to setText(int), which treats it as a resource id,
                // not as text to display.
                promptText.setText(Integer.parseInt(msg.toString()));
            } else {
                promptText.setText(R.string.feifayixing);
            }
            promptLayout.findViewById(R.id.button).setVisibility(View.GONE);
        } else {
            promptText.setText(R.string.cuowuixnxi);
            promptLayout.findViewById(R.id.button).setVisibility(View.VISIBLE);
            promptLayout.findViewById(R.id.button).setOnClickListener(listener);
        }
    }

    @Override
    public void onClick(View v) {
        // The bundle key depends on the view. Hot goods and the topic icons pass their address
        // under "goodsCode", while the new-goods text and the topic text use "url". Goods taps
        // send source "03" and topic taps send "06".
        switch (v.getId()) {
            // The icon and the text both open the unfiltered goods list, with no bundle. Type
            // layout taps instead pass a type id.
            case R.id.all_goods_icon:
            case R.id.all_goods_text:
                startActivity(AllGoodsActivity.class);
                break;
            //搜索框
            case R.id.search_box:
                startActivity(SearchGoodsActivity.class);
                break;
            case R.id.new_goods_text:  //新品上架
                if (homeBuy != null && !TextUtils.isEmpty(homeBuy.getGoodsNewUrl())) {
                    openWebPage("url", homeBuy.getGoodsNewUrl(), "03");
                }
                break;
            case R.id.goods_layout0:
                // hotGoods indices 0, 1 and 2 match goods_layout0, goods_layout1 and
                // goods_layout2.
                if (hotGoods != null && !TextUtils.isEmpty(hotGoods.get(0).getGoodsDetailUrl())) {
                    openWebPage("goodsCode", hotGoods.get(0).getGoodsDetailUrl(), "03");
                }
                break;
            case R.id.goods_layout1:
                if (hotGoods != null && !TextUtils.isEmpty(hotGoods.get(1).getGoodsDetailUrl())) {
                    openWebPage("goodsCode", hotGoods.get(1).getGoodsDetailUrl(), "03");
                }
                break;
            case R.id.goods_layout2:
                if (hotGoods != null && !TextUtils.isEmpty(hotGoods.get(2).getGoodsDetailUrl())) {
                    openWebPage("goodsCode", hotGoods.get(2).getGoodsDetailUrl(), "03");
                }
                break;
            case R.id.topic_text:
                if (homeBuy != null && !TextUtils.isEmpty(homeBuy.getTopicUrl())) {
                    openWebPage("url", homeBuy.getTopicUrl(), "06");
                }
                break;

            case R.id.type_layout0:
                // The goodsTypes index equals the digit in the layout id; for example,
                // type_layout3 opens the type at index 3.
                if (goodsTypes != null && !TextUtils.isEmpty(goodsTypes.get(0).getGoodsTypeId())) {
                    openGoodsTypePage(goodsTypes.get(0).getGoodsTypeId());
                }
                break;
            case R.id.type_layout1:
                if (goodsTypes != null && !TextUtils.isEmpty(goodsTypes.get(1).getGoodsTypeId())) {
                    openGoodsTypePage(goodsTypes.get(1).getGoodsTypeId());
                }
                break;
            case R.id.type_layout2:
                if (goodsTypes != null && !TextUtils.isEmpty(goodsTypes.get(2).getGoodsTypeId())) {
                    openGoodsTypePage(goodsTypes.get(2).getGoodsTypeId());
                }
                break;
            case R.id.type_layout3:
                if (goodsTypes != null && !TextUtils.isEmpty(goodsTypes.get(3).getGoodsTypeId())) {
                    openGoodsTypePage(goodsTypes.get(3).getGoodsTypeId());
                }
                break;
            case R.id.type_layout4:
                if (goodsTypes != null && !TextUtils.isEmpty(goodsTypes.get(4).getGoodsTypeId())) {
                    openGoodsTypePage(goodsTypes.get(4).getGoodsTypeId());
                }
                break;
            case R.id.type_layout5:
                if (goodsTypes != null && !TextUtils.isEmpty(goodsTypes.get(5).getGoodsTypeId())) {
                    openGoodsTypePage(goodsTypes.get(5).getGoodsTypeId());
                }
                break;
            //精选主题三项
            case R.id.topic_icon1:
                // topic_icon1 to topic_icon3 use topics indices 0 to 2, one lower than the number
                // in the icon id.
                if (topics != null && !TextUtils.isEmpty(topics.get(0).getTopicUrl())) {
                    openWebPage("goodsCode", topics.get(0).getTopicUrl(), "06");
                }
                break;
            case R.id.topic_icon2:
                if (topics != null && !TextUtils.isEmpty(topics.get(1).getTopicUrl())) {
                    openWebPage("goodsCode", topics.get(1).getTopicUrl(), "06");
                }
                break;
            case R.id.topic_icon3:
                if (topics != null && !TextUtils.isEmpty(topics.get(2).getTopicUrl())) {
                    openWebPage("goodsCode", topics.get(2).getTopicUrl(), "06");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGoodsClick(String goodsCode) {
        if (!TextUtils.isEmpty(goodsCode)) {
            //窗口跳转
            Bundle bundle = new Bundle();
            bundle.putString("goodsCode", BaseApplication.baseUrl + goodsCode);
            bundle.putString("orderSourc", "04");  //订单来源
            startActivity(WebActivity.class, bundle);
        }
    }

    /**
     * The type id is stored under the key "goodsId" for AllGoodsActivity, the same activity that
     * the all-goods taps open with no bundle.
     */
    private void openGoodsTypePage(String goodsTypeId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsTypeId);
        startActivity(AllGoodsActivity.class, bundle);
    }

    /**
     * urlKey is the bundle key that the address is stored under ("url" or "goodsCode" in this
     * class). The address is baseUrl followed by url. Every page opened here gets the same title
     * resource.
     */
    private void openWebPage(String urlKey, String url, String source) {
        Bundle bundle = new Bundle();  //跳转Webkit显示
        bundle.putString(urlKey, BaseApplication.baseUrl + url);
        bundle.putInt("title", R.string.tejiaqianggou);
        bundle.putString("orderSourc", source);  //订单来源
        startActivity(WebActivity.class, bundle);
    }
}
