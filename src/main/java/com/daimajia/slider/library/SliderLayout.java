package com.daimajia.slider.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.SliderAnimation;
import unnamed.TextSliderView;

/**
 * The app's own banner slider in the package of the daimajia slider library it was written
 * against (the library itself is not used): slides in a ViewPager that turns to the next slide
 * every "duration" milliseconds, with a row of dots showing the current slide. addSlider adds a
 * slide and stopAutoCycle stops the turning; the nested enums are the indicator positions and
 * page transformers.
 */
public class SliderLayout extends FrameLayout {

	/** Where the indicator dots sit. */
	public enum PresetIndicators {
		Center_Bottom
	}

	/** How one slide gives way to the next; Default is a plain slide. */
	public enum Transformer {
		Default
	}

	private final List<TextSliderView> sliders = new ArrayList<TextSliderView>();

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final ViewPager pager;

	private final LinearLayout indicator;

	private final SlidePagerAdapter adapter = new SlidePagerAdapter();

	private SliderAnimation animation;

	private long duration;

	private boolean cycling;

	private final Runnable nextSlide = new Runnable() {
		@Override
		public void run() {
			int count = sliders.size();
			if (count > 1) {
				pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
			}
			handler.postDelayed(this, duration);
		}
	};

	public SliderLayout(Context context) {
		this(context, null);
	}

	public SliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		pager.setId(View.generateViewId());
		pager.setAdapter(adapter);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicator = new LinearLayout(context);
		indicator.setOrientation(LinearLayout.HORIZONTAL);
		addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateIndicator();
				if (animation != null) {
					animation.onNextItemAppear(pager.findViewWithTag(position));
				}
			}
		});
	}

	/** Adds a slide at the end. */
	public void addSlider(TextSliderView slider) {
		sliders.add(slider);
		adapter.notifyDataSetChanged();
		updateIndicator();
	}

	/** Stops turning the slides. */
	public void stopAutoCycle() {
		cycling = false;
		handler.removeCallbacks(nextSlide);
	}

	public void setPresetTransformer(Transformer transformer) {
		// Default is the pager's own sliding, with no page transformer.
		pager.setPageTransformer(false, null);
	}

	public void setPresetIndicator(PresetIndicators position) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		indicator.setLayoutParams(params);
	}

	public void setCustomAnimation(SliderAnimation animation) {
		this.animation = animation;
	}

	/** Sets how long each slide stays and (re)starts turning the slides. */
	public void setDuration(long duration) {
		this.duration = duration;
		cycling = duration > 0;
		handler.removeCallbacks(nextSlide);
		if (cycling) {
			handler.postDelayed(nextSlide, duration);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (cycling) {
			handler.removeCallbacks(nextSlide);
			handler.postDelayed(nextSlide, duration);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(nextSlide);
		super.onDetachedFromWindow();
	}

	private void updateIndicator() {
		indicator.removeAllViews();
		if (sliders.size() < 2) {
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		int size = (int) (6 * density);
		int margin = (int) (3 * density);
		for (int i = 0; i < sliders.size(); i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(i == pager.getCurrentItem() ? 0xFFFFFFFF : 0x80FFFFFF);
			View view = new View(getContext());
			view.setBackground(dot);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(margin, margin * 2, margin, margin * 2);
			indicator.addView(view, params);
		}
	}

	private class SlidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return sliders.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = sliders.get(position).getView();
			view.setTag(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
