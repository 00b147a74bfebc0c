/*
 * Retry button handler for the home error view. Each tap sends the home page request again through
 * loadHomePageInfo.
 */
package unnamed;

import android.view.View;

class HomeRetryClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    HomeRetryClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        homeFragment.loadHomePageInfo();
    }
}
