/*
 * Callback for action, click and long-click events on a RecyclerItemHolder.
 */
package unnamed;

public interface HolderActionListener {

	public void onHolderAction(RecyclerItemHolder holder);

	public void onHolderClick(RecyclerItemHolder holder);

	public void onHolderLongClick(RecyclerItemHolder holder);
}
