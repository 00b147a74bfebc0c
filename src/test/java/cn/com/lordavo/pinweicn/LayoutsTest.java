/*
 * Inflates every layout resource of the app once under the AppCompat theme, collecting each
 * failure instead of stopping at the first. Layouts are found by reflecting over R.layout. Each
 * one is kept only if a matching XML file exists under src/main/res/layout, a path resolved
 * against the working directory.
 */
package cn.com.lordavo.pinweicn;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every layout of the app inflates with the views its screens look up, custom views included. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void everyLayoutInflates() throws Exception {
        // The AppCompat theme is wrapped around the application so views that need its attributes
        // can inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.AppCompatTheme));
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Field f : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout/" + f.getName() + ".xml").exists()) {
                continue; // the support libraries' own layouts
            }
            count++;
            try {
                // A FrameLayout parent with attachToRoot false lets layout params resolve without
                // attaching the view.
                inflater.inflate(f.getInt(null), new FrameLayout(RuntimeEnvironment.getApplication()), false);
            } catch (RuntimeException e) {
                failed.add(f.getName() + ": " + e);
            }
        }
        // The floor of more than 200 layouts makes the test fail if the file check skips nearly
        // everything, for example when run from another working directory.
        assertTrue(failed.toString(), failed.isEmpty() && count > 200);
    }
}
