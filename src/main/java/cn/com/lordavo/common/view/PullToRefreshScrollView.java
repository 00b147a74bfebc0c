/*
 * Wraps a ScrollView in a vertical pull-to-refresh container. createRefreshableView builds the
 * scroll view and gives it a fixed id. The two readiness checks compare the inner view's scroll
 * offset with its edges. A pull from the top is allowed only at offset zero, and a pull from the
 * bottom only once the single child has been scrolled to or past its end.
 */
package cn.com.lordavo.common.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import cn.com.lordavo.pinweicn.R;

import unnamed.AnimationStyle;
import unnamed.InternalScrollViewSdk9;
import unnamed.Mode;
import unnamed.Orientation;

public class PullToRefreshScrollView extends PullToRefreshBase {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshScrollView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createScrollView(context, attrs);
    }

    protected ScrollView createScrollView(Context context, AttributeSet attrs) {
        ScrollView scrollView;
        // On API 9 and above the scroll view is built with a reference to this wrapper, while
        // older platforms get a plain ScrollView. Both get the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            scrollView = new InternalScrollViewSdk9(this, context, attrs);
        } else {
            scrollView = new ScrollView(context, attrs);
        }

        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return ((ScrollView) refreshableView).getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // The end test compares scrollY with the first child's height minus this wrapper's height.
        // For example, a 1500 px child in an 800 px wrapper allows a pull from the bottom once
        // scrollY reaches 700. With no child it is never ready.
        View scrollViewChild = ((ScrollView) refreshableView).getChildAt(0);
        if (null != scrollViewChild) {
            return ((ScrollView) refreshableView).getScrollY() >= (scrollViewChild.getHeight() - getHeight());
        }
        return false;
    }

}
