package cn.com.lordavo.pinweicn.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.lordavo.pinweicn.AppRun;
import cn.com.lordavo.pinweicn.BaseApplication;
import stubs.server.Store;
import unnamed.PrefsHelper;

/** Support for the ordering tests: a logged-in buyer, texts on screen, results handed back. */
final class ShopRun {
    private ShopRun() {
    }

    /** A user known to the stand-in and logged in the way the app keeps it. */
    static Store.User login(Store store, String phone, String name) {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).clear();
        Store.User u = store.addUser(phone, name, Store.appHash("secret1"));
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.setUserId(u.userId);
        app.setUserName(name);
        app.setPhoneNumber(phone);
        return u;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A tap as a user makes it, after the app's guard against double taps has let time pass. */
    static void click(Activity a, int id) {
        try {
            java.lang.reflect.Field last = unnamed.ClickGuard.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        View v = a.findViewById(id);
        v.performClick();
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t.toString();
    }

    /** Waits for the next screen and checks it is the one named. */
    static Intent next(Class<?> screen) {
        Intent i = AppRun.nextStarted();
        if (!screen.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getName() + " but " + i.getComponent().getClassName());
        }
        return i;
    }

    /** Hands a screen's result back to the screen that asked for it. */
    static void handBack(Activity from, Activity to, Intent request) {
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
