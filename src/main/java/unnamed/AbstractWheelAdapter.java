package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The array wheel adapter under the name and row method (getItemView) some screens use.
 */
public class AbstractWheelAdapter<T> extends TextWheelAdapter<T> {

	public AbstractWheelAdapter(Context context, T[] items) {
		super(context, items);
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		return getItemView(index, convertView, parent);
	}

	public View getItemView(int index, View convertView, ViewGroup parent) {
		return super.getItem(index, convertView, parent);
	}
}
