/*
 * Runs the app's HttpClient against a StubServer started once for the class, with a
 * SessionResponseHandler subclass that records the body, any message and the end of progress. Each
 * test sends a request, spins the main looper until hideProgress is called, then checks which
 * fields were set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import cn.com.lordavo.pinweicn.entity.ClientInitRspEntity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;
import stubs.server.Store;

/** The app's own client against the stand-in backend: a parsed answer, and an error answer. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    /**
     * Shared by every test in the class; started before the first and stopped after the last.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(new Store()).start();
        server.applySettings();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each callback sets one field; finished is the only signal await waits on.
     */
    static final class Result extends SessionResponseHandler {
        String body, failure;
        boolean finished;

        @Override
        public void handleBody(String body) {
            this.body = body;
        }

        @Override
        public void showMessage(String type, String text) {
            failure = type + ":" + text;
        }

        @Override
        public void hideProgress() {
            finished = true;
        }
    }

    /**
     * Up to 500 rounds of a 10 ms sleep, about 5 seconds, idling the main looper each round so
     * callbacks posted there run; on timeout it returns quietly and the assertions fail instead.
     */
    static void await(Result r) throws InterruptedException {
        for (int i = 0; i < 500 && !r.finished; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void clientInitIsParsed() throws Exception {
        Result r = new Result();
        new HttpClient().request(RuntimeEnvironment.getApplication(), "user/clientInit.action",
                UserApi.buildClientInitRequest(true, ""), r);
        await(r);
        ClientInitRspEntity entity = UserApi.parseClientInitRspEntity(r.body);
        assertNotNull(entity);
        assertEquals("00000000", entity.getRespCode());
        assertEquals("0", entity.getIsNeedUpdate());
    }

    @Test
    public void errorAnswerReachesFailurePath() throws Exception {
        Result r = new Result();
        // An unknown action path takes the error route: showMessage and hideProgress are called,
        // handleBody is not.
        new HttpClient().request(RuntimeEnvironment.getApplication(), "user/noSuchAction.action",
                UserApi.buildClientInitRequest(true, ""), r);
        await(r);
        assertNull(r.body);
        assertEquals(true, r.finished);
        assertNotNull(r.failure);
    }
}
