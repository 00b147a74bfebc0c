/*
 * Pages through the guide's array of views. The array is read from the activity on each call, so
 * the page count and content follow whatever getGuidePages returns.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.lordavo.pinweicn.activity.LoadingGuideActivity;

public class GuidePagerAdapter extends PagerAdapter {

	final LoadingGuideActivity activity;
	public GuidePagerAdapter(LoadingGuideActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Removes the view at the same array position that instantiateItem added, which keeps the
	 * pager's children matched to the array.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(LoadingGuideActivity.getGuidePages(activity)[position]);
	}

	@Override
	public int getCount() {
		return LoadingGuideActivity.getGuidePages(activity).length;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(LoadingGuideActivity.getGuidePages(activity)[position], 0);
		// Returns the page view itself as the key object, which is why isViewFromObject can
		// compare by identity.
		return LoadingGuideActivity.getGuidePages(activity)[position];
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
