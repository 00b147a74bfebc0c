/*
 * Shows order detail rows, each a map of string fields, in rows inflated from item_order_detail.
 * getView reuses an OrderViewHolder kept in the row tag, copies the text fields from the map,
 * reformats the date, shows the refund note only when present, and starts avatar and goods image
 * loads through ImageLoader. Every load uses an OrderImageListener, whose static URI list lets
 * each distinct image fade in only on its first completed load in the process. getItem returns the
 * row's orderDetailId string, the same value getOrderDetailId gives.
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

import cn.com.lordavo.common.view.RoundImageView;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.ParseException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 订单详细信息适配器
 */
public class OrderDetailAdapter extends BaseAdapter
{
	private Context context;
	private List< HashMap< String, String > > orderList;  // 订单信息列表

	/**
	 * 从索引中取得订单明细ID
	 */
	public String getOrderDetailId( int position )
	{
		// Reads the "orderDetailId" key; a map without that key yields null.
		return orderList.get( position ).get( "orderDetailId" );
	}

	/**
	 * 构造函数
	 */
	public OrderDetailAdapter( Context context, List< HashMap < String, String > > list )
	{
		this.context = context;
		orderList = list;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty, so no row is requested until a list is supplied.
		return orderList == null ? 0 : orderList.size();
	}

	@Override
	public Object getItem( int position )
	{
		return getOrderDetailId( position );
	}

	@Override
	public long getItemId( int position )
	{
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		OrderViewHolder viewHolder;
		// Views are looked up only when a row is first inflated; recycled rows take the holder
		// from the tag, so each field must be rewritten below.
		if( convertView == null )
		{
			convertView = View.inflate( context, R.layout.item_order_detail, null );
			viewHolder = new OrderViewHolder();
			viewHolder.goodsName = (TextView)convertView.findViewById( R.id.goods_title );
			viewHolder.userName = (TextView)convertView.findViewById( R.id.order_nick_name );
			viewHolder.date = (TextView)convertView.findViewById( R.id.order_date );
			viewHolder.state = (TextView)convertView.findViewById( R.id.order_state );
			viewHolder.refundDesc = (TextView)convertView.findViewById( R.id.order_refund_desc );
			viewHolder.goodsImage = (ImageView)convertView.findViewById( R.id.goods_image );
			viewHolder.avatar = (RoundImageView)convertView.findViewById( R.id.order_avatar );
			convertView.setTag( viewHolder );
		}
		else
		{
			viewHolder = (OrderViewHolder)convertView.getTag();
		}
		viewHolder.goodsName.setText( orderList.get( position ).get( "goodsName" ) );
		viewHolder.userName.setText( orderList.get( position ).get( "user" ) );
		// Starts empty so that a ParseException from DateConverter leaves the date blank instead
		// of showing a recycled row's old date.
		String odate = "";
		try
		{
			// DateConverter receives the pattern yyyy-MM-dd, the raw "date" value, and the pattern
			// yyyyMMddHHmmss.
			odate = DateConverter.reformatDate( "yyyy-MM-dd", orderList.get( position).get( "date" ), "yyyyMMddHHmmss" );
		}
		catch( ParseException e )
		{
			e.printStackTrace();
		}
		viewHolder.date.setText( odate );
		viewHolder.state.setText( orderList.get( position ).get( "state" ) );
		// Visibility is set in both branches because a recycled row may still carry the previous
		// item's state.
		if( TextUtils.isEmpty( orderList.get( position ).get( "refundDetailStatusDesc" ) ) )
		{
			viewHolder.refundDesc.setVisibility( View.GONE );
		}
		else
		{
			viewHolder.refundDesc.setVisibility( View.VISIBLE );
			viewHolder.refundDesc.setText( orderList.get( position ).get( "refundDetailStatusDesc" ) );
		}
		// The "flag" value picks whose picture is the avatar: "0" loads sendUserUserPic, "1" loads
		// receiveUserUserPic, and any other value starts no avatar load for this row.
		if( orderList.get( position ).get( "flag" ).equals( "0" ) )
		{
			ImageLoader.getInstance().displayImage( BaseApplication.picBaseUrl + orderList.get( position ).get( "sendUserUserPic" ),
					viewHolder.avatar, ImageDisplayOptions.avatarOptions(), new OrderImageListener() );
		}
		else if( orderList.get( position ).get( "flag" ).equals( "1" ) )
		{
			ImageLoader.getInstance().displayImage( BaseApplication.picBaseUrl + orderList.get( position ).get( "receiveUserUserPic" ),
					viewHolder.avatar, ImageDisplayOptions.avatarOptions(), new OrderImageListener() );
		}

		// The goods image uses pictureOptions and the avatars use avatarOptions; every load
		// prefixes the stored picture name with BaseApplication.picBaseUrl.
		ImageLoader.getInstance().displayImage( BaseApplication.picBaseUrl + orderList.get( position ).get( "goodsPic" ),
				viewHolder.goodsImage, ImageDisplayOptions.pictureOptions(), new OrderImageListener() );
		return convertView;
	}

	/**
	 * 订单信息视图
	 */
	static class OrderViewHolder
	{
		public TextView goodsName;  // 商品名称
		public TextView userName;  // 用户
		public TextView date;  // 日期
		public TextView state;  // 订单状态
		public TextView refundDesc;  // 退款状态说明
		public ImageView goodsImage;  // 商品图片
		public RoundImageView avatar;  // 用户图像
	}
	
	/**
	 * 图片加载监听器，首次显示时淡入
	 */
	static class OrderImageListener extends SimpleImageLoadingListener
	{
		/**
		 * Static, so all listener instances share it: a URI that has faded in once shows without
		 * animation on later loads, for example after scrolling back. Entries are added and never
		 * removed here.
		 */
		static final List< String > loadedUris = Collections.synchronizedList( new LinkedList< String >() );

		@Override
		public void onLoadingComplete( String imageUri, View view, Bitmap loadedImage )
		{
			// With a null bitmap nothing is animated or recorded, so a later successful load of
			// the same URI still fades in.
			if( loadedImage != null )
			{
				ImageView imageView = (ImageView)view;
				boolean firstDisplay = !loadedUris.contains( imageUri );
				if( firstDisplay )
				{
					// Fades the view in over 500 ms, then records the URI so this happens once per
					// URI.
					FadeInBitmapDisplayer.animate( imageView, 500 );
					loadedUris.add( imageUri );
				}
			}
		}
	}
}
