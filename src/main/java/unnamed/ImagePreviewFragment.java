/*
 * Shows one image full screen from a URL, with pinch-zoom through PhotoViewAttacher and a progress
 * bar while it loads. newInstance packs the URL and a delete-mode flag into the fragment
 * arguments, and onCreate reads them back. onCreateView builds the image view and its attacher,
 * then onActivityCreated starts the load once both exist. Outside delete mode, a tap on the image
 * finishes the host activity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.com.lordavo.pinweicn.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewFragment extends Fragment {

	private String imageUrl;
	private ImageView imageView;
	private ProgressBar progressBar;
	private PhotoViewAttacher imageAttacher;
	
	private boolean showDelete = false;

	/**
	 * The keys "url" and "showdel" must match the ones onCreate reads. Arguments are kept when the
	 * fragment is re-created, while constructor fields are not.
	 */
	public static ImagePreviewFragment newInstance(String imageUrl, boolean showDel) {
		final ImagePreviewFragment f = new ImagePreviewFragment();

		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		args.putBoolean("showdel", showDel);
		f.setArguments(args);
		

		return f;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Runs after onCreateView, so imageView, progressBar and imageAttacher are already set. A
		// null imageUrl from missing arguments is passed to the loader as is.
		ImageLoader.getInstance().displayImage(imageUrl, imageView, new SimpleImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				progressBar.setVisibility(View.VISIBLE);
			
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				String message = null;  
				// Turns each loader failure type into a user-facing message for the toast below.
				// The progress bar is hidden in every case.
				switch (failReason.getType()) {  
					case IO_ERROR:  
						message = "下载错误";  
						break;  
					case DECODING_ERROR:  
						message = "图片无法显示";  
						break;  
					case NETWORK_DENIED:  
						message = "网络有问题，无法下载";  
						break;  
					case OUT_OF_MEMORY:  
						message = "图片太大无法显示";  
						break;  
					case UNKNOWN:  
						message = "未知的错误";  
						break;  
				} 
				Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
				progressBar.setVisibility(View.GONE);
				
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				progressBar.setVisibility(View.GONE);
				// The attacher measured the view before the bitmap arrived, so its zoom bounds
				// must be recomputed now.
				imageAttacher.update();
				
			}
			
		});
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments the URL is null and delete mode is off, so a tap closes the page.
		imageUrl = getArguments() != null ? getArguments().getString("url") : null;
		showDelete = getArguments() != null ? getArguments().getBoolean("showdel") : false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fullimage, container, false);
		imageView = (ImageView) v.findViewById(R.id.image);
		imageAttacher = new PhotoViewAttacher(imageView);
		// 非删除模式下，单击图片关闭页面
		if(!showDelete){
			imageAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

				@Override
				public void onViewTap(View view, float x, float y) {
					getActivity().finish();
				}
			});
		}
		
		progressBar = (ProgressBar) v.findViewById(R.id.loading);

		return v;
	}

}
