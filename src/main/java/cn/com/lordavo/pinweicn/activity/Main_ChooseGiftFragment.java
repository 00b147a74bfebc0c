/*
 * Fragment that shows goods groups in a grid, with a keyword box that leads either to a goods
 * detail lookup or to a search screen. The layout is inflated into rootView; then widgets are
 * bound, listeners attached, and initData connects the grid adapter to the goodsGroups list before
 * requesting the groups from the server. Public methods switch the loading and error panels.
 * Static accessors give outside code the reload, the list, the adapter and the search box.
 */
package cn.com.lordavo.pinweicn.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.common.view.MyGridView;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.AdvertEntity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsGroupDetailEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.BaseFragment;
import unnamed.GoodsGroupAdapter;
import unnamed.GoodsGroupCallback;
import unnamed.GoodsItemClickListener;
import unnamed.GoodsSearchCallback;
import unnamed.FormatUtil;
import unnamed.RequestParams;
import unnamed.ToastUtil;

public class Main_ChooseGiftFragment extends BaseFragment implements View.OnClickListener {

    private Button confirmButton, filterButton;
    private TextView titleView;
    private EditText searchEditText;
    private ImageView searchIcon;
    private LinearLayout loadingLayout, errorLayout;
    private MyGridView goodsGrid;

    Timer timer = null;

    int currentAdvertIndex = 0;
    int advertCount = 0;
    List<AdvertEntity> adverts = new ArrayList<AdvertEntity>();

    private GoodsGroupAdapter goodsAdapter = null;
    private List<QueryGoodsGroupDetailEntity> goodsGroups = new ArrayList<QueryGoodsGroupDetailEntity>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout goes into the inherited rootView before super.onCreateView runs. The method
        // returns what the base class returns, not the inflated view directly.
        rootView = inflater.inflate(R.layout.fragment_main_choose_gift, container, false);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findView(R.id.id_sencondary_menu_title);
        confirmButton = (Button) findView(R.id.id_sencondary_menu_btn);
        filterButton = (Button) findView(R.id.id_sencondary_menu_filter);

        searchEditText = (EditText) findView(R.id.id_et_search);
        searchIcon = (ImageView) findView(R.id.id_search_ibtn);

        loadingLayout = (LinearLayout) findView(R.id.id_loading_layout);
        errorLayout = (LinearLayout) findView(R.id.id_loaderror_layout);
    }

    @Override
    protected void bindListeners() {
        confirmButton.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleView.setText(R.string.title_go_shop);
        confirmButton.setVisibility(View.GONE);
        filterButton.setVisibility(View.GONE);

        goodsGrid = (MyGridView) findView(R.id.id_goods_gallery);
        // The adapter is built with goodsGroups, the same list that loadGoodsGroups clears and
        // getGoodsGroups returns.
        goodsAdapter = new GoodsGroupAdapter(activity, goodsGroups);
        goodsGrid.setOnItemClickListener(new GoodsItemClickListener(this, null));
        goodsGrid.setAdapter(goodsAdapter);

        // Loading starts only after the adapter and the item click listener are in place.
        loadGoodsGroups();
    }

    @SuppressLint("InflateParams")
    public void showLoadingLayout() {
        // Showing the loader hides the error panel and removes any click handler from the loader.
        // hideLoadingLayout does not bring the error panel back.
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        loadingLayout.setOnClickListener(null);
    }

    public void hideLoadingLayout() {
        loadingLayout.setVisibility(View.GONE);
    }

    @SuppressLint("InflateParams")
    public void showErrorView(Object msg, View.OnClickListener onCLicklistener) {
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.setOnClickListener(null);

        // All three error widgets are made visible first, and the branch below then hides or shows
        // the retry button again.
        errorLayout.findViewById(R.id.id_error_network_ic).setVisibility(View.VISIBLE);
        errorLayout.findViewById(R.id.id_error_network_tips).setVisibility(View.VISIBLE);
        errorLayout.findViewById(R.id.id_error_network_retry).setVisibility(View.VISIBLE);

        TextView errorNetworkTips = (TextView) errorLayout.findViewById(R.id.id_error_network_tips);
        // Without a listener, msg picks the text: a String is shown as is, and an Integer is used
        // as a string resource id. Anything else, including null, falls back to
        // err_internal_error, and retry stays hidden. With a listener, msg is ignored, the
        // network-error text is shown, and retry is wired to the listener.
        if (null == onCLicklistener) {
            if (null != msg && msg instanceof String) {
                errorNetworkTips.setText(msg.toString());
            } else if (null != msg && msg instanceof Integer) {
                errorNetworkTips.setText(Integer.parseInt(msg.toString()));
            } else {
                errorNetworkTips.setText(R.string.err_internal_error);
            }
            errorLayout.findViewById(R.id.id_error_network_retry).setVisibility(View.GONE);
        } else {
            errorNetworkTips.setText(R.string.err_network_request_error);
            errorLayout.findViewById(R.id.id_error_network_retry).setVisibility(View.VISIBLE);
            errorLayout.findViewById(R.id.id_error_network_retry).setOnClickListener(onCLicklistener);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_search_ibtn : {
                // After trimming, empty input shows a toast. Exactly six characters that
                // FormatUtil.isNumeric accepts, such as "123456", go to the detail query. Anything
                // else, such as "12345a" or "tea", opens ClassificationActivity with a search
                // title resource and the keyword.
                String str = searchEditText.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.show(activity, R.string.keyword_empty);
                    break;
                }


                if (str.length() == 6 && FormatUtil.isNumeric(str)) {
                    queryGoodsDetail(str);
                    break;
                }

                Bundle bundle = new Bundle();
                bundle.putInt("title", R.string.title_search);
                bundle.putString("search", str);
                startActivity(ClassificationActivity.class, bundle);
            }
                break;
            default :
                break;
        }
    }

    private void loadGoodsGroups() {
        // The list is emptied as the request goes out, so a reload through loadGoodsGroupsFor
        // drops the old groups at once.
        goodsGroups.clear();
        RequestParams params = RequestParams.goodsGroup(application.getUserId(), application.getPhoneNumber());
        httpClient.request(activity, "goods/queryGoodsGroup.action", params, new GoodsGroupCallback(this));
    }

    private void queryGoodsDetail(String serial) {
        RequestParams params = RequestParams.goodsDetail("", "", serial);
        httpClient.request(activity, "goods/queryDetail.action", params, new GoodsSearchCallback(this));
    }

    /**
     * These static accessors give code outside the class the reload and the fragment's own list,
     * adapter and search box objects.
     */
    public static void loadGoodsGroupsFor(Main_ChooseGiftFragment fragment) {
        fragment.loadGoodsGroups();
    }

    public static List<QueryGoodsGroupDetailEntity> getGoodsGroups(Main_ChooseGiftFragment fragment) {
        return fragment.goodsGroups;
    }

    public static GoodsGroupAdapter getGoodsAdapter(Main_ChooseGiftFragment fragment) {
        return fragment.goodsAdapter;
    }

    public static EditText getSearchEditText(Main_ChooseGiftFragment fragment) {
        return fragment.searchEditText;
    }
}
