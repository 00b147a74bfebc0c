/*
 * Binds a SecondClassifyGridListEntity to a grid of goods. bind installs a GoodsListAdapter over
 * the entity's goods list and a click listener that opens WebActivity for the tapped item. The
 * grid itself is found once in initView, which BaseHolder's constructor calls.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.entity.SecondClassifyGridListEntity;

public class GridHolder extends BaseHolder<SecondClassifyGridListEntity> {

	private GoodsListAdapter adapter;
	private GridView gridView;

	public GridHolder(Context context, View view) {
		super(context, view);
	}

	@Override
	public void initView(View view) {
		gridView = (GridView) view.findViewById(R.id.gridview_second_classify);
		gridView.setFocusable(false);
	}

	@Override
	public void bind(final SecondClassifyGridListEntity entity) {
		adapter = new GoodsListAdapter(context, entity.getGoodsList(), R.layout.home_product_item);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Bundle bundle = new Bundle();
				BaseApplication.getInstance();
				// The extra named goodsCode holds apiBaseUrl followed by the item's detail path.
				// position indexes the same list the adapter shows, and it is read when the click
				// happens.
				bundle.putString("goodsCode",BaseApplication.apiBaseUrl
						+entity.getGoodsList().get(position).getGoodsDetailUrl());
				bundle.putString("orderSourc", "05");
				Intent intent = new Intent(context, WebActivity.class);
				intent.putExtras(bundle);
				// Without FLAG_ACTIVITY_NEW_TASK, startActivity needs an Activity context, so this
				// holder must be built with one.
				context.startActivity(intent);
			}
		});
	}

}
