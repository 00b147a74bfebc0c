/*
 * Long-press handler for the friend list. It opens the friend menu for the pressed row and returns
 * true, so the press is consumed and no item click follows.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lordavo.pinweicn.activity.Pc_MyFriendsActivity;

public class FriendLongClickListener implements AdapterView.OnItemLongClickListener {
	

	final Pc_MyFriendsActivity activity;
	
	public FriendLongClickListener(Pc_MyFriendsActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showFriendMenu(position);
		return true;
	}
	
}
