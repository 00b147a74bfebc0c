/*
 * Extends the pull-to-refresh WebView so that the loaded page decides whether a pull may begin.
 * createWebView exposes a JavascriptPullInterface under the name "ptr". Each readiness check runs
 * a JavaScript function in the page, and the page's answer comes back through the two setters into
 * atomic flags.
 */
package cn.com.lordavo.common.view.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import cn.com.lordavo.common.view.PullToRefreshWebView;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.JavascriptPullInterface;

public class PullToRefreshWebView2 extends PullToRefreshWebView {

    private JavascriptPullInterface javascriptInterface;

    /**
     * The flags are atomic because Android calls JavaScript-interface methods on a thread other
     * than the UI thread that reads them. Both start false, so no pull is possible until the page
     * first answers.
     */
    private final AtomicBoolean pullStartReady = new AtomicBoolean(false);
    private final AtomicBoolean pullEndReady = new AtomicBoolean(false);

    public PullToRefreshWebView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createWebView(context, attrs);
    }

    @Override
    public WebView createWebView(Context context, AttributeSet attrs) {
        WebView wv = super.createWebView(context, attrs);

        javascriptInterface = new JavascriptPullInterface(this);
        wv.addJavascriptInterface(javascriptInterface, "ptr");

        return wv;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ((WebView) getRefreshableView()).loadUrl("javascript:isReadyForPullDown();");
        // loadUrl only queues the script and does not wait for it. The value returned is therefore
        // whatever an earlier reply stored, not the answer to this call.
        return pullStartReady.get();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ((WebView) getRefreshableView()).loadUrl("javascript:isReadyForPullUp();");
        return pullEndReady.get();
    }

    /** The page's reply to isReadyForPullDown(), through the "ptr" interface. */
    public void setReadyForPullStart(boolean ready) {
        pullStartReady.set(ready);
    }

    /** The page's reply to isReadyForPullUp(), through the "ptr" interface. */
    public void setReadyForPullEnd(boolean ready) {
        pullEndReady.set(ready);
    }
}
