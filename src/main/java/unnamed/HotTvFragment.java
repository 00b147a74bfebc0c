/*
 * Shows the media tab: a list of hot TV programmes and a search box for a 6-character goods code.
 * initData titles the header, wires the search button and calls loadHotTvList. HotTvCallback
 * appends the results to tvList, which the adapter and TvItemClickListener share. A valid search
 * code goes to searchGoods, whose GoodsDetailCallback opens the goods page and clears searchInput.
 * showLoading, hideLoading and showError switch between the loading overlay, the error view with
 * retry and the list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.HotTvEntity;

import java.util.ArrayList;
import java.util.List;

public class HotTvFragment extends BaseFragment implements View.OnClickListener {
    // 电视节目列表
    ListView tvListView;
    // 标签和更多
    private TextView titleText, moreText;
    // 状态布局 错误布局
    private LinearLayout loadingLayout, errorLayout;
    // 搜索按钮 和输入框
    private ImageView searchButton;
    /**
     * Package-visible so GoodsDetailCallback can clear it after a successful lookup.
     */
    EditText searchInput;
    // 电视节目列表适配器
    HotTvAdapter tvAdapter = null;
    /**
     * The same list instance backs tvAdapter and is indexed by item position in
     * TvItemClickListener. Changes must go through this list and be followed by
     * notifyDataSetChanged.
     */
    List<HotTvEntity> tvList = new ArrayList<>();

    AdapterView.OnItemClickListener itemClickListener = new TvItemClickListener(this);

    /**
     * 搜索商品
     */
    private void searchGoods(String goodsCode) {
        // The first two request arguments are empty strings; only the typed goods code is sent to
        // goods/queryDetail.action.
        httpClient.request(activity, "goods/queryDetail.action", PinweiApi.buildQueryDetailRequest("", "", goodsCode),
                new GoodsDetailCallback(this));
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findView(R.id.txt_left_title);
        moreText = (TextView) findView(R.id.txt_right_title);
        tvListView = (ListView) findView(R.id.lstvw_left_content);
        errorLayout = (LinearLayout) findView(R.id.error_layout);
        loadingLayout = (LinearLayout) findView(R.id.loading_layout);
        // The search button is looked up on rootView directly rather than through findView.
        searchButton = (ImageView) rootView.findViewById(R.id.sms_btn_call);
        searchInput = (EditText) findView(R.id.txt_right_content);
        tvListView.setOnItemClickListener(itemClickListener);
        // The adapter is built over tvList itself, so entries that HotTvCallback adds appear after
        // notifyDataSetChanged.
        tvAdapter = new HotTvAdapter(activity, tvList);
        tvListView.setAdapter(tvAdapter);
    }

    @SuppressLint("InflateParams")
    protected void showError(Object msgObj, View.OnClickListener retryListener) {
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.setOnClickListener(null);
        errorLayout.findViewById(R.id.loading_img).setVisibility(View.VISIBLE);
        errorLayout.findViewById(R.id.loading_text).setVisibility(View.VISIBLE);
        errorLayout.findViewById(R.id.loading_button).setVisibility(View.VISIBLE);
        TextView errorText = (TextView) errorLayout.findViewById(R.id.loading_text);
        if (retryListener == null) {
            if (msgObj != null && (msgObj instanceof String)) {
                errorText.setText(msgObj.toString());
            } else if (msgObj != null && msgObj instanceof Integer) {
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

    }

    @Override
    protected void initData() {
        titleText.setText("媒体互动");
        moreText.setVisibility(View.GONE);
        searchButton.setOnClickListener(this);
        loadHotTvList();
    }

    /**
     * Only repeats the resume callbacks; nothing in this class sends a request from onResume.
     */
    public void refresh() {
        this.onResume();
    }

    /**
     * 读取热播节目
     */
    protected void loadHotTvList() {
        httpClient.request(activity, "goods/queryTv.action", PinweiApi.buildQueryTvRequest(application.getUserId()),
                new HotTvCallback(this));
    }

    @SuppressLint("InflateParams")
    protected void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setOnClickListener(null);
        tvListView.setVisibility(View.GONE);
    }

    protected void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the search button has this fragment as its click listener, so every other id falls
        // through.
        switch (v.getId()) {
            case R.id.sms_btn_call:
                // The input is trimmed, so "  123456 " is accepted as "123456".
                String goodsCode = searchInput.getText().toString().trim();
                // 商品编号校验
                if (TextUtils.isEmpty(goodsCode)) {
                    ToastUtil.show(activity, R.string.goods_code__hint);//商品编号不能为空
                } else if (goodsCode.length() != 6) {
                    ToastUtil.show(activity, R.string.goods_code_len);
                    // 搜索单个商品
                } else {
                    searchGoods(goodsCode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before the superclass call, so it is already set when that call
        // runs.
        rootView = inflater.inflate(R.layout.fragment_left, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
