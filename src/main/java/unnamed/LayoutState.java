/*
 * Tracks the cursor of a layout pass: the next adapter position and the direction it steps by.
 * obtainView gives the next item view from the scrap list when one is set, or from the Recycler
 * otherwise, and moves position past the view it returns. hasMore reports whether position is
 * still inside the provider's item range.
 */
package unnamed;

import android.view.View;

import java.util.List;

class LayoutState {
    int bottom;
    int direction;
    int extra = 0;
    int offset = 0;
    int position;
    List<RecyclerItemHolder> scrap = null;
    int scrapCount;
    int top;

    LayoutState() {
    }

    // Takes the scrap holder closest to the current position in the layout direction.
    private View findNearestView() {
        int i = Integer.MAX_VALUE;
        int size = this.scrap.size();
        RecyclerItemHolder nearest = null;
        for (int i2 = 0; i2 < size; i2++) {
            RecyclerItemHolder holder = this.scrap.get(i2);
            // Distance is measured along the direction. With position 4 and direction 1, holders
            // at 4, 6 and 3 score 0, 2 and -1. Negative scores lie behind the cursor and are
            // skipped, and a score of 0 ends the search at once.
            int position = (holder.getPosition() - this.position) * this.direction;
            if (position >= 0 && position < i) {
                if (position == 0) {
                    nearest = holder;
                    break;
                }
                nearest = holder;
                i = position;
            }
        }
        View view;
        if (nearest != null) {
            // The cursor moves one step beyond the chosen holder, not beyond the old position, so
            // the next call continues from the view actually used.
            this.position = nearest.getPosition() + this.direction;
            view = nearest.itemView;
        } else {
            // When no holder lies ahead, null is returned and position is left unchanged.
            view = null;
        }
        return view;
    }

    View obtainView(Recycler recycler) {
        View findNearestView;
        if (this.scrap != null) {
            findNearestView = findNearestView();
        } else {
            findNearestView = recycler.getViewForPosition(this.position);
            this.position += this.direction;
        }
        return findNearestView;
    }

    boolean hasMore(ItemProvider itemProvider) {
        // Valid positions run from 0 to getCount() - 1. For example, with 3 items, positions -1
        // and 3 both end the pass.
        return this.position >= 0 && this.position < itemProvider.getCount();
    }
}
