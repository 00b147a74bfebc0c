/*
 * Abstract base with empty hooks for drawing before and after a RecyclerView draws. getItemOffsets
 * zeroes the given rect, so subclasses that do not override it add no spacing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

public abstract class RecyclerItemDecoration {
    public RecyclerItemDecoration() {
    }

    public void drawBefore(Canvas c, RecyclerView parent) {
    }

    public void getItemOffsets(Rect outRect, int pos, RecyclerView parent) {
        outRect.set(0, 0, 0, 0);
    }

    public void drawAfter(Canvas c, RecyclerView parent) {
    }
}
