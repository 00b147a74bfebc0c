/*
 * Handles ShareFeedFragment's share-feed requests and keeps shareList, its adapter, the footer,
 * the loading bar and the error bar in line with the request mode. Mode 0 replaces the list and
 * uses the full-screen bars; mode 1 appends a page and shows progress in the footer. hideProgress
 * sets firstLoad, which FriendListScrollListener waits for before paging.
 */
package unnamed;

import android.content.Intent;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.entity.ShareHappinessListEntity;

class ShareListCallback extends SessionResponseHandler {
    final ShareFeedFragment owner;
    // 0 = refresh from the top, 1 = load the next page
    private final int mode;

    ShareListCallback(ShareFeedFragment shareFeedFragment, int i) {
        this.owner = shareFeedFragment;
        this.mode = i;
    }

    @Override
    public void showMessage(String str, String str2) {
        // The footer hides on every failure. The retry error bar replaces the content only when a
        // mode-0 load has nothing to show.
        this.owner.footerView.setVisibility(8);
        if (this.mode == 0 && this.owner.shareList.size() < 1) {
            this.owner.showErrorBar(str2, new RetryClickListener(this.owner));
        }
        super.showMessage(str, str2);
    }

    @Override
    public void handleBody(String str) {
        this.owner.hideErrorBar();
        ShareHappinessListEntity parseShareHappinessList;
        if (this.mode == 0) {
            this.owner.shareList.clear();
            this.owner.shareListAdapter.notifyDataSetChanged();
            // The refresh-bar broadcast is sent only once after isFirstLaunch is set, because the
            // flag is cleared before sending.
            if (BaseApplication.isFirstLaunch) {
                BaseApplication.isFirstLaunch = false;
                Intent intent = new Intent();
                intent.setAction("cn.com.lordavo.pinweicn.refreshBarBroadCast");
                this.owner.activity.sendBroadcast(intent);
            }
        }
        parseShareHappinessList = PinweiApi.parseShareHappinessList(str);
        // Success needs both the success code and a non-null list. A null list falls to the else
        // branch, which hides the footer and shows the description in a toast.
        if ("00000000".equals(parseShareHappinessList.getRespCode()) && parseShareHappinessList.getList() != null) {
            if (parseShareHappinessList.getList() != null && parseShareHappinessList.getList().size() > 0) {
                this.owner.shareList.addAll(parseShareHappinessList.getList());
                this.owner.shareListAdapter.notifyDataSetChanged();
            } else if (this.mode == 1) {
                this.owner.showFooter(false);
            }
            if (this.owner.shareList.size() < 1) {
                this.owner.showErrorBar("无幸福分享", null);
            }
        } else {
            this.owner.footerView.setVisibility(8);
            ToastUtil.show(this.owner.activity, parseShareHappinessList.getRespDesc());
        }
    }

    @Override
    public void showProgress() {
        // Mode 0 shows the loading bar only over an empty list, so existing shares stay visible
        // during a swipe refresh; mode 1 shows progress in the footer instead.
        if (this.mode == 0) {
            this.owner.footerView.setVisibility(8);
            if (this.owner.shareList.size() < 1) {
                this.owner.showLoadingBar();
                return;
            }
            return;
        }
        this.owner.showFooter(true);
    }

    @Override
    public void hideProgress() {
        // firstLoad becomes true when any request's hideProgress runs, which unblocks paging in
        // FriendListScrollListener.
        this.owner.firstLoad = true;
        if (this.mode == 0) {
            this.owner.swipeRefresh.setRefreshing(false);
            this.owner.hideLoadingBar();
        }
    }
}
