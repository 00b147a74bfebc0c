package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.AllGoodsActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;

/**
 * Tap on a goods cell of the all-goods screen: the adapter item is the goods code, which opens
 * the goods page.
 */
public class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final AllGoodsActivity activity;

	public GoodsItemClickListener(AllGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item != null) {
			Bundle bundle = new Bundle();
			bundle.putString("goodsCode", item.toString());
			AllGoodsActivity.launchActivity(activity, WebActivity.class, bundle);
		}
	}
}
