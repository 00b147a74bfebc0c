/*
 * init configures the shared image loader singleton: lower-priority threads, one cached size per
 * image in memory, an unlimited disk cache with MD5 file names under the app's cache directory,
 * newest-request-first loading, and the picture preset as the default. setup calls init only when
 * the loader is not yet initialised. The avatar and picture presets are built on first use and
 * then shared.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import cn.com.lordavo.pinweicn.R;

/**
 * Sets up the image loader and holds its display presets: one for user pictures (avatars), one
 * for goods and share pictures, and one with a caller-chosen placeholder.
 */
public class ImageDisplayOptions {

	private static DisplayImageOptions avatar;
	private static DisplayImageOptions picture;

	/**
	 * The LIFO queue loads the most recently requested images first, which favours the rows just
	 * scrolled into view.
	 */
	public static void init(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(context, "PinWeiCn/Cache"), null,
						new Md5FileNameGenerator()))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(pictureOptions())
				.build();
		ImageLoader.getInstance().init(config);
	}

	/** Initialises the loader when a screen needs it before the application has done so. */
	public static void setup(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			// Uses the application context, so the loader never holds on to the screen that
			// triggered setup.
			init(context.getApplicationContext());
		}
	}

	/**
	 * Builds a new options object on each call. The same placeholder covers loading, an empty URI
	 * and a failure. RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha.
	 */
	public static DisplayImageOptions optionsFor(int placeholderResId) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(placeholderResId)
				.showImageForEmptyUri(placeholderResId)
				.showImageOnFail(placeholderResId)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	/**
	 * Synchronized lazy creation, so concurrent first callers all get the same instance.
	 */
	public static synchronized DisplayImageOptions avatarOptions() {
		if (avatar == null) {
			avatar = optionsFor(R.drawable.default_avatar);
		}
		return avatar;
	}

	public static synchronized DisplayImageOptions pictureOptions() {
		if (picture == null) {
			picture = optionsFor(R.drawable.ic_default_img_small);
		}
		return picture;
	}
}
