/*
 * Puts the notification fields into a broadcast intent and wraps it in a PendingIntent that the
 * notification fires when tapped. The small icon and the receiver are read from the "configure"
 * preferences. On API 26 and up the pusher channel is registered before the notification is built.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Shows a pushed notification in the status bar. Tapping it sends the broadcast
 * "cn.lordavo.and.pusher.notifier.broadcast" to the receiver class named in the push settings
 * (RECEIVER_NAME), with the notification's fields as extras.
 */
public class NotificationIconUtil {

	private static final String CHANNEL_ID = "pusher";

	private final Context context;
	private final SharedPreferences prefs;

	public NotificationIconUtil(Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences("configure", Context.MODE_PRIVATE);
	}

	public void showNotification(String notificationId, String apiKey, String title,
			String message, String uri, String packageName) {
		Intent intent = new Intent("cn.lordavo.and.pusher.notifier.broadcast");
		String receiverName = prefs.getString("RECEIVER_NAME", "");
		// With no RECEIVER_NAME stored, the intent stays implicit and is matched by its action
		// only.
		if (receiverName.length() > 0) {
			intent.setClassName(context, "cn.lordavo.and.pusher." + receiverName);
		}
		intent.putExtra("NOTIFICATION_ID", notificationId);
		intent.putExtra("NOTIFICATION_API_KEY", apiKey);
		intent.putExtra("NOTIFICATION_TITLE", title);
		intent.putExtra("NOTIFICATION_MESSAGE", message);
		intent.putExtra("NOTIFICATION_URI", uri);
		intent.putExtra("NOTIFICATION_PACKAGE_NAME", packageName);

		// The current time cut to int is both the PendingIntent request code and the notification
		// id. Each call therefore gets its own entry and extras instead of replacing an earlier
		// one, while two calls in the same millisecond share one.
		int requestCode = (int) System.currentTimeMillis();
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		// FLAG_IMMUTABLE exists from API 23; on older levels it is left out.
		if (Build.VERSION.SDK_INT >= 23) {
			flags |= PendingIntent.FLAG_IMMUTABLE;
		}
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags);

		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			// Re-creating an existing channel only updates its name, so this can run on every
			// call.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		// A stored NOTIFICATION_ICON resource id overrides the platform chat icon.
		builder.setSmallIcon(prefs.getInt("NOTIFICATION_ICON", android.R.drawable.stat_notify_chat))
				.setContentTitle(title)
				.setContentText(message)
				.setAutoCancel(true)
				.setWhen(System.currentTimeMillis())
				.setContentIntent(contentIntent);
		manager.notify(requestCode, builder.build());
	}
}
