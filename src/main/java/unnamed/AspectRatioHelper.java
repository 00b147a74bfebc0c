package unnamed;

import android.util.AttributeSet;
import android.view.View;

/**
 * Keeps a view's height at a fixed ratio of its width. The ratio (height / width) comes from the
 * layout attribute "ratio"; without it the view measures as usual.
 */
public class AspectRatioHelper {

	public interface MeasureListener {
		/** Receives the specs to hand to the view's own super.onMeasure. */
		void onMeasured(int widthMeasureSpec, int heightMeasureSpec);
	}

	private final MeasureListener listener;
	private float ratio;

	public AspectRatioHelper(MeasureListener listener, AttributeSet attrs) {
		this.listener = listener;
		if (attrs != null) {
			for (int i = 0; i < attrs.getAttributeCount(); i++) {
				if ("ratio".equals(attrs.getAttributeName(i))) {
					ratio = attrs.getAttributeFloatValue(i, 0f);
				}
			}
		}
	}

	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		if (ratio > 0 && View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.round(width * ratio), View.MeasureSpec.EXACTLY);
		}
		listener.onMeasured(widthMeasureSpec, heightMeasureSpec);
	}
}
