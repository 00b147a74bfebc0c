/*
 * Part of the stand-in backend (see StubServer): the UnionPay plug-in's payment server
 * (Configure.serverUrl + "user/clientInit.action", "trade/checkOrder.action", ...). It is a billing
 * service, so it declines every request: the plug-in posts
 * Base64(keyVersion)|hex(RSA(3DES key))|3DES(request xml)|md5 and gets the error envelope
 * 0|<code>|Base64(text), which HttpEngine turns into a failure with that code and text.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

public class UnionPayServer {
    /** The path under the stand-in's address the plug-in's server URL points at. */
    public static final String PATH = "/unionpay/plugin/";
    public static final String DECLINED = "1006";
    public static final String DECLINED_TEXT = "银联支付未开通，交易失败";

    /** The plug-in requests (their action paths) this server has declined, in order. */
    public final List<String> declined = Collections.synchronizedList(new ArrayList<>());

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        StubServer.readAll(ex.getRequestBody());
        declined.add(path.startsWith(PATH) ? path.substring(PATH.length()) : path);
        byte[] out = ("0|" + DECLINED + "|" + Base64.getEncoder().encodeToString(
                DECLINED_TEXT.getBytes(StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
