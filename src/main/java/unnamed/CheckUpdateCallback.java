/*
 * Parses the update-check response. When the server marks an update as needed with "2" and gives a
 * download URL, it shows a dialog whose buttons dismiss it or open that URL. Otherwise it toasts a
 * resource message, or the server's description when the response code is not a success.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.TextUtils;

import cn.com.lordavo.pinweicn.activity.Pc_MoreActivity;
import cn.com.lordavo.pinweicn.entity.CheckUpdateEntity;

public class CheckUpdateCallback extends SessionResponseHandler {
	final Pc_MoreActivity activity;

	public CheckUpdateCallback(Pc_MoreActivity pc_moreactivity) {
		activity = pc_moreactivity;
	}

	@Override
	public void handleBody(String result) {
		CheckUpdateEntity checkUpdateEntity = UserApi.parseCheckUpdateEntity(result);
			if ("00000000".equals(checkUpdateEntity.getRespCode())) {
				// Any other flag value, or a null or empty URL, falls through to the no-update
				// toast.
				if (checkUpdateEntity.getIsNeedUpdate().equals("2")
						&& !TextUtils.isEmpty(checkUpdateEntity
								.getDownLoadUrl())) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder.setTitle("检测到新版本");
					builder.setMessage(checkUpdateEntity.getAlert());
					builder.setPositiveButton(2131165289,
							new UpdateDismissListener(this));
					builder.setNegativeButton(2131165399,
							new UpdateDownloadListener(this, checkUpdateEntity));
					AlertDialog dialog = builder.create();
					dialog.show();

				} else {
					ToastUtil.show(activity, 2131165498);
				}
			} else {
				ToastUtil.show(activity, checkUpdateEntity.getRespDesc());
			}
	}
}
