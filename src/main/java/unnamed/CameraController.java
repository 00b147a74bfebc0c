package unnamed;

import android.content.Context;

/**
 * The scanner's camera under the name the scan screens use; it is the CameraManager singleton.
 */
public final class CameraController {

	private CameraController() {
	}

	public static void init(Context context) {
		CameraManager.init(context);
	}

	public static CameraManager get() {
		return CameraManager.get();
	}
}
