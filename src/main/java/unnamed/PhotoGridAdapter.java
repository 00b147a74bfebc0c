/*
 * Shows photos in a grid of square thumbnails a third of the screen wide, each with a chosen or
 * unchosen check mark. getView caches the two image views in a PhotoViewHolder on the cell's tag,
 * then sets the check mark, size and image on each bind. refreshCheckState reads the same chosen
 * flag and updates only the check mark of one visible cell in place, so a selection change need
 * not rebind the whole grid.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.com.lordavo.pinweicn.entity.SelectImgsPhotoInfo;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {

    private int columnWidth = 0;

    private LayoutInflater inflater;
    private PhotoViewHolder holder;
    private GridView gridView;
    private List<SelectImgsPhotoInfo> photos;

    public PhotoGridAdapter(Activity activity, List<SelectImgsPhotoInfo> list, GridView gridView) {
        inflater = LayoutInflater.from(activity);
        int screenWidth = DisplayUtil.getScreenWidth(activity);
        // Integer division: a 1080-pixel screen gives 360, and a 1081-pixel screen also gives 360.
        columnWidth = screenWidth / 3;
        photos = list;
        this.gridView = gridView;
    }

    /**
     * The position must be on screen, because getChildAt is indexed from the first visible cell.
     * Position 12 with first visible position 9 reads child 3; an off-screen position gives a null
     * view, and getTag on it throws.
     */
    public void refreshCheckState(int position) {
        int firstVisiblePosition = gridView.getFirstVisiblePosition();
        View view = gridView.getChildAt(position - firstVisiblePosition);
        PhotoViewHolder holder = (PhotoViewHolder) view.getTag();
        if (photos.get(position).isChoose()) {
            holder.checkView.setImageResource(2130837851);
        } else {
            holder.checkView.setImageResource(2130837850);
        }
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            holder = new PhotoViewHolder(this);
            view = inflater.inflate(2130903153, null);
            holder.photoView = (ImageView) view.findViewById(R.id.iv_photo);
            holder.checkView = (ImageView) view.findViewById(R.id.iv_thumb_check);
            view.setTag(holder);
        } else {
            holder = (PhotoViewHolder) view.getTag();
        }
        if (photos.get(position).isChoose()) {
            holder.checkView.setImageResource(2130837851);
        } else {
            holder.checkView.setImageResource(2130837850);
        }
        // 设置缩略图的大小
        ViewGroup.LayoutParams params = holder.photoView.getLayoutParams();
        params.width = columnWidth;
        params.height = columnWidth;
        holder.photoView.setLayoutParams(params);

        SelectImgsPhotoInfo photo = photos.get(position);
        if (photo != null) {
            ImageUtil.displayImage(ImageUriFactory.create(photo.getImage_id(), photo.getPath_file()), new ImageLoadTarget(holder.photoView, photo.getPath_absolute()), 2130837715);
        }

        return view;
    }

}
