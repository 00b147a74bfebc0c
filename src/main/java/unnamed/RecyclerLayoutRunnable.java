/*
 * Runnable bound to one RecyclerView that calls into that view's members when run.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class RecyclerLayoutRunnable implements Runnable {
	final RecyclerView view;

	public RecyclerLayoutRunnable(RecyclerView recyclerview) {
		view = recyclerview;
	}

	public void run() {
		// The null check skips the call when that field is unset.
		if (view.a != null)
			view.a.a();
		RecyclerView.a(view, false);
	}
}
