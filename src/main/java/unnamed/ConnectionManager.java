/*
 * Runs one background thread per live connection that opens a socket, writes the stream opening
 * and an auth query using the stored token as both name and password, then pull-parses the reply
 * stream. Child elements of each notification become Intent extras, and the Intent is broadcast
 * when the notification closes. The thread and socket are static, so every instance shares them
 * under the class lock. Calling disconnect closes that socket, which ends the read loop and the
 * thread.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The push connection: an XMPP stream to XMPP_HOST:XMPP_PORT of the push settings, logged in with
 * the device token. Each "notification" element that arrives is broadcast as
 * "org.androidpn.client.SHOW_NOTIFICATION" for NotificationReceiver. One connection at a time;
 * when the server cannot be reached the attempt ends quietly.
 */
public class ConnectionManager {

	private static final String TAG = "ConnectionManager";
	private static final int CONNECT_TIMEOUT = 10 * 1000;

	private static Thread connectionThread;
	private static Socket socket;

	private final Context context;
	private final SharedPreferences prefs;

	public ConnectionManager(Context context) {
		// Prefers the application context, so the long-lived thread does not keep a screen's
		// context alive.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.prefs = this.context.getSharedPreferences("configure", Context.MODE_PRIVATE);
	}

	public void connect() {
		synchronized (ConnectionManager.class) {
			// A live thread means a connection is already running, so repeated calls start no
			// second one.
			if (connectionThread != null && connectionThread.isAlive()) {
				return;
			}
			final String host = prefs.getString("XMPP_HOST", "");
			final int port = prefs.getInt("XMPP_PORT", 5222);
			if (TextUtils.isEmpty(host)) {
				Log.i(TAG, "no push host");
				return;
			}
			connectionThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						readStream(host, port);
					} catch (Exception e) {
						Log.i(TAG, "push connection ended: " + e);
					} finally {
						// Runs however the read ends (closed stream, parse error, refused
						// connect), so the static socket is always released and cleared.
						disconnect();
					}
				}
			}, "pusher-connection");
			connectionThread.start();
		}
	}

	public void disconnect() {
		synchronized (ConnectionManager.class) {
			// Closing the socket from another thread makes a blocked connect or read in readStream
			// throw, which stops the thread.
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
					// already closed
				}
				socket = null;
			}
		}
	}

	private void readStream(String host, int port) throws IOException, XmlPullParserException {
		Socket s = new Socket();
		// The socket is published before connect so disconnect can abort a connect still waiting
		// on its 10 second timeout.
		synchronized (ConnectionManager.class) {
			socket = s;
		}
		s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
		Writer out = new OutputStreamWriter(s.getOutputStream(), "UTF-8");
		out.write("<stream:stream to=\"" + host + "\" xmlns=\"jabber:client\""
				+ " xmlns:stream=\"http://etherx.jabber.org/streams\" version=\"1.0\">");
		String token = prefs.getString("TOKEN", "");
		out.write("<iq type=\"set\" id=\"auth1\"><query xmlns=\"jabber:iq:auth\"><username>"
				+ token + "</username><password>" + token
				+ "</password><resource>pusher</resource></query></iq>");
		out.flush();

		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new InputStreamReader(s.getInputStream(), "UTF-8"));
		Intent notification = null;
		String field = null;
		// Loops until the server closes the stream.
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				if ("notification".equals(parser.getName())) {
					notification = new Intent("org.androidpn.client.SHOW_NOTIFICATION");
					notification.setPackage(context.getPackageName());
				} else if (notification != null) {
					// Any start tag inside a notification names the field that the following text
					// fills.
					field = parser.getName();
				}
			} else if (event == XmlPullParser.TEXT && notification != null && field != null) {
				putField(notification, field, parser.getText());
			} else if (event == XmlPullParser.END_TAG) {
				if ("notification".equals(parser.getName()) && notification != null) {
					context.sendBroadcast(notification);
					notification = null;
				}
				// Cleared on every end tag, so whitespace between children is not stored. For
				// example, "<notification><title>Hi</title></notification>" yields
				// NOTIFICATION_TITLE "Hi".
				field = null;
			}
		}
	}

	/**
	 * Field names other than these six are dropped without an extra.
	 */
	private static void putField(Intent intent, String field, String value) {
		if ("id".equals(field)) {
			intent.putExtra("NOTIFICATION_ID", value);
		} else if ("apiKey".equals(field)) {
			intent.putExtra("NOTIFICATION_API_KEY", value);
		} else if ("title".equals(field)) {
			intent.putExtra("NOTIFICATION_TITLE", value);
		} else if ("message".equals(field)) {
			intent.putExtra("NOTIFICATION_MESSAGE", value);
		} else if ("uri".equals(field)) {
			intent.putExtra("NOTIFICATION_URI", value);
		} else if ("packageName".equals(field)) {
			intent.putExtra("NOTIFICATION_PACKAGE_NAME", value);
		}
	}
}
