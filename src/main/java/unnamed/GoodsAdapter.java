/*
 * Binds a list of goods entities to list rows, each showing an image, a name and a formatted
 * price. A view holder kept in each row's tag lets recycled rows skip the layout lookups. Images
 * load asynchronously through the shared ImageLoader, and a listener fades each image in only the
 * first time its URL finishes loading. getItem yields the goods code string rather than the
 * entity.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.QueryGoodsDetailEntity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The list is kept by reference, not copied, so the owner changes it and then calls
	 * notifyDataSetChanged to refresh the rows.
	 */
	private List<QueryGoodsDetailEntity> goods;
	
	public GoodsAdapter(Context context,List<QueryGoodsDetailEntity> goods){
		this.context = context;
		this.goods = goods;
	}

	/**
	 * 获取商品编号
	 */
	public String getCodeAt(int position){
		// Unlike getCount this has no null check, so the list must be set and the position must be
		// in range.
		return goods.get(position).getGoodsCode();
	}
	@Override
	public int getCount() {
		
		return goods==null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Callers reading getItem get the goods code string, not the entity.
		return getCodeAt(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GoodsViewHolder holder = null;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_goods, null);
			holder = new GoodsViewHolder();
			holder.picView = (ImageView) convertView.findViewById(R.id.item_goods_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_goods_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.item_goods_price);
			convertView.setTag(holder);
		}else{
			holder = (GoodsViewHolder) convertView.getTag();
		}
		// The URL is picBaseUrl plus the goods picture path, and no display options are passed, so
		// the loader's defaults apply. A new listener per bind costs little because the record of
		// loaded URLs is static.
		ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl+goods.get(position).getGoodsPic(), holder.picView, new GoodsImageListener());
		holder.nameView.setText(goods.get(position).getGoodsName());
		String price = FormatUtil.formatAmount(goods.get(position).getGoodsPrice());
		// The unit string from resources is placed in front of the formatted amount.
		holder.priceView.setText(context.getString(R.string.unit)+price);
		
		return convertView;
	}

	static class GoodsViewHolder{
		public ImageView picView;
		public TextView nameView;
		public TextView priceView;
	}
	
	/**
	 * 商品图片异步加载
	 */
	static class GoodsImageListener extends SimpleImageLoadingListener {

	    /**
	     * Static, so one record is shared by every listener instance across all rows. A URL stays
	     * in it once added, so a recycled row that shows the same image again skips the fade. The
	     * synchronized wrapper guards each contains and add call.
	     */
	    static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

	    @Override
	    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	    	if (loadedImage != null) {
		        // The cast means this listener may only be used with ImageView targets, as
		        // displayImage in getView does.
		        ImageView imageView = (ImageView) view;
		        boolean firstDisplay = !loadedUrls.contains(imageUri);
		        if (firstDisplay) {
		            FadeInBitmapDisplayer.animate(imageView, 500);
		            loadedUrls.add(imageUri);
		        }
		    }
		}
	}
}
