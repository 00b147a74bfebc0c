package cn.com.lordavo.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Contact list shown beside a {@link LetterListView}. The screens jump to a letter's first row
 * with setSelection, so a plain ListView is all the list needs.
 */
public class CWAddressListView extends ListView {

	public CWAddressListView(Context context) {
		super(context);
	}

	public CWAddressListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CWAddressListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
