/*
 * Long-press handler for the DelingsRecordActivity list. A press on a position that has an adapter
 * item asks the activity to confirm deleting it. The press is consumed either way, since the
 * method returns true.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import cn.com.lordavo.pinweicn.activity.DelingsRecordActivity;

public class OrderItemLongClickListener implements OnItemLongClickListener {
  final DelingsRecordActivity activity;
  public OrderItemLongClickListener(DelingsRecordActivity activity) {
	  this.activity = activity;
  }
  
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (parent.getItemAtPosition(position) != null) {
			activity.confirmDelete(position);
		}

		return true;
	}
}
