package unnamed;

import android.content.Context;

/**
 * Image listener for the advert slides of the classification screen.
 */
public class AdvertImageLoadListener extends ImageLoadListener {

	// The screen is not used
	public AdvertImageLoadListener(Context screen) {
	}
}
