package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.entity.HotTvListEntity;

/**
 * Fills the TV list. The loading overlay is shown in showProgress and hidden in hideProgress.
 */
class HotTvCallback extends SessionResponseHandler {
    final HotTvFragment hotTvFragment;

    HotTvCallback(HotTvFragment hotTvFragment) {
        this.hotTvFragment = hotTvFragment;
    }

    @Override
    public void showMessage(String errCode, String errMsg) {
        hotTvFragment.showError(errMsg, new HotTvRetryClickListener(hotTvFragment));
        super.showMessage(errCode, errMsg);
    }

    @Override
    public void handleBody(String data) {
        HotTvListEntity list = PinweiApi.parseHotTvList(data);
        if ("00000000".equals(list.getRespCode())) {
            if (list.getList() != null && list.getList().size() > 0) {
                // Appends to the items already held rather than replacing them.
                hotTvFragment.tvList.addAll(list.getList());
                hotTvFragment.tvAdapter.notifyDataSetChanged();
                // A null or empty result leaves the list hidden, as showLoading left it.
                hotTvFragment.tvListView.setVisibility(View.VISIBLE);
            }
        } else {
            // Any code other than "00000000" shows a toast and the error view with retry.
            ToastUtil.show(hotTvFragment.activity, list.getRespDesc());
            hotTvFragment.showError(list.getRespDesc(), new HotTvRetryClickListener(hotTvFragment));
        }
    }

    @Override
    public void showProgress() {
        hotTvFragment.showLoading();
    }

    @Override
    public void hideProgress() {
        hotTvFragment.hideLoading();
    }
}
