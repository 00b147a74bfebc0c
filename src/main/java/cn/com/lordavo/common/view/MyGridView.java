/*
 * A GridView that replaces the parent's height spec so that it lays out every row at full height
 * and never scrolls on its own; the width spec passes through unchanged.
 */
package cn.com.lordavo.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}

	/**
     * 重写整形最大数值的尺寸，保证不会出现滑动
	 */
	@Override
	public void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
		// A MeasureSpec keeps its size in the low 30 bits, so Integer.MAX_VALUE >> 2 is the
		// largest size it can hold, and AT_MOST lets the grid take the full height of its content.
		int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);  

        super.onMeasure(widthMeasureSpec, heightSpec);

    }
}
