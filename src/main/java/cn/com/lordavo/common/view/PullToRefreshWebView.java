/*
 * Wraps a WebView in a vertical pull-to-refresh container. The constructor installs a shared view
 * factory and a per-instance chrome client on the inner WebView, and createWebView picks the
 * WebView class by platform level and sets its id. Saved instance state holds both the base state
 * and the WebView's own state in the same Bundle. The readiness checks compare the scroll offset
 * with the top of the page and with the zoom-scaled page height.
 */
package cn.com.lordavo.common.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.com.lordavo.pinweicn.R;

import unnamed.InternalWebViewSdk9;
import unnamed.Orientation;
import unnamed.ViewFactory;
import unnamed.WebViewChromeClient;
import unnamed.WebViewFactory;

public class PullToRefreshWebView extends PullToRefreshBase {

    /**
     * Every PullToRefreshWebView shares this one static factory instance, while each instance gets
     * its own chrome client bound to itself.
     */
    private static final ViewFactory<WebView> defaultViewFactory = new WebViewFactory();
    private final WebChromeClient chromeClient = new WebViewChromeClient(this);

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Configure the WebView
        setViewFactory(defaultViewFactory);
        ((WebView) refreshableView).setWebChromeClient(chromeClient);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createWebView(context, attrs);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ((WebView) refreshableView).restoreState(savedInstanceState);
    }

    public WebView createWebView(Context context, AttributeSet attrs) {
        WebView view;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // API 9 and above get a WebView built with a reference to this wrapper; older
            // platforms get a plain WebView with the same id.
            view = new InternalWebViewSdk9(this, context, attrs);
        } else {
            view = new WebView(context, attrs);
        }

        view.setId(R.id.webview);
        return view;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ((WebView) refreshableView).saveState(outState);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return ((WebView) refreshableView).getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Content height is multiplied by the current scale and floored before the comparison. For
        // example, scale 1.5 and content height 1000 give 1500, so in a 600 px view a pull from
        // the bottom is allowed once scrollY reaches 900.
        float exactContentHeight = FloatMath.floor(((WebView) refreshableView).getScale() * ((WebView) refreshableView).getContentHeight());
        return ((WebView) refreshableView).getScrollY() >= (exactContentHeight - ((WebView) refreshableView).getHeight());
    }

}
