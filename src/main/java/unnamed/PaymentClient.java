/*
 * Sends one signed POST to a path under Configure.serverUrl and turns the reply into a PayResult.
 * A key from DesUtil.generateDesKey is used to build the body through
 * SecurityUtils.buildSignedPayload and is kept to decrypt the reply. The session cookie is read
 * from and written back to the static Configure.cookie. Because the method is synchronized, calls
 * run one at a time. Failures caught during the exchange become a false PayResult with a localized
 * message.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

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

public class PaymentClient {
	private static String requestMethod="POST";
	/**
	 * 发送post消息
	 * */
	public synchronized static PayResult postMessage(String strUrl,
			String postMsg,Context context) {
		PayResult ret = null;
		Log.i("Class(HttpEngine)[Url]:", Configure.serverUrl + strUrl);
		Log.i("Class(HttpEngine)[PostMsg]:", "length=" + (postMsg == null ? 0 : postMsg.length()));

		// Default result. It is kept when the network check fails or the server answers with any
		// code other than 200.
		ret = new PayResult(false,context.getResources().getString(ResourceUtils.getStringResId(StringKeys.warnNoNetText,context)));

		// 判断网络是否连接
		if (isNetworkAvailable(context)) {
			byte[] skey;
			String sendMsg = null;
			DataOutputStream out = null;
			HttpURLConnection con = null;

			try {
				// 加密数据
				skey = DesUtil.generateDesKey();
				sendMsg = SecurityUtils.buildSignedPayload(skey, postMsg);
				con = (HttpURLConnection) new URL(Configure.serverUrl
						+ strUrl).openConnection();
				con.setConnectTimeout(30000);
				con.setReadTimeout(30000);
				String cookie=Configure.cookie;
				if (!TextUtils.isEmpty(cookie)) {
					con.setRequestProperty("Cookie", cookie);
				}
				con.setDoOutput(true);
				con.setDoInput(true);
				con.setUseCaches(false);
				con.setRequestMethod(requestMethod);
				con.setRequestProperty("Content-Type", "text/plain");
				// Redirects are not followed, so a 302 comes back as is and, since it is not 200,
				// leaves the default result in place.
				con.setInstanceFollowRedirects(false);// 不自动处理302跳转
				con.connect();

				if (sendMsg != null && !"".equals(sendMsg)) {
					byte[] msgBytes = sendMsg.getBytes();
					out = new DataOutputStream(con.getOutputStream());
					out.write(msgBytes);
					out.flush();
					out.close();
				}

				if (con.getResponseCode() == 200) {
					String s = null;
					// Header keys are scanned from index 1 until getHeaderFieldKey returns null,
					// because index 0 of an HttpURLConnection is the status line, which has no
					// key.
					for (int i = 1;; i++) {
						s = con.getHeaderFieldKey(i);
						if (s == null) {
							break;
						}
						if (s.equalsIgnoreCase("set-cookie")) {
							cookie = con.getHeaderField(s);
							// Only the part before the first ';' is kept, so "SID=abc; Path=/"
							// becomes "SID=abc". That value replaces Configure.cookie and is sent
							// with later calls.
							int end = cookie.indexOf(";");
							cookie = end < 0 ? cookie : cookie.substring(0, end);
							Configure.cookie=cookie;
						}
					}
					ByteArrayOutputStream backStream = new ByteArrayOutputStream();
					while (true) {
						int ret1 = con.getInputStream().read();
						if (ret1 != -1) {
							backStream.write(ret1);
							continue;
						}
						byte[] retMsg = backStream.toByteArray();
						backStream.close();
						String data = new String(retMsg);
						// The reply is decoded with the platform default charset and split on '|'.
						// A reply with fewer than three parts throws an index error, which the
						// last catch turns into the timeout message.
						String[] datas = data.split("\\|");
						// For status "1", part 1 is decrypted with this call's key and checked
						// against part 2 with Md5Util.verifyMd5. A match gives success with code
						// "0000", and a mismatch gives the digest-error message.
						if ("1".equals(datas[0])) {
							String info2 = DesUtil.decrypt3Des(skey, datas[1]);
							String md5 = datas[2];
							boolean b = Md5Util.verifyMd5(info2, md5);
							if (!b) {
								ret = new PayResult(false,context.getResources().getString(ResourceUtils.getStringResId(StringKeys.warnMd5WrongText,context)));
							} else {
								ret = new PayResult(true,
										"0000", info2);
							}
							Log.i("Class(HttpEngine)[RetMsg]:",
									"length=" + (info2 == null ? 0 : info2.length()) + "\n");
						} else {
							// For any other status, part 1 becomes the result code and part 2,
							// with CR and LF removed, is decoded by EncodingUtil.decode into the
							// message. For example, "0|E01|x" yields a failed PayResult with code
							// E01.
							String md5 = datas[2];
							md5 = md5.replaceAll("\n", "");
							md5 = md5.replaceAll("\r", "");
							String info2 = EncodingUtil.decode(md5);
							Log.e("Class(HttpEngine)[RetMsg][0]:",
									datas[1]);
							Log.e("Class(HttpEngine)[RetMsg][1]:",
									info2);
							ret = new PayResult(false, datas[1], info2);
						}
						break;
					}
				}
				Log.i("Class(HttpEngine)[ResponseCode]:",
						con.getResponseCode() + "");
				con.disconnect();
			} catch (MalformedURLException e) {
				// A malformed URL or a protocol error reports no network, as the default does;
				// every catch below reports the timeout message.
				e.printStackTrace();
				Log.e("error", e.getMessage());
				ret = new PayResult(false,
						context.getResources().getString(ResourceUtils.getStringResId(StringKeys.warnNoNetText,context)));
			} catch (ProtocolException e) {
				e.printStackTrace();
				Log.e("error", e.getMessage());
				ret = new PayResult(false,
						context.getResources().getString(ResourceUtils.getStringResId(StringKeys.warnNoNetText,context)));
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				Log.e("error", e.getMessage());
				ret = new PayResult(false,
						context.getResources().getString(ResourceUtils.getStringResId(StringKeys.warnTimeoutText,context)));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				Log.e("error", e.getMessage());
				ret = new PayResult(false,
						context.getResources().getString(ResourceUtils.getStringResId(StringKeys.warnTimeoutText,context)));
			} catch(ConnectTimeoutException e) {
				e.printStackTrace();
				Log.e("error", e.getMessage());
				ret = new PayResult(false,
						context.getResources().getString(ResourceUtils.getStringResId(StringKeys.warnTimeoutText,context)));
			} catch(IOException e) {
				e.printStackTrace();
				Log.e("error", e.getMessage());
				ret = new PayResult(false,
						context.getResources().getString(ResourceUtils.getStringResId(StringKeys.warnTimeoutText,context)));
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("error", e.getMessage());
				ret = new PayResult(false,
						context.getResources().getString(ResourceUtils.getStringResId(StringKeys.warnTimeoutText,context)));
			}finally{
				if (con!=null) {
					con.disconnect();
				}
			}

		}
		return ret;
	}

	/**
	 * 判断网络是否有效
	 * */
	private static boolean isNetworkAvailable(Context context) {
		// The network counts as available only when the manager and an active network exist,
		// isConnected is true and the state is CONNECTED. Any exception yields false.
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo info = cm.getActiveNetworkInfo();
				if (info != null) {
					if (info.isConnected()) {
						if (info.getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

}
