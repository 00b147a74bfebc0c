/*
 * Caches the views of one order row: receiver, phone and address, item count, refund tag, divider,
 * tracking and apply buttons, status area and bottom bar.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/*package*/ class OrderViewHolder2 {
	public TextView receiverView;
	public TextView phoneView;
	public TextView addressView;
	public RelativeLayout addressLayout;
	public TextView countView;
	public TextView refundTagView;
	public View divider;
	public Button trackButton;
	public Button applyButton;
	public RelativeLayout statusLayout;
	public TextView statusView;
	public View bottomBar;
}
