package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.Main_ChooseGiftFragment;
import cn.com.lordavo.pinweicn.entity.QueryGoodsGroupEntity;

/**
 * Fills the gift page's group grid. The page's loading layout shows while the request runs; a
 * failed request shows its error layout with a retry that asks for the groups again.
 */
public class GoodsGroupCallback extends SessionResponseHandler {
	final Main_ChooseGiftFragment fragment;

	public GoodsGroupCallback(Main_ChooseGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void showProgress() {
		fragment.showLoadingLayout();
	}

	@Override
	public void hideProgress() {
		fragment.hideLoadingLayout();
	}

	@Override
	public void showMessage(String errCode, String errMsg) {
		fragment.showErrorView(errMsg, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Main_ChooseGiftFragment.loadGoodsGroupsFor(fragment);
			}
		});
	}

	@Override
	public void handleBody(String data) {
		QueryGoodsGroupEntity entity = PinweiApi.parseQueryGoodsGroup(data);
		if ("00000000".equals(entity.getRespCode())) {
			if (entity.getList() != null) {
				// The list was emptied when the request went out; the groups go into that same list.
				Main_ChooseGiftFragment.getGoodsGroups(fragment).addAll(entity.getList());
			}
			Main_ChooseGiftFragment.getGoodsAdapter(fragment).notifyDataSetChanged();
		} else {
			ToastUtil.show(fragment.getActivity(), entity.getRespDesc());
		}
	}
}
