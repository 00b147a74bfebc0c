package unnamed;

import android.view.ViewGroup;

/**
 * Base adapter that records viewType, position and, with stable ids, itemId on each holder. It
 * forwards notifyDataSetChanged to the registered observers.
 */
public abstract class RecyclerAdapter<VH extends RecyclerItemHolder>
{
	private final DataObservable observable = new DataObservable();
	private boolean stableIds = false;

	public RecyclerAdapter()
	{
	}

	public abstract int getItemCount();

	public abstract void bindHolder(VH holder, int position);

	public abstract VH createHolder(ViewGroup parent, int vewType);

	public void attachHolder(VH holder)
	{
		// Do nothing
	}

	public void detachHolder(VH holder)
	{
		// Do nothing
	}

	public void recycleHolder(VH holder)
	{
		// Do nothing
	}

	public int getItemViewType(int position)
	{
		return 0;
	}

	/**
	 * @return true if this adapter's items have stable IDs
	 */
	public final boolean hasStableIds()
	{
		return stableIds;
	}

	/**
	 * @param hasStableIds whether this adapter's items have stable IDs
	 */
	public void setHasStableIds(boolean hasStableIds)
	{
		stableIds = hasStableIds;
	}

	/**
	 * Return the stable ID for the item at <code>position</code>; -1 by default.
	 *
	 * @param position Adapter position to query
	 * @return the stable ID of the item at position
	 */
	public long getItemId(int position)
	{
		return -1L;
	}

	public final VH createViewHolder(ViewGroup parent, int viewType)
	{
		VH holder = createHolder(parent, viewType);
		// viewType is stored on the holder at creation, whatever createHolder set.
		holder.viewType = viewType;
		return holder;
	}

	public final void bindViewHolder(VH holder, int position)
	{
		// position is set before bindHolder, so subclasses can read holder.position while binding.
		holder.position = position;
		// Without stable ids, itemId is left as it was and not reset.
		if (hasStableIds())
		{
			holder.itemId = getItemId(position);
		}
		bindHolder(holder, position);
		// Flags are set only after the subclass has bound the holder.
		holder.setFlags(1, 7);
	}

	public void registerObserver(DataObserver observer)
	{
		observable.registerObserver(observer);
	}

	public void unregisterObserver(DataObserver observer)
	{
		observable.unregisterObserver(observer);
	}

	public final void notifyDataSetChanged()
	{
		observable.notifyChanged();
	}
}
