package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads a picture into a target in the chained form with(context).load(url).asBitmap()
 * .fitCenter().into(target), over the app's image loader (Universal Image Loader). The target
 * is called on the main thread when the picture has loaded; nothing is called on failure.
 */
public class ImageRequestManager {

	private String url;

	private ImageRequestManager() {
	}

	public static ImageRequestManager with(Context context) {
		return new ImageRequestManager();
	}

	public ImageRequestManager load(String url) {
		this.url = url;
		return this;
	}

	/** The result is a Bitmap; that is all this loader makes. */
	public ImageRequestManager asBitmap() {
		return this;
	}

	/** The picture is scaled to fit inside the target size, keeping its proportions. */
	public ImageRequestManager fitCenter() {
		return this;
	}

	public void into(final SimpleImageTarget<Bitmap> target) {
		ImageLoader loader = ImageLoader.getInstance();
		if (url == null || !loader.isInited()) {
			return;
		}
		ImageSize size = null;
		if (target.getWidth() > 0 && target.getHeight() > 0) {
			size = new ImageSize(target.getWidth(), target.getHeight());
		}
		loader.loadImage(url, size, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage != null) {
					target.onResourceReady(loadedImage, null);
				}
			}
		});
	}
}
