/*
 * Quintic ease-out, 1 + (x − 1)^5: 0 gives 0, 0.5 gives 0.96875 and 1 gives 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public class EaseOutInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float x) {
		return (x = x - 1.0f) * x * x * x * x + 1.0f;
	}

}
