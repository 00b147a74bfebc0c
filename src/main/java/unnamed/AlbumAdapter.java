/*
 * Binds album entries to list rows, reusing each inflated row through a holder kept in the view's
 * tag. An album whose image id is 0 gets a placeholder image and the empty-album hint instead of
 * its name and count. Otherwise the cover URI is built from the image id and file path and passed
 * to the display helper together with the absolute path. The row then shows the album name and the
 * size of its photo list.
 */
package unnamed;

import android.content.Context;
import android.support.v4.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.entity.SelectImgsAlbumInfo;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied, so getCount and getView always read the caller's current
	 * list.
	 */
	private List<SelectImgsAlbumInfo> albums;

	private LayoutInflater inflater;

	public AlbumAdapter(Context context, List<SelectImgsAlbumInfo> albumList) {
		this.inflater = LayoutInflater.from(context);
		this.albums = albumList;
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

	/**
	 * Reassigned on every getView call, so it only carries the holder of the row being bound right
	 * now.
	 */
	private ViewHolder holder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its four child views are looked up once, then stored in the
		// tag so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater
					.inflate(2131361931, null);
			holder.coverView = (ImageView) convertView
					.findViewById(2131230974);
			holder.nameView = (TextView) convertView.findViewById(R.id.info);
			holder.countView = (TextView) convertView
					.findViewById(2131231215);
			holder.emptyView = (TextView) convertView
					.findViewById(2131231475);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 显示 nameView 和 countView
		holder.nameView.setVisibility(View.VISIBLE);
		holder.countView.setVisibility(View.VISIBLE);
		// 不显示空相册提示
		holder.emptyView.setVisibility(View.GONE);

		// 加载图片
		SelectImgsAlbumInfo info = albums.get(position);
		// Visibility is reset just above because a recycled row may still carry the hidden state
		// left by an empty album; this branch hides name and count again when the image id is 0.
		if (info.getImage_id() == 0) {

			// 设置默认图片
			holder.nameView.setVisibility(View.GONE);
			holder.countView.setVisibility(View.GONE);
			holder.emptyView.setVisibility(View.VISIBLE);

			holder.coverView.setImageResource(2131165302);

		} else {
			
			// 加载图片
			String coverUri = ImageUriBuilder.build(info.getImage_id(),
					info.getPath_file());
			ImageDisplayHelper.display(coverUri, new ImageViewTarget(
					holder.coverView, info.getPath_absolute()),
					2131165492);
			holder.nameView.setText(albums.get(position).getName_album());
			// The count is the size of the album's photo list, so an album with 12 photos shows
			// "(12张)".
			holder.countView.setText("(" + albums.get(position).getList().size()
					+ "张)");

		}

		return convertView;
	}

	public class ViewHolder {
		public ImageView coverView;
		public TextView nameView;
		public TextView countView;
		public TextView emptyView;
	}

}
