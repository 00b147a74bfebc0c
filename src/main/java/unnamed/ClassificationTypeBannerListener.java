/*
 * Opens the web screen for a tapped banner on the type screen, with a fixed title resource.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.ClassificationTypeActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;

public class ClassificationTypeBannerListener implements BannerClickListener {

    final ClassificationTypeActivity activity;

    public ClassificationTypeBannerListener(ClassificationTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerClick(Banner banner) {
        // Banners without a url do nothing. The url is appended to BaseApplication.apiBaseUrl by
        // plain concatenation.
        if (!TextUtils.isEmpty(banner.getUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("url", BaseApplication.apiBaseUrl + banner.getUrl());
            // The title goes in as a string resource id through putInt, not as text, so the
            // receiving screen has to read it with getInt.
            bundle.putInt("title", R.string.activity_title);
            ClassificationTypeActivity.startActivityWith(activity, WebActivity.class, bundle);
        }
    }
}
