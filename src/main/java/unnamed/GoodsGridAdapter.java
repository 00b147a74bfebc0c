package unnamed;

import android.content.Context;

import cn.com.lordavo.pinweicn.entity.QueryGoodsDetailEntity;

import java.util.List;

/**
 * Goods grid of the all-goods screen: the same picture, name and price cells as GoodsAdapter.
 */
public class GoodsGridAdapter extends GoodsAdapter {

	public GoodsGridAdapter(Context context, List<QueryGoodsDetailEntity> goods) {
		super(context, goods);
	}
}
