/*
 * Searches goods from a text box and shows the matches in a grid. On start, initEvents copies the
 * "goods" extra into the box and runs searchGoods on it. The search button sends a six-digit,
 * all-numeric entry to queryGoodsDetail, which opens that product's web page directly. Any other
 * entry goes to searchGoods, which clears goodsList and fills it with the first 20 matches.
 * Tapping a grid cell opens the same web detail page, with order source "09" in every case.
 */
package cn.com.lordavo.pinweicn.activity.safeshop;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsDetailEntity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.FormatUtil;
import unnamed.GoodsAdapter;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

public class FindGoodsActivity extends BaseActivity {
	
	private EditText searchInput;
	
	private ImageView backButton;
	
	private TextView searchButton;

	private GridView goodsGrid;
	
	LinearLayout loadingLayout;
	
	GoodsAdapter goodsAdapter = null;
	
	/**
	 * Shared with goodsAdapter, which is built on this list in initViews; every change to the list
	 * is followed by notifyDataSetChanged.
	 */
	List<QueryGoodsDetailEntity> goodsList = new ArrayList<QueryGoodsDetailEntity>();
	
	private String keyword;

	/**
	 * 按商品编码查询商品
	 * @param goodsCode
	 */
	private void queryGoodsDetail(String goodsCode) {
		// Looks the goods up by code alone, with the two other request fields left empty.
		mClient.request(mActivity, "goods/queryDetail.action", 
				RequestFactory2.buildQueryDetailRequest("", "", goodsCode), 
				new SessionResponseHandler(){

			@Override
			public void showMessage(String msgType, String text) {
				ToastUtil.show(mActivity, text);
			}
			
			@Override
			public void handleBody(String body) {
				QueryGoodsDetailEntity queryGoodsDetailEntity = RequestFactory2.parseGoodsDetail(body);
				// "00000000" is the success code; any other code shows the server's respDesc
				// instead.
				if ("00000000".equals(queryGoodsDetailEntity.getRespCode())) {
					Bundle bundle = new Bundle();
					// The page URL is built from apiBaseUrl plus the goods code in the response,
					// not the typed code.
					bundle.putString("goodsCode", BaseApplication.apiBaseUrl + "goods/queryGoodsDetailWap.action?goodsCode=" + queryGoodsDetailEntity.getGoodsCode());
					bundle.putString("orderSourc", "09");
					startActivity(WebActivity.class, bundle);
					// Clearing the box after a hit leaves it empty when the user comes back from
					// the web page.
					searchInput.setText("");
				} else {
					ToastUtil.show(mActivity, queryGoodsDetailEntity.getRespDesc());
				}
			}
		});
	}

	/**
	 * 搜索商品
	 * @param keyword
	 */
	public void searchGoods(String keyword) {
		// If FormatUtil.isNotEmpty rejects the keyword, only a prompt is shown; no request is sent
		// and the grid keeps its contents.
		if (!FormatUtil.isNotEmpty(keyword)) {
			ToastUtil.show(mActivity, "请输入要搜索的商品名称或商品简码");
		} else {
			InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(
			          INPUT_METHOD_SERVICE);
			 imm.hideSoftInputFromWindow(searchInput.getWindowToken(),0);
			// Old results are removed before the request, so a failed or empty search never shows
			// stale goods.
			goodsList.clear();
			goodsAdapter.notifyDataSetChanged();
			// Always asks for the first page, start 0 with 20 items; this screen does no paging.
			mClient.request(mActivity, "goods/queryGoods.action", 
					RequestFactory2.buildQueryGoodsRequest(mApplication.getUserId(), "", "", keyword, 0, 20), 
					new SessionResponseHandler(){
	
				@Override
				public void showProgress() {
					loadingLayout.setVisibility(View.VISIBLE);
					showLoadingView();
				}

				@Override
				public void hideProgress() {
					dismissLoadingView();
				}

				@Override
				public void showMessage(String msgType, String text) {
					// The retry prompt replaces the grid only when nothing is listed, and the base
					// handler still shows the message.
					if(goodsList.size() < 1)
						showPromptView(text,0,new PromptRetryListener());
					super.showMessage(msgType, text);
				}

				@Override
				public void handleBody(String body) {
					QueryGoodsEntity queryGoodsEntity = RequestFactory2.parseQueryGoods(body);
					if ("00000000".equals(queryGoodsEntity.getRespCode())) {
						if ((queryGoodsEntity.getList() != null)
								&& (queryGoodsEntity.getList().size() > 0)) {
							goodsList.addAll(queryGoodsEntity.getList());
							goodsAdapter.notifyDataSetChanged();
						} 
						// A successful reply with no items leaves the list empty, which shows the
						// "无该商品" prompt without a retry button.
						if (goodsList.size() < 1) {
							showPromptView("无该商品",1,null);
						}
					} else {
						ToastUtil.showLong(mActivity, queryGoodsEntity.getRespDesc());
					}
				}
			});
		}
	}
	
	class PromptRetryListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Retries with the box's current trimmed text, not the keyword from the failed
			// attempt.
			searchGoods(searchInput.getText().toString().trim());
		}
		
	}
	
	@Override
	protected void getIntentBundle() {
		keyword = getIntent().getStringExtra("goods");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_find_goods;
	}

	@Override
	protected void initViews() {
		searchButton = (TextView) findViewById(R.id.search_goods_btn);
		searchInput = (EditText) findViewById(R.id.input_goods_search_edt);
		goodsGrid = (GridView) findViewById(R.id.goods_gridview);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		backButton = (ImageView) findViewById(R.id.back_btn);
		
		goodsAdapter = new GoodsAdapter(mActivity,goodsList);
		goodsGrid.setOnItemClickListener(new ItemClickListener());
		goodsGrid.setAdapter(goodsAdapter);
	}
	
	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int pos,
				long arg3) {
			// The adapter item's toString() is used as the goods code in the URL.
			String mGoodsCode = adapterView.getItemAtPosition(pos).toString();
			Bundle bundle = new Bundle();
			bundle.putString("goodsCode", BaseApplication.apiBaseUrl + "goods/queryGoodsDetailWap.action?goodsCode=" + mGoodsCode);
			bundle.putString("orderSourc", "09");
			startActivity(WebActivity.class, bundle);
		}
	};

	@Override
	protected void initData() {
		mHeaderLl.setVisibility(View.GONE);
	}

	@Override
	protected void initEvents() {
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// The extra is read here, just before it fills the search box.
		getIntentBundle();
		searchInput.setText(keyword);
		// Reading the box back and trimming it makes the first search use the same text the user
		// sees.
		keyword = searchInput.getText().toString().trim();
		searchGoods(keyword);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_goods_btn:
			keyword = searchInput.getText().toString().trim();
			// For example, "123456" goes to the detail lookup, while "12345" or "12a456" go to the
			// keyword search.
			if (keyword.length() == 6 && keyword.matches("[0-9]+")) {
				queryGoodsDetail(keyword);
			} else {
				searchGoods(keyword);
			}
			break;
		case R.id.back_btn:
			// peekDecorView returns null while no window content exists, so the soft keyboard is
			// hidden only when there is a window token to use.
			View view = getWindow().peekDecorView();
	        if (view != null) {
	            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
	        }
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Hides the soft keyboard the same way as the back button, then falls back to the default
		// back handling.
		View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
		super.onBackPressed();
	}
}
