package unnamed;

import android.content.ContentUris;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows pictures of the device's media store (the photo picker's grid and album list) through the
 * image loader, and pauses or resumes loading while a grid scrolls.
 */
public class ImageDisplayHelper {

	/**
	 * The URI the image loader reads a media-store picture from: its content URI when the id is
	 * known, else the file itself.
	 */
	public static String build(int imageId, String path) {
		if (imageId > 0) {
			return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId).toString();
		}
		if (TextUtils.isEmpty(path) || path.contains("://")) {
			return path;
		}
		return "file://" + path;
	}

	public static void display(String uri, ImageAware target, int placeholderResId, ImageLoadingListener listener) {
		// The target turns the picture upright itself (ImageViewTarget), so the loader must not.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cloneFrom(ImageDisplayOptions.optionsFor(placeholderResId))
				.considerExifParams(false)
				.build();
		ImageLoader.getInstance().displayImage(uri, target, options, listener);
	}

	public static void display(String uri, ImageAware target, int placeholderResId) {
		display(uri, target, placeholderResId, null);
	}

	public static void pauseLoading() {
		ImageLoader.getInstance().pause();
	}

	public static void resumeLoading() {
		ImageLoader.getInstance().resume();
	}
}
