package unnamed;

import cn.com.lordavo.pinweicn.activity.ClassificationTypeActivity;

/**
 * Image listener for the advert slides of the classification screen.
 */
public class AdvertImageLoadListener extends ImageLoadListener {

	// The activity is not used
	public AdvertImageLoadListener(ClassificationTypeActivity activity) {
	}
}
