package unnamed;

import android.content.Context;

/**
 * The picture slide in the form HomeFragment builds it: link(url) sets the link it opens,
 * image(url) its picture, and a tap hands the slide to a BannerClickListener as a Banner.
 */
public class SliderItemView extends BaseSliderView {

	private String imageUrl;

	public SliderItemView(Context context) {
		super(context);
	}

	public SliderItemView link(String link) {
		setUrl(link);
		return this;
	}

	public SliderItemView image(String imageUrl) {
		this.imageUrl = imageUrl;
		setImage(imageUrl);
		return this;
	}

	public SliderItemView clickListener(final BannerClickListener listener) {
		setOnSliderClickListener(new OnSliderClickListener() {
			@Override
			public void onSliderClick(TextSliderView slider) {
				Banner banner = new Banner();
				banner.setLink(getUrl());
				banner.setUrl(imageUrl);
				listener.onBannerClick(banner);
			}
		});
		return this;
	}
}
