/*
 * Feeds a sticky-header grid from a two-level list: each second-level category becomes a header,
 * and its third-level categories become the cells under it. Cells are numbered in one flat
 * sequence across all headers, so getCount adds up the group sizes and getItem walks the groups to
 * find the cell at a position. setData swaps the list but does not call notifyDataSetChanged. Each
 * cell shows its category's name and image and opens the goods screen for that category when
 * tapped.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.safeshop.GoodsActivity;
import cn.com.lordavo.pinweicn.entity.SecondClassifyList;
import cn.com.lordavo.pinweicn.entity.ThirdClassifyList;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the all-goods screen: one header per second-level category, followed by its
 * third-level categories. Tapping a third-level category opens its goods list.
 */
public class SecondClassifyAdapter2 extends BaseAdapter implements StickyGridHeadersBaseAdapter {

	private final Activity activity;
	private final LayoutInflater inflater;
	/**
	 * Starts empty so counts work before setData. setData may set it to null, which getNumHeaders
	 * treats as zero headers.
	 */
	private List<SecondClassifyList> data = new ArrayList<SecondClassifyList>();

	public SecondClassifyAdapter2(Activity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	public void setData(List<SecondClassifyList> data) {
		this.data = data;
	}

	/**
	 * A null third-level list counts as an empty group, so a header without children gets zero
	 * cells.
	 */
	private List<ThirdClassifyList> childrenOf(int header) {
		List<ThirdClassifyList> children = data.get(header).getThirdClassifyList();
		return children == null ? new ArrayList<ThirdClassifyList>() : children;
	}

	@Override
	public int getNumHeaders() {
		return data == null ? 0 : data.size();
	}

	@Override
	public int getCountForHeader(int header) {
		return childrenOf(header).size();
	}

	@Override
	public int getCount() {
		int count = 0;
		for (int i = 0; i < getNumHeaders(); i++) {
			count += getCountForHeader(i);
		}
		return count;
	}

	/**
	 * Subtracts each group's size until the position falls inside a group. With group sizes 3 and
	 * 2, position 4 skips the first group (4 − 3 = 1) and returns item 1 of the second group; a
	 * position past the total returns null.
	 */
	@Override
	public ThirdClassifyList getItem(int position) {
		for (int i = 0; i < getNumHeaders(); i++) {
			List<ThirdClassifyList> children = childrenOf(i);
			if (position < children.size()) {
				return children.get(position);
			}
			position -= children.size();
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getHeaderView(int header, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_all_goods_grid_header, parent, false);
		}
		TextView nameText = (TextView) convertView.findViewById(R.id.header_text);
		nameText.setText(data.get(header).getClassifyName());
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_main_home_fragment_single_classify_gridview_third, parent, false);
		}
		final ThirdClassifyList item = getItem(position);
		TextView titleView = (TextView) convertView.findViewById(R.id.title);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
		titleView.setText(item.getClassifyName());
		// The placeholder is set first so a recycled cell never keeps the previous item's picture
		// while the image loads or when there is no URL.
		imageView.setImageResource(R.drawable.ic_default_img_small);
		if (item.getClassifyImgUrl() != null) {
			ImageLoader.getInstance().displayImage(
					BaseApplication.picBaseUrl + item.getClassifyImgUrl(), imageView);
		}
		// The listener is set again on each bind, so a recycled cell opens the category it shows
		// now.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, GoodsActivity.class);
				intent.putExtra("goodsTypeId", item.getClassifyId());
				intent.putExtra("goodsTypeName", item.getClassifyName());
				activity.startActivity(intent);
			}
		});
		return convertView;
	}
}
