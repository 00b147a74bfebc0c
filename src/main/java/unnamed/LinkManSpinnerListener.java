/*
 * Reacts to a letter picked from the index of the link-man list. It looks the letter up in the
 * activity's letter-position map, scrolls the list to that row, shows the section text in the
 * overlay and schedules the overlay to hide.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.Pc_MyLinkMansActivity;

public class LinkManSpinnerListener implements LetterSelectedListener {
	 final Pc_MyLinkMansActivity activity;
	 private LinkManSpinnerListener(Pc_MyLinkMansActivity activity) {
		this.activity = activity;
	}

	// The second argument is not used.
	public LinkManSpinnerListener(Pc_MyLinkMansActivity activity, LinkManSpinnerListener unused) {
		this(activity);
	}
	 
	@Override
	public void onOptionSelected(final String index_letter) {
		// Letters missing from the map are ignored, so the list and overlay stay as they are.
		if (Pc_MyLinkMansActivity.getLetterPositions(activity).get(index_letter) == null) return;
		int position = (Integer) Pc_MyLinkMansActivity.getLetterPositions(activity).get(index_letter);
		Pc_MyLinkMansActivity.getListView(activity).setSelection(position);
		Pc_MyLinkMansActivity.getLetterOverlay(activity).setText(Pc_MyLinkMansActivity.getSections(activity)[position]);
		Pc_MyLinkMansActivity.getLetterOverlay(activity).setVisibility(View.VISIBLE);
		// The pending hide task is removed first, which restarts the 1500 ms timer. Quick
		// successive picks therefore keep the overlay visible until 1.5 s after the last pick.
		Pc_MyLinkMansActivity.getHandler(activity).removeCallbacks(Pc_MyLinkMansActivity.getHideOverlayTask(activity));
		Pc_MyLinkMansActivity.getHandler(activity).postDelayed(Pc_MyLinkMansActivity.getHideOverlayTask(activity), 1500);
	}
}
