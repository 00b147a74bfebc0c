/*
 * Caches a hot TV cell's name view, kept as its tag.
 */
package unnamed;

import android.widget.TextView;

class HotTvViewHolder {
	public TextView name;
}
