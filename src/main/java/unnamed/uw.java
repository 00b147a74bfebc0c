package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The picture loader in the short-named chained form uw.a(context).a(url).f().a().a(target):
 * a(url) is load, f() asBitmap, a() fitCenter and a(target) into. It runs on ImageRequestManager.
 */
public class uw {

	private final ImageRequestManager manager;

	private uw(ImageRequestManager manager) {
		this.manager = manager;
	}

	public static uw a(Context context) {
		return new uw(ImageRequestManager.with(context));
	}

	public uw a(String url) {
		manager.load(url);
		return this;
	}

	public uw f() {
		manager.asBitmap();
		return this;
	}

	public uw a() {
		manager.fitCenter();
		return this;
	}

	public void a(final abx<Bitmap> target) {
		manager.into(new SimpleImageTarget<Bitmap>(target.width, target.height) {
			@Override
			public void onResourceReady(Bitmap resource, ImageTransition transition) {
				target.a(resource, null);
			}
		});
	}
}
