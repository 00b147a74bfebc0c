package cn.com.lordavo.pinweicn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;
import stubs.server.Store;
import unnamed.PrefsHelper;

/** Test support for the friends, sharing and invite jobs: a logged-in user, list rows, results handed back. */
final class SocialRun {
    private SocialRun() {
    }

    /** Stores a user in the stand-in and sets the app's login state as the login screen leaves it. */
    static Store.User logIn(StubServer server, String phone, String name) {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).clear();
        Store.User u = server.store.addUser(phone, name, Store.appHash("abc123"));
        AppRun.loggedIn(u);
        return u;
    }

    /** Clicks row i of a list as the user would, building the row the adapter shows. */
    static void clickRow(ListView list, int i) {
        ListAdapter a = list.getAdapter();
        list.performItemClick(a.getView(i, null, list), i, a.getItemId(i));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses row i of a list. */
    static boolean longClickRow(ListView list, int i) {
        ListAdapter a = list.getAdapter();
        boolean handled = list.getOnItemLongClickListener().onItemLongClick(list, a.getView(i, null, list), i, a.getItemId(i));
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void returnResult(Activity from, Activity to, Intent started) {
        AppRun.returnResult(to, started, from);
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A tap well after the last one: the app's guard against double taps (static, on the wall clock) lets it through. */
    static void click(View v) {
        AppRun.clearTapGuard();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent as the started screen gets it on a phone: a copy through a parcel, sharing no lists with the opener. */
    static Intent parceled(Intent i) {
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            i.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }
}
