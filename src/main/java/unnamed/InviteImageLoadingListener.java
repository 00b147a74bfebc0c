/*
 * Image-load callback that fades a newly loaded avatar in over 500 ms the first time each URL
 * completes, then skips the animation for that URL.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/*package*/ class InviteImageLoadingListener extends SimpleImageLoadingListener {

	/**
	 * Static and shared by every instance, but separate from the comment listener's list, so a URL
	 * animated there still fades in once here.
	 */
	static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap from a failed load is neither animated nor recorded, so a later success
		// still fades in.
		if(loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedUrls.contains(imageUri);
			if(firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedUrls.add(imageUri);
			}
		}
	}

}
