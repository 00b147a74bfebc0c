package cn.com.lordavo.pinweicn;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;
import unnamed.PrefsHelper;

/** Base of the job tests: the stand-in backend for the test class, and a logged-out app before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void loggedOut() {
        // the preferences singleton outlives Robolectric's per-test application
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).clear();
    }
}
