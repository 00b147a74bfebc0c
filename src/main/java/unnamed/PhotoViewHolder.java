/*
 * Caches a grid cell's photo and check-mark image views, plus the PhotoGridAdapter that made it.
 */
package unnamed;

import android.widget.ImageView;

public class PhotoViewHolder {
    final PhotoGridAdapter adapter;

    public PhotoViewHolder(PhotoGridAdapter a) {
        adapter = a;
    }

    public ImageView photoView;
    public ImageView checkView;
}
