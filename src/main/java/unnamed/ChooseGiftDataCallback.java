/*
 * Drives the gift home screen from one network response. onResponse parses the body into a
 * home-buy object stored on the fragment, then fills the goods list, three top-goods slots, six
 * category slots, three topic images and the brand banners. The progress callbacks only toggle the
 * fragment's loading view. onRequestStart installs an empty view whose retry click runs the
 * request again through ChooseGiftRetryListener.
 */
package unnamed;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.Main_ChooseGiftFragment_new;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ChooseGiftDataCallback extends HttpCallback{

	/**
	 * Fragment whose views and static-accessor state every callback reads and writes; it is held
	 * for the callback's whole lifetime.
	 */
	final Main_ChooseGiftFragment_new fragment;
	public ChooseGiftDataCallback(Main_ChooseGiftFragment_new fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRequestStart(String code, String message) {
		// Shows the message in the fragment's empty view with a retry click that reruns the home
		// request, and only then hands on to the base handler.
		fragment.showEmptyView(message, new ChooseGiftRetryListener(fragment));
		super.onRequestStart(code, message);
	}
	
	@Override
	public void onResponse(String result) {
		// The parsed result is stored on the fragment first, so every later step reads it back
		// through getHomeBuy rather than from a local.
		Main_ChooseGiftFragment_new.setHomeBuy(fragment,PinweiApi.parseHomeBuy(result));
		// Only this exact response code counts as success; any other code, null included, goes to
		// the toast branch.
		if ("00000000".equals(Main_ChooseGiftFragment_new.getHomeBuy(fragment).getRespCode())) {
			// The on-sale list becomes the fragment's goods list, is handed to the adapter, and
			// the adapter is then reattached to the recycler.
			Main_ChooseGiftFragment_new.setGoodsList(fragment,Main_ChooseGiftFragment_new.getHomeBuy(fragment).getOnSaleList());
			Main_ChooseGiftFragment_new.getGoodsAdapter(fragment).notifyDataSetChanged();
			Main_ChooseGiftFragment_new.getGoodsAdapter(fragment).setData(Main_ChooseGiftFragment_new.getGoodsList(fragment));
			Main_ChooseGiftFragment_new.getGoodsRecycler(fragment).setAdapter(Main_ChooseGiftFragment_new.getGoodsAdapter(fragment));
			// The header has exactly three fixed slots, so a null list or one of any other size
			// leaves the slots showing whatever they held before; with size 3, indexes 0 to 2 are
			// in range.
			if (Main_ChooseGiftFragment_new.getHomeBuy(fragment).getGoodsList() != null && Main_ChooseGiftFragment_new.getHomeBuy(fragment).getGoodsList().size() == 3) {
				Main_ChooseGiftFragment_new.setTopGoods(fragment,Main_ChooseGiftFragment_new.getHomeBuy(fragment).getGoodsList());
				// Picture paths from the server are appended to BaseApplication.serverUrl to form
				// the full image address.
				ImageLoader.getInstance().displayImage(BaseApplication.serverUrl
						+ Main_ChooseGiftFragment_new.getTopGoods(fragment).get(0).getGoodsPic(), fragment.goodsIcon0,DisplayOptions.getDisplayOptions());
				ImageLoader.getInstance().displayImage(BaseApplication.serverUrl
						+ Main_ChooseGiftFragment_new.getTopGoods(fragment).get(1).getGoodsPic(), fragment.goodsIcon1,DisplayOptions.getDisplayOptions());
				ImageLoader.getInstance().displayImage(BaseApplication.serverUrl
						+ Main_ChooseGiftFragment_new.getTopGoods(fragment).get(2).getGoodsPic(), fragment.goodsIcon2,DisplayOptions.getDisplayOptions());
				
				fragment.goodsTitle0.setText(Main_ChooseGiftFragment_new.getTopGoods(fragment).get(0).getGoodsName());
				fragment.goodsTitle1.setText(Main_ChooseGiftFragment_new.getTopGoods(fragment).get(1).getGoodsName());
				fragment.goodsTitle2.setText(Main_ChooseGiftFragment_new.getTopGoods(fragment).get(2).getGoodsName());
				
				// Each price is shown as the money2 string resource followed by the value
				// formatted by StringUtil2.formatPrice.
				fragment.goodsPrice0.setText(fragment.getString(R.string.money2) + StringUtil2.formatPrice(Main_ChooseGiftFragment_new.getTopGoods(fragment).get(0).getGoodsPrice()));
				fragment.goodsPrice1.setText(fragment.getString(R.string.money2) + StringUtil2.formatPrice(Main_ChooseGiftFragment_new.getTopGoods(fragment).get(1).getGoodsPrice()));
				fragment.goodsPrice2.setText(fragment.getString(R.string.money2) + StringUtil2.formatPrice(Main_ChooseGiftFragment_new.getTopGoods(fragment).get(2).getGoodsPrice()));
			}
			// The same all-or-nothing rule applies to the six category slots, each filled with a
			// name, a description and a picture for indexes 0 to 5.
			if (Main_ChooseGiftFragment_new.getHomeBuy(fragment).getGoodsTypeList() != null && Main_ChooseGiftFragment_new.getHomeBuy(fragment).getGoodsTypeList().size() == 6) {
				Main_ChooseGiftFragment_new.setGoodsTypes(fragment,Main_ChooseGiftFragment_new.getHomeBuy(fragment).getGoodsTypeList());
				
				fragment.categoryName0.setText(Main_ChooseGiftFragment_new.getGoodsTypes(fragment).get(0).getGoodsTypeName());
				fragment.categoryLabel0.setText(Main_ChooseGiftFragment_new.getGoodsTypes(fragment).get(0).getGoodsTypeDesc());
				ImageLoader.getInstance().displayImage(BaseApplication.serverUrl
						+ Main_ChooseGiftFragment_new.getGoodsTypes(fragment).get(0).getGoodTypePic(), fragment.categoryIcon0,DisplayOptions.getDisplayOptions());
				
				fragment.categoryName1.setText(Main_ChooseGiftFragment_new.getGoodsTypes(fragment).get(1).getGoodsTypeName());
				fragment.categoryLabel1.setText(Main_ChooseGiftFragment_new.getGoodsTypes(fragment).get(1).getGoodsTypeDesc());
				ImageLoader.getInstance().displayImage(BaseApplication.serverUrl
						+ Main_ChooseGiftFragment_new.getGoodsTypes(fragment).get(1).getGoodTypePic(), fragment.categoryIcon1,DisplayOptions.getDisplayOptions());
				
				fragment.categoryName2.setText(Main_ChooseGiftFragment_new.getGoodsTypes(fragment).get(2).getGoodsTypeName());
				fragment.categoryLabel2.setText(Main_ChooseGiftFragment_new.getGoodsTypes(fragment).get(2).getGoodsTypeDesc());
				ImageLoader.getInstance().displayImage(BaseApplication.serverUrl
						+ Main_ChooseGiftFragment_new.getGoodsTypes(fragment).get(2).getGoodTypePic(), fragment.categoryIcon2,DisplayOptions.getDisplayOptions());
				
				fragment.categoryName3.setText(Main_ChooseGiftFragment_new.getGoodsTypes(fragment).get(3).getGoodsTypeName());
				fragment.categoryLabel3.setText(Main_ChooseGiftFragment_new.getGoodsTypes(fragment).get(3).getGoodsTypeDesc());
				ImageLoader.getInstance().displayImage(BaseApplication.serverUrl
						+ Main_ChooseGiftFragment_new.getGoodsTypes(fragment).get(3).getGoodTypePic(), fragment.categoryIcon3,DisplayOptions.getDisplayOptions());
				
				fragment.categoryName4.setText(Main_ChooseGiftFragment_new.getGoodsTypes(fragment).get(4).getGoodsTypeName());
				fragment.categoryLabel4.setText(Main_ChooseGiftFragment_new.getGoodsTypes(fragment).get(4).getGoodsTypeDesc());
				ImageLoader.getInstance().displayImage(BaseApplication.serverUrl
						+ Main_ChooseGiftFragment_new.getGoodsTypes(fragment).get(4).getGoodTypePic(), fragment.categoryIcon4,DisplayOptions.getDisplayOptions());
				
				fragment.categoryName5.setText(Main_ChooseGiftFragment_new.getGoodsTypes(fragment).get(5).getGoodsTypeName());
				fragment.categoryLabel5.setText(Main_ChooseGiftFragment_new.getGoodsTypes(fragment).get(5).getGoodsTypeDesc());
				ImageLoader.getInstance().displayImage(BaseApplication.serverUrl
						+ Main_ChooseGiftFragment_new.getGoodsTypes(fragment).get(5).getGoodTypePic(), fragment.categoryIcon5,DisplayOptions.getDisplayOptions());
			}
			// The three topic slots are filled in reverse list order: the third topic goes to
			// topicIcon0 and the first to topicIcon2.
			if (Main_ChooseGiftFragment_new.getHomeBuy(fragment).getTopicList() != null && Main_ChooseGiftFragment_new.getHomeBuy(fragment).getTopicList().size() == 3) {
				Main_ChooseGiftFragment_new.setTopics(fragment,Main_ChooseGiftFragment_new.getHomeBuy(fragment).getTopicList());
				
				ImageLoader.getInstance().displayImage(BaseApplication.serverUrl
						+ Main_ChooseGiftFragment_new.getTopics(fragment).get(2).getTopicPic(), fragment.topicIcon0,
						DisplayOptions.getDisplayOptions());
				
				ImageLoader.getInstance().displayImage(BaseApplication.serverUrl
						+ Main_ChooseGiftFragment_new.getTopics(fragment).get(1).getTopicPic(), fragment.topicIcon1,
						DisplayOptions.getDisplayOptions());
				
				ImageLoader.getInstance().displayImage(BaseApplication.serverUrl
						+ Main_ChooseGiftFragment_new.getTopics(fragment).get(0).getTopicPic(), fragment.topicIcon2,
						DisplayOptions.getDisplayOptions());
			}
			// Brand banners are replaced only when the list has at least one entry; a missing or
			// empty list keeps the banners already set.
			if (Main_ChooseGiftFragment_new.getHomeBuy(fragment).getBrandList() != null
					&& Main_ChooseGiftFragment_new.getHomeBuy(fragment).getBrandList().size() > 0) {
				Main_ChooseGiftFragment_new.setBrandBanners(fragment,Main_ChooseGiftFragment_new.getHomeBuy(fragment).getBrandList());
			}
		} else {
			// On failure, the toast shows the response's own description in the fragment's
			// activity.
			ToastUtil.showToast(Main_ChooseGiftFragment_new.getActivity(fragment), Main_ChooseGiftFragment_new.getHomeBuy(fragment).getRespDesc());
		}
	}

	@Override
	public void onProgressShow() {
		fragment.showLoading();
	}

	@Override
	public void onProgressHide() {
		fragment.hideLoading();
	}
}
