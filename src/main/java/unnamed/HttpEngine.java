/*
 * Sends one message to a server path appended to Configure.serverUrl and turns the reply into a
 * StatusResult for the caller. sendRequest first checks connectivity with isNetworkAvailable. It
 * then builds a per-call key with DesUtil and uses it in SecurityUtils to wrap the outgoing
 * message. It uses the same key bytes to decrypt a successful reply. Configure.sessionId is shared
 * static state: it is sent as the Cookie header and replaced from any Set-Cookie header on a 200
 * reply. Each failure maps to a localized warning whose resource name comes from
 * ResourceIds.StringRes.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import cn.com.lordavo.plugin.unionpay.system.Configure;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * http工具类
 */
public class HttpEngine {
	/**
	 * Synchronized on the class, so only one request runs at a time and the sessionId read and
	 * write cannot interleave. The result starts as the no-network warning and stays that way for
	 * any non-200 reply. A 200 body is split on '|'. For "1|X|Y", X is decrypted with keyBytes and
	 * the plain text is checked against Y. Any other first field yields a failure carrying field 1
	 * plus the decoded field 2.
	 */
	public static synchronized StatusResult sendRequest(String url,
			String msg, Context ctx) {
		Logger.logInfo("Class(HttpEngine)[Url]:", Configure.serverUrl + url);
		Logger.logInfo("Class(HttpEngine)[PostMsg]:", msg);
		// 默认结果为无网络提示
		StatusResult statusResult = new StatusResult(false, ctx.getResources().getString(
				ResourceUtils.getStringResId(
						ResourceIds.StringRes.noNetWarning, ctx)));
		// Without an active, connected network no request is attempted and the default no-network
		// result is returned.
		if (isNetworkAvailable(ctx)) {
			HttpURLConnection conn = null;
			try {
				// 动态生成3DES密钥
				byte[] keyBytes = DesUtil.generateDesKey();
				
				// keyBytes must stay the same array until the reply is decrypted, since the reply
				// is read with this key.
				String sendMsg = SecurityUtils.buildSignedPayload(keyBytes, msg);

				URL uu = new URL(Configure.serverUrl + url);
				conn = (HttpURLConnection) uu.openConnection();
				// Both limits are 30 * 1000 ms, that is 30 seconds for connecting and 30 seconds
				// for each read.
				conn.setConnectTimeout(30*1000);
				conn.setReadTimeout(30*1000);
				// The cookie is only sent once a session id has been stored, so the first request
				// goes without one.
				if (!TextUtils.isEmpty(Configure.sessionId)) {
					conn.setRequestProperty("Cookie", Configure.sessionId);
				}
				conn.setDoOutput(true);
				conn.setDoInput(true);
				conn.setUseCaches(false);
				conn.setRequestMethod(httpMethod);
				conn.setRequestProperty("Content-Type",
				"text/plain");
				// Redirects are not followed, so a 3xx reply skips the 200 branch and the default
				// result is returned.
				conn.setInstanceFollowRedirects(false);
				conn.connect();

				// A null or empty payload sends no body; getBytes() uses the platform default
				// charset.
				if (sendMsg != null && !"".equals(sendMsg)) {
					byte[] sendmsg = sendMsg.getBytes();
					DataOutputStream out = new DataOutputStream(conn.getOutputStream());
					out.write(sendmsg);
					out.flush();
					out.close();
				}
				if (conn.getResponseCode() == 200) {
					// Walks header keys from index 1 until the first null key. The value is
					// fetched by name, so with several Set-Cookie headers the value stored is the
					// one getHeaderField returns for that name.
					for (int i = 1;; i++) {
						String key = conn
								.getHeaderFieldKey(i);
						if (key != null) {
							if (key.equalsIgnoreCase("set-cookie")) {
								String val = conn.getHeaderField(key);
								// Keeps only the text before the first ';', for example "sid=abc;
								// Path=/" becomes "sid=abc". A value with no ';' is kept whole.
								int end = val.indexOf(";");
								Configure.sessionId = (String) val.subSequence(0,
										end >= 0 ? end : val.length());
							}
						} else {
							break;
						}
					}
					// Only a masked marker is logged, never the session value itself.
					Logger.logError("sessionID:", "---"
							+ (TextUtils.isEmpty(Configure.sessionId) ? "" : "***"));
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int ch;
					// Copies the body one byte at a time until read() returns -1 at end of stream.
					while ((ch = conn.getInputStream().read()) != -1) {
						baos.write(ch);
					}
					byte[] buff = baos.toByteArray();//返回报文
					baos.close();
					String data = new String(buff);
					// Expects at least three fields on both branches; a shorter reply throws
					// ArrayIndexOutOfBoundsException, which the generic catch turns into the
					// timeout warning.
					String[] datas = data.split("\\|");
					if("1".equals(datas[0])){
						//返回签名与md5校验
						String retMsg = DesUtil.decrypt3Des(keyBytes, datas[1]);
						
						// On a digest mismatch the call fails with the md5 warning, though retMsg
						// is still logged below.
						if(!Md5Util.verifyMd5(retMsg, datas[2])){
							statusResult = new StatusResult(false,
									ctx.getResources().getString(
											ResourceUtils.getStringResId(
													ResourceIds.StringRes.md5WrongWarning,
													ctx)));
						} else {
							// "0000" is the code carried by every successful result.
							statusResult = new StatusResult(true, "0000",retMsg);
						}
						
						Logger.logInfo("Class(HttpEngine)[RetMsg]:", retMsg+"\n");
					} else {            
						// CR and LF are removed before decoding, so a wrapped field 2 decodes as
						// one line.
						String details =  EncodingUtil.decode(datas[2].replaceAll("\n", "").replaceAll("\r", ""));
						Logger.logError("Class(HttpEngine)[RetMsg][0]:",
								datas[1]);
						Logger.logError("Class(HttpEngine)[RetMsg][1]:",
								details);
						statusResult = new StatusResult(false, datas[1], details);
					}
				}
				Logger.logInfo("Class(HttpEngine)[ResponseCode]:",
						conn.getResponseCode() + "");
				// This covers the normal path; the finally block also disconnects when an
				// exception skipped this line.
				conn.disconnect();
			} catch (MalformedURLException e) {
				// A malformed URL or a rejected request method reports the no-network warning,
				// like the offline case.
				e.printStackTrace();
				Logger.logError("error",e.getMessage());
					statusResult = new StatusResult(false, ctx
							.getResources().getString(
									ResourceUtils.getStringResId(
											ResourceIds.StringRes.noNetWarning,
											ctx)));
			} catch (ProtocolException e) {
				e.printStackTrace();
				Logger.logError("error",e.getMessage());
					statusResult = new StatusResult(false, ctx
							.getResources().getString(
									ResourceUtils.getStringResId(
											ResourceIds.StringRes.noNetWarning,
											ctx)));
			} catch (IllegalArgumentException e) {
				// IllegalArgumentException and all exception types below it report the timeout
				// warning instead.
				e.printStackTrace();
				Logger.logError("error",e.getMessage());
				statusResult = new StatusResult(false, ctx.getResources()
						.getString(
								ResourceUtils.getStringResId(
										ResourceIds.StringRes.timeoutWarning,
										ctx)));
			} catch (SocketTimeoutException e) {
				// Both timeout catches must come before IOException because both types are its
				// subclasses, and Java rejects a catch of a subclass placed after its superclass.
				e.printStackTrace();
				Logger.logError("error",e.getMessage());
					statusResult = new StatusResult(false, ctx.getResources()
							.getString(
									ResourceUtils.getStringResId(
											ResourceIds.StringRes.timeoutWarning,
											ctx)));
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
				Logger.logError("error",e.getMessage());
					statusResult = new StatusResult(false, ctx.getResources()
							.getString(
									ResourceUtils.getStringResId(
											ResourceIds.StringRes.timeoutWarning,
											ctx)));
			} catch (IOException e) {
				e.printStackTrace();
				Logger.logError("error",e.getMessage());
					statusResult = new StatusResult(false, ctx.getResources()
							.getString(
									ResourceUtils.getStringResId(
											ResourceIds.StringRes.timeoutWarning,
											ctx)));
			} catch (Exception e) {
				// Catches runtime failures such as a reply with too few fields.
				e.printStackTrace();
				Logger.logError("error",e.getMessage());
					statusResult = new StatusResult(false, ctx.getResources()
							.getString(
									ResourceUtils.getStringResId(
											ResourceIds.StringRes.timeoutWarning,
											ctx)));
			} finally {
				// conn is still null if the failure happened before openConnection returned.
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
		return statusResult;
	}

	/**
	 * Read by setRequestMethod on each call; because the field is not final, any later change
	 * affects every following request.
	 */
	private static String httpMethod = "POST";


	/**
	 * Returns true only when the ConnectivityManager exists, an active network is reported, it is
	 * connected, and its state is CONNECTED. Any exception along the way yields false.
	 */
	private static boolean isNetworkAvailable(Context ctx) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null && info.isConnected()) {
					if (info.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			return false;
		}

		return false;
	}
}
