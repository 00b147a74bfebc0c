package unnamed;

import cn.com.lordavo.common.view.wheel.WheelView;

/**
 * Told when the user starts turning a wheel and when it settles on an item.
 */
public interface WheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
