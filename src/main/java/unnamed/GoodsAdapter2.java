/*
 * Binds a list of goods entities to rows inflated from item_goods. getView inflates a row once,
 * caches its four child views in a GoodsViewHolder stored as the row's tag, and on every call
 * fills the image, title and price from the entity at that position. getItem returns the goods
 * code rather than the entity, the same value getGoodsCode gives. The list is kept by reference,
 * so changes the caller makes to it appear after notifyDataSetChanged.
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

/**
 * 商品列表的数据适配器
 */
public class GoodsAdapter2 extends BaseAdapter
{
	private Context context;
	private List< QueryGoodsDetailEntity > goodsList;
	
	/**
	 * 从索引中取得商品代码
	 */
	public String getGoodsCode( int position )
	{
		// The position must be below getCount(); the list's get throws IndexOutOfBoundsException
		// otherwise.
		return goodsList.get( position ).getGoodsCode();
	}
	
	/**
	 * 构造函数
	 */
	public GoodsAdapter2( Context context, List< QueryGoodsDetailEntity > list )
	{
		this.context = context;
		goodsList = list;
	}
	
	@Override
	public int getCount()
	{
		// A null list counts as empty, so the adapter can exist before any data is supplied.
		return goodsList == null ? 0 : goodsList.size();
	}

	@Override
	public Object getItem( int position )
	{
		return getGoodsCode( position );
	}

	@Override
	public long getItemId( int position )
	{
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		GoodsViewHolder viewHolder;
        // Only a new row is inflated and searched for child views; a recycled row reuses the
        // holder from its tag, so every view below must be set on each call to overwrite the
        // previous item's values.
        if( convertView == null )
        {
        	convertView = View.inflate( context, R.layout.item_goods, null );
        	viewHolder = new GoodsViewHolder();
        	viewHolder.image = (ImageView)convertView.findViewById( R.id.goods_image );
        	viewHolder.title = (TextView)convertView.findViewById( R.id.goods_title );
        	viewHolder.price = (TextView)convertView.findViewById( R.id.home_goods_price );  // 价格
        	viewHolder.originalPrice = (TextView)convertView.findViewById( R.id.home_goods_original_price );  // 原价
        	convertView.setTag( viewHolder );
        }
        else
        {
        	viewHolder = (GoodsViewHolder)convertView.getTag();
        }
        //加载商品图片
        ImageLoader.getInstance().displayImage( BaseApplication.picBaseUrl + goodsList.get( position ).getGoodsPic(), viewHolder.image );
        //获取商品优惠信息
        String goodsName = goodsList.get( position ).getGoodsName();
        // A non-empty coupon is appended after one space: name "Tea" with coupon "5折" gives "Tea
        // 5折"; a null or empty coupon leaves the bare name.
        String title = !TextUtils.isEmpty( goodsList.get( position ).getCoupon() ) ? goodsName + " " + goodsList.get( position ).getCoupon() : goodsName;
        //加载商品名称
        viewHolder.title.setText( title );
        //加载商品价格
        String price = FormatUtil.formatAmount( goodsList.get( position ).getGoodsPrice() );
        // The shown price is the goods_price_rmb string followed by the amount as FormatUtil
        // formats it.
        viewHolder.price.setText( context.getString(R.string.goods_price_rmb) + price );
        //加载商品原价
        String originalPrice = FormatUtil.formatAmount( goodsList.get( position ).getGoodsPriceOriginal() );
        viewHolder.originalPrice.setText( context.getString( R.string.goods_price_rmb ) + originalPrice );
        // setFlags replaces all paint flags with strike-through plus anti-alias; the original
        // price is filled in and struck through, but the next line makes the view GONE in every
        // row.
        viewHolder.originalPrice.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG );
        viewHolder.originalPrice.setVisibility( View.GONE );
        return convertView;
	}
	
	/**
	 * 商品信息视图
	 */
	static class GoodsViewHolder
	{
		public TextView title;  // 商品名称
		public TextView price;  // 价格
		public TextView originalPrice;  // 原价
		public ImageView image;
	}
}
