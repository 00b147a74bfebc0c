package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import cn.com.lordavo.pinweicn.activity.Pc_MyOrderActivity;

public class OrderItemLongClickListener implements OnItemLongClickListener {
  final Pc_MyOrderActivity activity;
  public OrderItemLongClickListener(Pc_MyOrderActivity activity) {
	  this.activity = activity;
  }
  
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (parent.getItemAtPosition(position) != null) {
			activity.showDeleteDialog(position);
		}

		// Returns true even for null items, so a long press never also fires the item click.
		return true;
	}
}
