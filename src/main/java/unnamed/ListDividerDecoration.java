package unnamed;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Thin divider between the rows of a RecyclerView, drawn with the theme's list divider; the
 * caller picks the orientation with setOrientation.
 */
public class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(Context context) {
        super(context, VERTICAL);
    }
}
