package unnamed;

import cn.com.lordavo.common.view.wheel.WheelView;

/**
 * The wheel's scrolling listener in the form the family screen uses: onChanged is called when
 * the wheel settles on an item.
 */
public interface WheelChangeListener {

	void onScrollingStarted(WheelView wheel);

	void onChanged(WheelView wheel);
}
