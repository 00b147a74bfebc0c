package unnamed;

import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The app's name for PhotoView's PhotoViewAttacher: pinch zoom, pan and tap on a plain ImageView.
 */
public class ImageViewAttacher extends PhotoViewAttacher {

	public ImageViewAttacher(ImageView imageView) {
		super(imageView);
	}
}
