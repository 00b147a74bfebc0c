/*
 * Drives HomeFragment's home page request. showProgress and hideProgress toggle the fragment's
 * loading layout. handleBody stores the parsed reply in homeFragment.homePage before checking it.
 * On response code "00000000" it loads the logo, builds the slider when the list is non-empty and
 * reveals both content layouts. Any other code shows a toast and the error view with retry.
 * showMessage hides the content, shows the retry error view and then defers to the superclass.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.BaseApplication;

class HomePageCallback extends SessionResponseHandler {
    final HomeFragment homeFragment;

    HomePageCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void showMessage(String errCode, String errMsg) {
        homeFragment.contentLayout.setVisibility(View.GONE);
        homeFragment.showError(errMsg, new HomeRetryClickListener(homeFragment));
        super.showMessage(errCode, errMsg);
    }

    @Override
    public void handleBody(String data) {
        // The reply is stored before the code check, so onClick can use it even when the code is
        // not "00000000".
        homeFragment.homePage = PinweiApi.parseHomePage(data);
        if ("00000000".equals(homeFragment.homePage.getRespCode())) {
            // 显示主要内容
            homeFragment.imageLoader.displayImage(BaseApplication.picBaseUrl + homeFragment.homePage.getLogo(),
                    homeFragment.bannerImage);
            // 滚动图片
            if (homeFragment.homePage.getList() != null && homeFragment.homePage.getList().size() > 0) {
                homeFragment.setupBanner(homeFragment.homePage.getList());
            }
            homeFragment.contentLayout.setVisibility(View.VISIBLE);
            homeFragment.secondaryContentLayout.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.show(homeFragment.activity, homeFragment.homePage.getRespDesc());
            homeFragment.showError(homeFragment.homePage.getRespDesc(), new HomeRetryClickListener(homeFragment));
        }
    }

    @Override
    public void showProgress() {
        homeFragment.showLoading();
    }

    @Override
    public void hideProgress() {
        homeFragment.hideLoading();
    }
}
