package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.ImageView;

import java.util.List;

/**
 * Apps that can send the invite text, one row each with the app's icon and label.
 */
public class ShareTargetAdapter extends BaseListAdapter<ResolveInfo> {

	public ShareTargetAdapter(Context context, List<ResolveInfo> targets) {
		super(context, targets, android.R.layout.activity_list_item);
	}

	@Override
	public void convert(ViewHolder holder, ResolveInfo target) {
		PackageManager pm = context.getPackageManager();
		((ImageView) holder.findView(android.R.id.icon)).setImageDrawable(target.loadIcon(pm));
		holder.setText2(android.R.id.text1, target.loadLabel(pm));
	}
}
