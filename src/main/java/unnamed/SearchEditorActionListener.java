/*
 * Runs ShareFeedFragment.searchFriends when the editor's search action fires. Action id 3 is the
 * standard IME_ACTION_SEARCH.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final ShareFeedFragment owner;

    SearchEditorActionListener(ShareFeedFragment shareFeedFragment) {
        this.owner = shareFeedFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
        if (i == 3) {
            this.owner.searchFriends();
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false;
    }
}
