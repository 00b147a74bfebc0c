package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * A banner slide that is just its picture, filling the slider.
 */
public class BaseSliderView extends TextSliderView {

	public BaseSliderView(Context context) {
		super(context);
	}

	/** Sets the link the slide opens when tapped. */
	public BaseSliderView createTextSlider(String url) {
		setUrl(url);
		return this;
	}

	public BaseSliderView setImageUrl(String imageUrl) {
		setImage(imageUrl);
		return this;
	}

	@Override
	public View getView() {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		bindEventAndShow(imageView, imageView);
		return imageView;
	}
}
