package unnamed;

import android.content.Context;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.GoodsSubTypeDetailEntity;

import java.util.List;

/**
 * Sub types of the selected goods type on the classification screen; items are the entities.
 */
public class SubTypeListAdapter extends BaseListAdapter<GoodsSubTypeDetailEntity> {

	public SubTypeListAdapter(Context context, List<GoodsSubTypeDetailEntity> subTypes) {
		super(context, subTypes, R.layout.layout_second_classify_description_item);
	}

	@Override
	public void convert(ViewHolder holder, GoodsSubTypeDetailEntity subType) {
		holder.setText2(R.id.tv_second_classify_text_des, subType.getsTypeName());
	}
}
