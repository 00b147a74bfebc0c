/*
 * Scrolls the friend list to the section of a letter chosen in the index bar and briefly shows
 * that section's letter in the tip view.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.Pc_MyFriendsActivity;

public class LetterSelectListener2 implements LetterSelectedListener {
	
	final Pc_MyFriendsActivity activity;
	private LetterSelectListener2(Pc_MyFriendsActivity activity){
		this.activity = activity;
	}

	public LetterSelectListener2(Pc_MyFriendsActivity activity, LetterSelectListener2 unused){
		this(activity);
	}

	@Override
	public void onLetterSelected(String letter) {
		
		// A letter with no entry in the section map is ignored, and the list and tip are left as
		// they are.
		if (Pc_MyFriendsActivity.getSectionMap(activity).get(letter) != null) {
			int section = Pc_MyFriendsActivity.getSectionMap(activity).get(letter);

			Pc_MyFriendsActivity.getListView(activity).setSelection(section);
			Pc_MyFriendsActivity.getTipView(activity).setText(Pc_MyFriendsActivity.getSectionLetters(activity)[section]);
			Pc_MyFriendsActivity.getTipView(activity).setVisibility(View.VISIBLE);
			// Removing the pending hide before posting it again restarts the timer. The tip hides
			// 1500 ms after the latest selection, so letters picked one second apart keep it
			// visible.
			Pc_MyFriendsActivity.getHandler(activity).removeCallbacks(Pc_MyFriendsActivity.getHideTipRunnable(activity));
			Pc_MyFriendsActivity.getHandler(activity).postDelayed(Pc_MyFriendsActivity.getHideTipRunnable(activity), 1500);
		}
	}
}
