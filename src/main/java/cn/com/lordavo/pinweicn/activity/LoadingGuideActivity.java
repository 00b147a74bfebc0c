/*
 * Shows three swipeable guide pages with dot indicators, reached from LoadingActivity while the
 * guide preference is still true. The adapter serves the same three inflated views, and
 * onPageSelected passes each page change to updateIndicator. updateIndicator highlights one dot
 * and shows the enter button only on the last page. Tapping enter clears "loading_guide" so later
 * launches skip this screen, then forwards orderId, type and from to the main screen and closes
 * this one.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;

import unnamed.PrefsHelper;

public class LoadingGuideActivity extends Activity implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private ImageView dotFirst;
	private ImageView dotSecond;
	private ImageView dotThird;
	private TextView enterButton;
	private View[] guidePages;
	
	@Override
	protected void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_loading_guide);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		
		// These extras are read once here and captured by the click handler, so the main screen
		// receives the same values LoadingActivity passed in.
		final String orderId = getIntent().getStringExtra("orderId");
		final String type = getIntent().getStringExtra("type");
		final String from = getIntent().getStringExtra("from");
		
		viewPager = (ViewPager) findViewById(R.id.vp);
		dotFirst = (ImageView) findViewById(R.id.dot_1);
		dotSecond = (ImageView) findViewById(R.id.dot_2);
		dotThird = (ImageView) findViewById(R.id.dot_3);
		enterButton = (TextView) findViewById(R.id.enter_button);
		enterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				PrefsHelper.getInstance(LoadingGuideActivity.this).putValue("loading_guide", Boolean.valueOf(false));
				Intent intent = new Intent(LoadingGuideActivity.this, Main_FragmentActivity.class);
				intent.putExtra("orderId", orderId);
				intent.putExtra("type", type);
				intent.putExtra("from", from);
				startActivity(intent);
				finish();
				
			}
		});
		
		// Pages are inflated once and kept for the activity's lifetime. The adapter adds and
		// removes these same views instead of creating new ones.
		guidePages = new View[3];
		guidePages[0] = LayoutInflater.from(this).inflate(R.layout.loading_page1, null);
		guidePages[1] = LayoutInflater.from(this).inflate(R.layout.loading_page2, null);
		guidePages[2] = LayoutInflater.from(this).inflate(R.layout.loading_page3, null);
		viewPager.setAdapter(new GuidePagerAdapter());
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(0);
	}

	public class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return guidePages.length;
		}

		@Override
		public void destroyItem(final View arg0, final int arg1, final Object arg2) {
			((ViewPager) arg0).removeView(guidePages[arg1]);
		}

		/**
		 * Returns the page view itself as the key, which is why isViewFromObject can compare by
		 * identity.
		 */
		@Override
		public Object instantiateItem(final View arg0, final int arg1) {
			((ViewPager) arg0).addView(guidePages[arg1], 0);
			return guidePages[arg1];
		}

		@Override
		public boolean isViewFromObject(final View arg0, final Object arg1) {
			return arg0 == arg1;
		}
	}

	/**
	 * The index matches the guidePages array, and any index outside 0 to 2 leaves the indicators
	 * unchanged.
	 */
	private void updateIndicator(final int index) {
		switch (index) {
		case 0:
			enterButton.setVisibility(View.GONE);
			dotFirst.setImageResource(R.drawable.white_dot);
			dotSecond.setImageResource(R.drawable.gray_dot);
			dotThird.setImageResource(R.drawable.gray_dot);
			break;
		case 1:
			enterButton.setVisibility(View.GONE);
			dotFirst.setImageResource(R.drawable.gray_dot);
			dotSecond.setImageResource(R.drawable.white_dot);
			dotThird.setImageResource(R.drawable.gray_dot);
			break;
		case 2:
			// The enter button is visible only here, so the guide can be finished only from the
			// last page.
			enterButton.setVisibility(View.VISIBLE);
			dotFirst.setImageResource(R.drawable.gray_dot);
			dotSecond.setImageResource(R.drawable.gray_dot);
			dotThird.setImageResource(R.drawable.white_dot);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(final int arg0) {
	}

	@Override
	public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
	}

	@Override
	public void onPageSelected(final int arg0) {
		updateIndicator(arg0);
	}

}
