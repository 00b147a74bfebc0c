/*
 * Lists goods entities in an AdapterView, each row showing picture, title, current price and
 * original price. getView inflates a row only when no recycled view is passed in, and otherwise
 * reuses the GoodsCouponViewHolder kept in its tag. Both prices pass through
 * FormatUtil.formatAmount and are prefixed with the val_now_list string resource. getItem yields
 * the goods code string rather than the entity, and item ids are plain positions.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.QueryGoodsDetailEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DailySpecialAdapter extends BaseAdapter {

	private Context context;
	private List<QueryGoodsDetailEntity> goods;

	public DailySpecialAdapter(Context context, List<QueryGoodsDetailEntity> goods) {
		this.context = context;
		this.goods = goods;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, giving zero rows.
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return getGoodsCode3(position);
	}

	public String getGoodsCode3(int position) {
		return goods.get(position).getGoodsCode();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsCouponViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_listview_goods_coupon, null);
			viewHolder = new GoodsCouponViewHolder();
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.imageViewGoods);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.textViewGoodsTitle);
			viewHolder.price = (TextView) convertView
					.findViewById(R.id.textViewGoodsCurrPrice);
			viewHolder.originalPrice = (TextView) convertView
					.findViewById(R.id.textViewGoodsOriPrice);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GoodsCouponViewHolder) convertView.getTag();
		}

		// The URL is picBaseUrl plus the goods' picture path; no listener is passed, so these
		// pictures get no first-display fade.
		ImageLoader.getInstance().displayImage(
				BaseApplication.picBaseUrl + goods.get(position).getGoodsPic(),
				viewHolder.image);

		String goodsTitle = goods.get(position).getGoodsName();
		// A non-empty coupon is appended after one space, e.g. name "Tea" with coupon "Gift" gives
		// "Tea Gift"; a null or empty coupon leaves the name unchanged.
		if (!TextUtils.isEmpty(goods.get(position).getCoupon())) {
			goodsTitle = goodsTitle + " " + goods.get(position).getCoupon();
		}
		viewHolder.name.setText(goodsTitle);
		
		// The formatted amount follows the prefix with no separator added here.
		String currPrice = FormatUtil.formatAmount(goods.get(position).getGoodsPrice());
		viewHolder.price.setText(context.getString(R.string.val_now_list) +  currPrice);
		String originPrice = FormatUtil.formatAmount(goods.get(position).getGoodsPriceOriginal());
		viewHolder.originalPrice.setText(context.getString(R.string.val_now_list) +  originPrice);
		// Original price is shown struck through
		viewHolder.originalPrice.getPaint().setFlags(
				Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

		return convertView;
	}

}
