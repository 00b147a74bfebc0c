/*
 * Shows photo albums as list rows with a cover image, the album name and a photo count, or an
 * empty-album label in their place. getView reuses rows through an AlbumViewHolder kept as the
 * view tag. It resets every label's visibility, then picks one of two states from the album's
 * image id. Cover loading is handed to ImageDisplayHelper with an ImageViewTarget and a default
 * drawable.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.SelectImgsAlbumInfo;

import java.util.List;

public class AlbumListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Must be non-null, because getCount calls size on it directly.
     */
    private List<SelectImgsAlbumInfo> albums;
    private AlbumViewHolder holder;

    public AlbumListAdapter(Context context, List<SelectImgsAlbumInfo> list) {
        inflater = LayoutInflater.from(context);
        this.albums = list;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new AlbumViewHolder(this);
            convertView = inflater.inflate(R.layout.item_photo_album, null);
            holder.coverView = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.nameText = (TextView) convertView.findViewById(R.id.album_name);
            holder.countText = (TextView) convertView.findViewById(R.id.album_count);
            holder.emptyText = (TextView) convertView.findViewById(R.id.album_empty_text);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }
        // A recycled row may still be in the empty-album state, so the normal state is restored
        // before the branch below decides again.
        holder.nameText.setVisibility(View.VISIBLE);
        holder.countText.setVisibility(View.VISIBLE);
        holder.emptyText.setVisibility(View.GONE);
        SelectImgsAlbumInfo album = albums.get(position);
        if (album.getImage_id() == 0) {
            // 缩略图id为0，显示没照片
            holder.nameText.setVisibility(View.GONE);
            holder.countText.setVisibility(View.GONE);
            holder.emptyText.setVisibility(View.VISIBLE);
            holder.coverView.setImageResource(R.drawable.default_squre);
        } else {
            ImageDisplayHelper.display(ImageDisplayHelper.build(album.getImage_id(), album.getPath_file()), new ImageViewTarget(holder.coverView, album.getPath_absolute()), R.drawable.default_squre);
            holder.nameText.setText(album.getName_album());
            // Counts the album's photo list; five photos give "(5张)".
            holder.countText.setText("(" + albums.get(position).getList().size() + "张)");
        }
        return convertView;
    }

}
