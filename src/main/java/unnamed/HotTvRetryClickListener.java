/*
 * Retry button handler for the TV error view. Each tap sends the programme list request again
 * through loadHotTvList.
 */
package unnamed;

import android.view.View;

class HotTvRetryClickListener implements View.OnClickListener {
    final HotTvFragment hotTvFragment;

    HotTvRetryClickListener(HotTvFragment hotTvFragment) {
        this.hotTvFragment = hotTvFragment;
    }

    @Override
    public void onClick(View v) {
        hotTvFragment.loadHotTvList();
    }
}
