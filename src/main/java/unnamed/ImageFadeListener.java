/*
 * Image loading listener that fades a loaded bitmap in over 500 ms only the first time its URI
 * completes loading; the URI list is static, so all instances share it and later loads of the same
 * URI show without animation.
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

public class ImageFadeListener extends SimpleImageLoadingListener {

	static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

	private ImageFadeListener()
	{
	}

	// The argument is ignored
	public ImageFadeListener(ImageFadeListener unused)
	{
		this();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		// A null bitmap neither animates nor records the URI.
		if (loadedImage != null)
		{
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !loadedUrls.contains(imageUri);
			if (firstDisplay)
			{
				FadeInBitmapDisplayer.animate(imageView, 500);
				loadedUrls.add(imageUri);
			}
		}
	}
}
