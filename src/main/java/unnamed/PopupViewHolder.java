/*
 * Wraps a full-screen PopupWindow built from an inflated layout. It caches child views by id and
 * forwards show, isShowing and dismiss calls to the window.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public class PopupViewHolder {

	private final View contentView;
	private final PopupWindow popupWindow;
	private final LayoutInflater inflater;
	/**
	 * Cache from view id to the view found inside contentView.
	 */
	private SparseArray<View> viewCache = new SparseArray<View>();

	public PopupViewHolder(Context context, int layoutResID) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent, so the popup window alone decides its size.
		contentView = inflater.inflate(layoutResID, null);
		popupWindow = new PopupWindow(contentView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int viewId) {
		T target = (T) viewCache.get(viewId);
		if (target == null) {
			target = (T) contentView.findViewById(viewId);
			viewCache.put(viewId, target);
		}
		return target;
	}

	public void showAtLocation(View parent, int gravity, int x, int y) {
		popupWindow.showAtLocation(parent, gravity, x, y);
		// Outside touches are enabled only after the window is already shown.
		popupWindow.setOutsideTouchable(true);
	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
