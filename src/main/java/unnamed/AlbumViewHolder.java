/*
 * Caches the cover image and three text views of an album row, along with the AlbumListAdapter
 * that created it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class AlbumViewHolder {
    final AlbumListAdapter adapter;

    public AlbumViewHolder(AlbumListAdapter a) {
        adapter = a;
    }

    public ImageView coverView;
    public TextView nameText;
    public TextView countText;
    public TextView emptyText;
}
