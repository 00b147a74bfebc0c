/*
 * String-array adapter for the friend screen. It builds each row through ArrayAdapterBase but sets
 * a sans-serif typeface on the row text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.activity.Pc_Add_FriendActivity;

public class FriendChoiceAdapter extends ArrayAdapterBase<String> {
	final Pc_Add_FriendActivity activity;

	private int currentPosition;
	private int selectedIndex;

	public FriendChoiceAdapter(Pc_Add_FriendActivity context,
			Context context2, String[] array, int selectedIndex) {
		super(context2, array);
		this.selectedIndex = selectedIndex;
		this.activity = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// currentPosition holds the position of the most recent getView call.
		currentPosition = position;
		return super.getView(position, convertView, parent);
	}

	@Override
	protected void styleText(TextView textView) {
		// The base styling runs first, so this typeface overrides any typeface it set.
		super.styleText(textView);
		textView.setTypeface(Typeface.SANS_SERIF);
	}

}
