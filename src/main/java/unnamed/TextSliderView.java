package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * One slide of the banner slider: its link, its picture and its click listener. Subclasses build
 * the slide's view.
 */
public abstract class TextSliderView {

	protected final Context context;

	private final Bundle bundle = new Bundle();

	private String url;

	private String imageUrl;

	private OnSliderClickListener onSliderClickListener;

	private ImageLoadingListener imageLoadListener;

	protected TextSliderView(Context context) {
		this.context = context;
	}

	/** The link this slide opens. */
	public String getUrl() {
		return url;
	}

	protected void setUrl(String url) {
		this.url = url;
	}

	protected void setImage(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public Bundle getBundle() {
		return bundle;
	}

	public TextSliderView setOnSliderClickListener(OnSliderClickListener listener) {
		this.onSliderClickListener = listener;
		return this;
	}

	/** Told when the slide's picture starts, fails or finishes loading. */
	public TextSliderView setOnImageLoadListener(ImageLoadingListener listener) {
		this.imageLoadListener = listener;
		return this;
	}

	public abstract View getView();

	/** Shows the picture in the view and passes taps on it to the click listener. */
	protected void bindEventAndShow(View view, ImageView target) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onSliderClickListener != null) {
					onSliderClickListener.onSliderClick(TextSliderView.this);
				}
			}
		});
		if (imageUrl != null && ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(imageUrl, target, imageLoadListener);
		}
	}

	public interface OnSliderClickListener {
		void onSliderClick(TextSliderView slider);
	}
}
