/*
 * Answers each holder event by marking the holder recyclable again and passing the recycler view
 * and the holder's item view to RecyclerView.a; a click then also calls the three-argument
 * RecyclerView.a with false.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class RecyclerAnimatorListener implements HolderActionListener {
	
	final RecyclerView recyclerView;
	
	/**
	 * Only reachable through the public two-argument constructor.
	 */
	private RecyclerAnimatorListener(RecyclerView rv) {
		recyclerView = rv;
	}

	// the second argument only distinguishes this accessible constructor from the private one
	public RecyclerAnimatorListener(RecyclerView rv, RecyclerAnimatorListener marker) {
		this(rv);
	}

	@Override
	public void onHolderClick(RecyclerItemHolder holder) {
		holder.setRecyclable(true);
		RecyclerView.a(recyclerView, holder.itemView);
		RecyclerView.a(recyclerView, holder.itemView, false);
	}

	@Override
	public void onHolderLongClick(RecyclerItemHolder holder) {
		holder.setRecyclable(true);
		RecyclerView.a(recyclerView, holder.itemView);
	}

	@Override
	public void onHolderAction(RecyclerItemHolder holder) {
		holder.setRecyclable(true);
        RecyclerView.a(recyclerView, holder.itemView);
	}
	
}
