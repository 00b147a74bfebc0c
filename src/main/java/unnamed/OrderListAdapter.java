/*
 * Lists orders with description, amount prefixed by a currency string, reformatted date, status,
 * product image and an optional refund status. Images load through ImageLoader from picBaseUrl
 * plus the goods picture path. A listener backed by a static list fades in each image URI only the
 * first time it finishes loading in the process. Rows are recycled through a holder kept in the
 * view's tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.MyOrderListDetailEntity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.ParseException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 我的订单列表
 *
 * 通过 ImageLoader 加载图片
*/

public class OrderListAdapter extends BaseAdapter {
	
    private List<MyOrderListDetailEntity> orders;

	private Context context;
	
	public OrderListAdapter(Context context, List<MyOrderListDetailEntity> orders){
		this.context = context;
		this.orders = orders;
	}
	
	@Override
	public int getCount() {
		return orders == null? 0: orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_order_list, null);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_order_title);
			holder.amountView = (TextView) convertView.findViewById(R.id.tv_order_price);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_order_date);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_order_status);
			holder.refundView= (TextView) convertView.findViewById(R.id.tv_order_refund_status);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_order_pic);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.titleView.setText(orders.get(position).getOrderDesc());
		// The text is the currency string from resources followed by FormatUtil's formatting of
		// the raw amount.
		holder.amountView.setText(context.getString(R.string.unit_renminbi) + FormatUtil.formatAmount(orders.get(position).getOrderAmt()));
		try {
			// The raw date is converted between the compact "yyyyMMddHHmmss" pattern and the
			// spaced display pattern; if parsing fails, the raw string is shown unchanged instead.
			holder.dateView.setText(DateConverter.reformatDate("yyyy-MM-dd HH:mm:ss", orders.get(position).getOrderDate(),"yyyyMMddHHmmss"));
		} catch (ParseException e) {
			e.printStackTrace();
			holder.dateView.setText(orders.get(position).getOrderDate());
		}
        // A new listener is created on each bind, but the fade record it checks is static, so the
        // first-display state is shared by all rows and adapters.
        ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + orders.get(position).getGoodsPic(), holder.imageView, ImageDisplayOptions.pictureOptions(),
                new FadeInImageListener());

        holder.statusView.setText(orders.get(position).getOrderStatusDesc());
        // Refund text appears only when the refund status is non-empty and the send flag equals
        // "0". Visibility is set on both paths because a recycled row may still show the previous
        // order's refund line.
        if (TextUtils.isEmpty(orders.get(position).getRefundStatus()) || !orders.get(position).getSendFlag().equals("0")) {
            // 不需要显示退款状态
            holder.refundView.setVisibility(View.GONE);
        } else {
            holder.refundView.setVisibility(View.VISIBLE);
            holder.refundView.setText(orders.get(position).getRefundStatus());
        }

		return convertView;
	}
	
	static class ViewHolder {
		public TextView titleView, amountView, dateView, statusView, refundView;
		public ImageView imageView;

		private ViewHolder() {}
	}
	
	static class FadeInImageListener extends SimpleImageLoadingListener {

        /**
         * Holds the URIs already faded in; the list is synchronized because load callbacks may
         * arrive from different threads, and entries are only ever added.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        private FadeInImageListener() {}

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap skips the fade, leaving the URI unrecorded, so a later successful load
            // still animates.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // Fades the image in over 500 ms and then records the URI, so later loads of
                    // it appear without animation.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
