/*
 * Fades in a successfully loaded image over 500 ms the first time its URI is seen and records that
 * URI, so later loads of the same image appear without the animation.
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

class DisplayedImageListener extends SimpleImageLoadingListener {
    /**
     * Static and synchronized, so one record is shared by all instances of this listener.
     */
    static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        if (loadedImage != null)
        {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedUrls.contains(imageUri);
            if (firstDisplay)
            {
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedUrls.add(imageUri);
            }
        }
    }
}
