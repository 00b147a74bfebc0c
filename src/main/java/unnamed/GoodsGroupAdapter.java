package unnamed;

import android.content.Context;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.QueryGoodsGroupDetailEntity;

import java.util.List;

/**
 * Grid of the gift page's goods groups, one name per cell. The list is the fragment's own, so
 * the grid shows whatever the fragment puts in it once notified.
 */
public class GoodsGroupAdapter extends BaseListAdapter<QueryGoodsGroupDetailEntity> {

	public GoodsGroupAdapter(Context context, List<QueryGoodsGroupDetailEntity> groups) {
		super(context, groups, R.layout.item_goods_type_textview);
	}

	@Override
	public void convert(ViewHolder holder, QueryGoodsGroupDetailEntity group) {
		holder.setText2(R.id.goodsType, group.getGroupName());
	}
}
