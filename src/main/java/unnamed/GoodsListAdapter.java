/*
 * Binds each goods entry's name, price and image into a row through chained ViewHolder setters.
 * The price text is the currency string resource followed by FormatUtil.formatAmount of the goods
 * price.
 */
package unnamed;

import android.content.Context;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.GoodsListEntity;

import java.util.List;

/**
 * 商品列表
 */
public class GoodsListAdapter extends BaseListAdapter<GoodsListEntity.GoodsEntity> {

    public GoodsListAdapter(Context context, List<GoodsListEntity.GoodsEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, GoodsListEntity.GoodsEntity goodsEntity) {
        holder.setText2(R.id.goods_name, goodsEntity.getGoodsName())
                .setText2(R.id.goods_price, context.getString(R.string.currency) + FormatUtil.formatAmount(goodsEntity.getGoodsPrice()))
                .setImageUrl(R.id.goods_image, goodsEntity.getGoodsImgUrl());
    }
}
