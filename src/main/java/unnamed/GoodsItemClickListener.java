package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.AllGoodsActivity;
import cn.com.lordavo.pinweicn.activity.ClassificationActivity;
import cn.com.lordavo.pinweicn.activity.Main_ChooseGiftFragment;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.entity.QueryGoodsGroupDetailEntity;

/**
 * Tap on a goods cell of the all-goods screen: the adapter item is the goods code, which opens
 * the goods page. On the gift page the item is a goods group, which opens the goods list of the
 * group's sub type under the group's name.
 */
public class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final AllGoodsActivity activity;
	final Main_ChooseGiftFragment fragment;

	public GoodsItemClickListener(AllGoodsActivity activity) {
		this.activity = activity;
		this.fragment = null;
	}

	// Entry point used by the gift page; the second argument is not used
	public GoodsItemClickListener(Main_ChooseGiftFragment fragment, Object ignored) {
		this.activity = null;
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (fragment != null) {
			QueryGoodsGroupDetailEntity group = (QueryGoodsGroupDetailEntity) item;
			Bundle bundle = new Bundle();
			bundle.putString("goodsSType", group.getClassifyId());
			bundle.putString("goodsSTypeName", group.getGroupName());
			fragment.startActivity(ClassificationActivity.class, bundle);
		} else if (item != null) {
			Bundle bundle = new Bundle();
			bundle.putString("goodsCode", item.toString());
			AllGoodsActivity.launchActivity(activity, WebActivity.class, bundle);
		}
	}
}
