package unnamed;

import android.content.Context;

/**
 * The picture slide in the form ClassificationTypeActivity builds it: description(link) sets the
 * link it opens, image(url) its picture.
 */
public class DefaultSliderView extends BaseSliderView {

	public DefaultSliderView(Context context) {
		super(context);
	}

	public DefaultSliderView description(String link) {
		setUrl(link);
		return this;
	}

	public DefaultSliderView image(String imageUrl) {
		setImage(imageUrl);
		return this;
	}
}
