/*
 * Long-press handler for the link-man list. It opens the activity's item dialog for the pressed
 * position and returns true, so the press is consumed and no normal click follows.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import cn.com.lordavo.pinweicn.activity.Pc_MyLinkMansActivity;

public class LinkManLongClickListener implements OnItemLongClickListener {
  final Pc_MyLinkMansActivity activity;
  public LinkManLongClickListener(Pc_MyLinkMansActivity activity) {
	  this.activity = activity;
  }
  
  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view,
		  int position, long id) {
	  activity.showItemDialog(position);
	  return true;
  }
}
