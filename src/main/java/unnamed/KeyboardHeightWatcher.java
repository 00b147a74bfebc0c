package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a screen when the soft keyboard opens or closes, judged from how much of the window the
 * keyboard covers.
 */
public final class KeyboardHeightWatcher {

	public interface KeyboardListener {
		void onKeyboardShown(int keyboardHeight);

		void onKeyboardHidden(int previousHeight);
	}

	private KeyboardHeightWatcher() {
	}

	public static void attach(Activity activity, final KeyboardListener listener) {
		final View root = activity.getWindow().getDecorView();
		root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			private final Rect visible = new Rect();
			private int shownHeight;

			@Override
			public void onGlobalLayout() {
				root.getWindowVisibleDisplayFrame(visible);
				int rootHeight = root.getRootView().getHeight();
				int covered = rootHeight - visible.bottom;
				// Less than a quarter of the window is taken to be system bars, not a keyboard.
				if (rootHeight > 0 && covered > rootHeight / 4) {
					if (covered != shownHeight) {
						shownHeight = covered;
						listener.onKeyboardShown(covered);
					}
				} else if (shownHeight != 0) {
					int previous = shownHeight;
					shownHeight = 0;
					listener.onKeyboardHidden(previous);
				}
			}
		});
	}
}
