package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Fades a loaded picture in the first time its URI is shown in this process.
 */
public class ImageLoadListener extends SimpleImageLoadingListener {

	static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

	public ImageLoadListener() {
	}

	// The argument is not used
	public ImageLoadListener(Object ignored) {
		this();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null && view instanceof ImageView) {
			if (!loadedUrls.contains(imageUri)) {
				FadeInBitmapDisplayer.animate((ImageView) view, 500);
				loadedUrls.add(imageUri);
			}
		}
	}
}
