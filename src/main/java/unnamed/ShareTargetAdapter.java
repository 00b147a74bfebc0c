package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Apps that can send the invite text, one row each with the app's icon and label.
 */
public class ShareTargetAdapter extends BaseAdapter {

	private final Context context;
	private final List<ResolveInfo> targets;

	public ShareTargetAdapter(Context context, List<ResolveInfo> targets) {
		this.context = context;
		this.targets = targets;
	}

	@Override
	public int getCount() {
		return targets == null ? 0 : targets.size();
	}

	@Override
	public Object getItem(int position) {
		return targets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.activity_list_item,
					parent, false);
		}
		PackageManager pm = context.getPackageManager();
		ResolveInfo target = targets.get(position);
		((ImageView) convertView.findViewById(android.R.id.icon)).setImageDrawable(target.loadIcon(pm));
		((TextView) convertView.findViewById(android.R.id.text1)).setText(target.loadLabel(pm));
		return convertView;
	}
}
