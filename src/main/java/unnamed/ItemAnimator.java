/*
 * Base for item animations: subclasses implement the remove, add and move animations and report
 * each finished one through the dispatch methods, which forward to a single listener. Durations
 * are fixed defaults that subclasses can read: 120 for add and remove, and 250 for moves.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ItemAnimator {
    private long removeDuration = 120;
    private long addDuration = 120;
    private long moveDuration = 250;

    /**
     * endAllAnimations ends each entry in order and then clears the list, so an entry is ended at
     * most once per call.
     */
    private ArrayList<PendingAnimation> pendingAnimations = new ArrayList<PendingAnimation>();

    public abstract boolean animateRemove(RecyclerItemHolder holder);

    public abstract boolean animateAdd(RecyclerItemHolder holder);

    public abstract boolean animateMove(RecyclerItemHolder holder, int fromX, int fromY, int toX, int toY);

    public abstract void runPendingAnimations();

    public abstract void endAnimation(RecyclerItemHolder item);

    public abstract void isRunning();

    public long getRemoveDuration() {
        return removeDuration;
    }

    public long getAddDuration() {
        return addDuration;
    }

    public long getMoveDuration() {
        return moveDuration;
    }

    /**
     * Null until setListener is called. Each dispatch method checks it, so a finished animation
     * with no listener does nothing.
     */
    private HolderActionListener listener = null;

    public void setListener(HolderActionListener listener) {
        this.listener = listener;
    }

    /**
     * A finished move goes to onHolderClick, a finished remove to onHolderAction and a finished
     * add to onHolderLongClick; these pairings are the only link between animation kinds and
     * listener methods.
     */
    public final void dispatchMoveFinished(RecyclerItemHolder item) {
        if (listener != null) {
            listener.onHolderClick(item);
        }
    }


    public final void dispatchRemoveFinished(RecyclerItemHolder item) {
        if (listener != null) {
            listener.onHolderAction(item);
        }
    }

    public final void dispatchAddFinished(RecyclerItemHolder item) {
        if (listener != null) {
            listener.onHolderLongClick(item);
        }
    }

    public final void endAllAnimations() {
        // The size is read once, so entries that end() adds are not ended in this call, but
        // clear() still removes them.
        int count = pendingAnimations.size();
        for (int i = 0; i < count; i++) {
            PendingAnimation item = pendingAnimations.get(i);
            item.end();
        }
        pendingAnimations.clear();
    }
}
