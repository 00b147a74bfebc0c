/*
 * Receives the clicked item view and its adapter position.
 */
package unnamed;

import android.view.View;

public interface OnItemClickListener {
	public void onItemClick(View v, int posion);
}
