package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseApplication;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Row holder shared by the BaseListAdapter subclasses: inflates the row once, caches the child
 * views by id and offers chainable setters for the usual bindings.
 */
public class ViewHolder {

	/** Click on a child view of a row; position is the row the holder is bound to. */
	public interface OnItemClickListener {
		void onItemClick(View v, int position);
	}

	private final SparseArray<View> views = new SparseArray<View>();
	private View convertView;
	private int position;

	public ViewHolder() {
	}

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	/** Returns the holder of a recycled row, or inflates a new row when there is none. */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent,
			int layoutId, int position) {
		ViewHolder holder;
		if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
			holder = new ViewHolder(context, parent, layoutId);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.position = position;
		return holder;
	}

	public View getConvertView() {
		return convertView;
	}

	public int getPosition() {
		return position;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	public ViewHolder setText2(int viewId, CharSequence text) {
		TextView textView = findView(viewId);
		textView.setText(text);
		return this;
	}

	/** Sets the text and adds the given paint flags (e.g. strike-through for an old price). */
	public ViewHolder setTextWithFlags(int viewId, int paintFlags, CharSequence text) {
		TextView textView = findView(viewId);
		textView.setText(text);
		textView.getPaint().setFlags(textView.getPaintFlags() | paintFlags);
		return this;
	}

	public ViewHolder setImageResource2(int viewId, int resId) {
		ImageView imageView = findView(viewId);
		imageView.setImageResource(resId);
		return this;
	}

	/** Loads a picture; a path relative to the picture host gets the host prepended. */
	public ViewHolder setImageUrl(int viewId, String url) {
		ImageView imageView = findView(viewId);
		ImageLoader.getInstance().displayImage(fullUrl(url), imageView);
		return this;
	}

	/** Loads a picture with the given options; the placeholder shows while it loads. */
	public ViewHolder setImage(int viewId, String url, Drawable placeholder,
			DisplayImageOptions options) {
		ImageView imageView = findView(viewId);
		imageView.setImageDrawable(placeholder);
		ImageLoader.getInstance().displayImage(fullUrl(url), imageView, options);
		return this;
	}

	public ViewHolder setOnItemClickListener(int viewId, final OnItemClickListener listener) {
		findView(viewId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onItemClick(v, position);
			}
		});
		return this;
	}

	private static String fullUrl(String url) {
		if (url == null || url.startsWith("http") || BaseApplication.picBaseUrl == null) {
			return url;
		}
		return BaseApplication.picBaseUrl + url;
	}
}
