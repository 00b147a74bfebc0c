package cn.com.lordavo.pinweicn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;
import stubs.server.Store;

/** Test support: the stand-in backend for a test class, waiting for the app's answers, and printing a screen. */
public final class AppRun {
    private AppRun() {
    }

    /** The stand-in's state: it answers each request holding it, so a check made holding it sees whole requests. */
    private static Object serverState = new Object();

    public static StubServer startServer() throws Exception {
        StubServer server = new StubServer(new Store()).start();
        server.applySettings();
        serverState = server.store;
        return server;
    }

    private static boolean holds(BooleanSupplier condition) {
        synchronized (serverState) {
            return condition.getAsBoolean();
        }
    }

    /** Runs the main looper until the condition holds (the app's client answers from a worker thread). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 3000 && !holds(condition); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!holds(condition)) {
            throw new AssertionError("timed out");
        }
        // a little longer, for the app to take in answers to requests the server has already handled
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        await(() -> next[0] != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Prints the texts a screen shows, one line a view, for the start and for reading test output. */
    public static String print(Activity a) {
        StringBuilder sb = new StringBuilder("== " + a.getClass().getSimpleName() + "\n");
        collect(a.getWindow().getDecorView(), sb);
        System.out.print(sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append("  ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    /** Starts the service an intent names (resolved through the manifest), as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends android.app.Service> org.robolectric.android.controller.ServiceController<T> startService(
            Intent intent) throws ClassNotFoundException {
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        Class<T> cls = (Class<T>) Class.forName(info.serviceInfo.name);
        return Robolectric.buildService(cls, intent).create().startCommand(0, 1);
    }

    /** Opens the main screen, shows the Me tab and clicks a view in it; returns the intent the click started. */
    public static Intent clickInMeTab(int viewId) throws ClassNotFoundException {
        android.app.Activity main = launch(new Intent(RuntimeEnvironment.getApplication(),
                cn.com.lordavo.pinweicn.activity.Main_FragmentActivity.class));
        main.findViewById(R.id.tab_person).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(viewId).performClick();
        return nextStarted();
    }

    /** A user's tap on a button the app guards against double taps (unnamed.ClickGuard: 800 ms apart). */
    public static void tap(View v) {
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a text field. */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    public static void returnResult(Activity opener, Intent started, Activity finished) {
        org.robolectric.shadows.ShadowActivity f = shadowOf(finished);
        shadowOf(opener).receiveResult(started, f.getResultCode(), f.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keeps a user of the stand-in logged in the way the app does after its login screen. */
    public static void loggedIn(Store.User u) {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.setUserId(u.userId);
        app.setUserName(u.name);
        app.setPhoneNumber(u.phone);
    }

    /** Lets the app's delayed messages (e.g. 200 ms keyboard and PIN steps) run. */
    public static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /** Presses digit keys on the app's number keyboard (unnamed.NumberKeyboard's popup). */
    public static void keyIn(String digits) {
        later();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (char d : digits.toCharArray()) {
            findText(popup.getContentView(), String.valueOf(d)).performClick();
        }
        later();
        later();
    }

    /** The first text view under v that shows text, or null. */
    public static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The WebView a screen shows its page in. */
    public static android.webkit.WebView webView(Activity a) {
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(a.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof android.webkit.WebView) {
                return (android.webkit.WebView) v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    todo.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no WebView");
    }

    /** Lets the next tap through the app's guard against double taps (unnamed.ClickGuard keeps the last tap's wall-clock time). */
    public static void clearTapGuard() {
        try {
            java.lang.reflect.Field last = unnamed.ClickGuard.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
