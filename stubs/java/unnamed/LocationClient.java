package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (the app's name for it; the SDK is not
 * served by any registry and needs Baidu's location service). There is no real positioning:
 * after start() and on each requestLocation() while started, every registered listener gets,
 * on the main thread, a result without a fix (type 62).
 */
public class LocationClient {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private final List<LocationListener> listeners = new ArrayList<LocationListener>();

	private final List<LocationCallback> callbacks = new ArrayList<LocationCallback>();

	private LocationClientOption option;

	private boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			LocationResult result = new LocationResult(LocationResult.TYPE_NO_FIX);
			for (LocationListener listener : new ArrayList<LocationListener>(listeners)) {
				listener.onReceiveLocation(result);
			}
			for (LocationCallback callback : new ArrayList<LocationCallback>(callbacks)) {
				callback.onLocationReceived(result);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(LocationListener listener) {
		listeners.add(listener);
	}

	public void registerListener(LocationListener listener) {
		listeners.add(listener);
	}

	public void registerLocationListener(LocationCallback callback) {
		callbacks.add(callback);
	}

	public void setLocationOption(LocationClientOption option) {
		this.option = option;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		mainHandler.post(report);
	}

	public void stop() {
		started = false;
		mainHandler.removeCallbacks(report);
	}

	/** Returns 0 when a result was asked for, 1 when the client has not been started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		mainHandler.post(report);
		return 0;
	}
}
