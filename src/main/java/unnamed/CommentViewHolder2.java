/*
 * Caches the comment row's TextView so recycled rows skip the lookup.
 */
package unnamed;

import android.widget.TextView;

class CommentViewHolder2 {
	 public TextView textView;//详情评论
}
