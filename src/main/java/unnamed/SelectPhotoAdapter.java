/*
 * Shows photos in a grid of square cells, each one third of the screen width, with a check icon
 * that reflects the photo's choose flag. getView binds a full cell, while updateItemCheck redraws
 * only the check icon of one visible cell without rebinding the grid. Images load through
 * ImageDisplayHelper, and a failed load marks the photo as bad.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.SelectImgsPhotoInfo;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * 相册图片网格适配器
 * <p/>
 * 每张图片的宽高为屏幕宽度的三分之一，并根据选中状态显示勾选图标
 */
public class SelectPhotoAdapter extends BaseAdapter {

    /**
     * Computed once in the constructor with integer division: a width of 1080 px gives 360, and
     * 1081 px also gives 360.
     */
    private int itemSize = 0;

    private List<SelectImgsPhotoInfo> photos;

    private LayoutInflater inflater;

    private GridView gridView;

    public SelectPhotoAdapter(Activity context, List<SelectImgsPhotoInfo> dataList,
                              GridView gridView) {
        this.inflater = LayoutInflater.from(context);
        this.itemSize = ScreenUtils.getScreenWidth(context) / 3;
        this.photos = dataList;
        this.gridView = gridView;
    }

    /**
     * Converts the adapter position to a child index by subtracting the first visible position, so
     * position 10 with 6 first visible gives child 4. The position must be on screen; otherwise
     * getChildAt returns null and reading its tag throws.
     */
    public void updateItemCheck(int position) {

        int firstVisiblePos = gridView.getFirstVisiblePosition();

        int startPosition = position - firstVisiblePos;

        View chlidView = gridView.getChildAt(startPosition);
        ViewHolder beforHolder = (ViewHolder) chlidView.getTag();
        if (photos.get(position).isChoose()) {
            beforHolder.checkView.setImageResource(R.drawable.photos_checked);
        } else {
            beforHolder.checkView.setImageResource(R.drawable.photos_unchecked);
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

    /**
     * Shared across getView calls and reassigned on each one; it only refers to the cell currently
     * being bound.
     */
    private ViewHolder holder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_select_photo, null);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.iv_image);
            holder.checkView = (ImageView) convertView
                    .findViewById(R.id.iv_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (photos.get(position).isChoose()) {
            holder.checkView.setImageResource(R.drawable.photos_checked);
        } else {
            holder.checkView.setImageResource(R.drawable.photos_unchecked);
        }


        // Width and height are set on every bind so that each cell, new or recycled, stays a
        // square of itemSize.
        ViewGroup.LayoutParams layout = holder.imageView
                .getLayoutParams();
        layout.width = itemSize;
        layout.height = itemSize;
        holder.imageView.setLayoutParams(layout);

        // 加载图片
        final SelectImgsPhotoInfo photo = photos.get(position);
        if (null == photo)
            return convertView;
        String uri = ImageDisplayHelper.build(photo.getImage_id(), photo.getPath_file());
        // default_squre is the fallback image. The anonymous listener captures this photo, so a
        // failure flags the right entry even if the cell has since been recycled, then defers to
        // the base behaviour.
        ImageDisplayHelper.display(uri,
                new ImageViewTarget(holder.imageView, photo.getPath_absolute()),
                R.drawable.default_squre, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        photo.setBad(true);
                        super.onLoadingFailed(imageUri, view, failReason);
                    }
                });

        return convertView;
    }

    public class ViewHolder {
        public ImageView imageView;
        public ImageView checkView;
    }

}
