/*
 * Click handler that the link-man list callback attaches to its tip; a tap opens the add dialog on
 * that callback's activity.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.Pc_MyLinkMansActivity;

class LinkManAddClickListener implements View.OnClickListener {
		final LinkManListCallback callback;

		LinkManAddClickListener(LinkManListCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onClick(View view) {
			Pc_MyLinkMansActivity.showAddDialog(callback.activity);
		}
	}
