package cn.com.lordavo.common.view.stickGridLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's copy of StickyGridHeaders' grid view: a grid whose section headers can stick to the
 * top (com.tonicartos.widget.stickygridheaders).
 */
public class StickyGridHeadersGridView extends
		com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView {

	public StickyGridHeadersGridView(Context context) {
		super(context);
	}

	public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
