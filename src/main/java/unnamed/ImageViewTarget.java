package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.IOException;

/**
 * An ImageView for the image loader that turns a picture upright by the EXIF orientation of the
 * file at the given path (the loader reads none for content URIs).
 */
public class ImageViewTarget extends ImageViewAware {

	private final String path;

	public ImageViewTarget(ImageView imageView, String path) {
		super(imageView);
		this.path = path;
	}

	@Override
	protected void setImageBitmapInto(Bitmap bitmap, View view) {
		int degrees = orientation();
		if (degrees != 0 && bitmap != null) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degrees);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		super.setImageBitmapInto(bitmap, view);
	}

	private int orientation() {
		if (path == null) {
			return 0;
		}
		try {
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				default:
					return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}
}
