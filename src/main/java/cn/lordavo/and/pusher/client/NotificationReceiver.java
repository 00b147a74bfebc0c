/*
 * Receives the show-notification broadcast and, when its API key extra matches the configured key,
 * passes the notification id, key, title, message, URI and package name to a new
 * NotificationIconUtil to display. Broadcasts with other actions or keys are ignored.
 */
package cn.lordavo.and.pusher.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.GlobalConfig;
import unnamed.NotificationIconUtil;

public final class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Comparing from the constant means a null action simply fails the test.
        if ("org.androidpn.client.SHOW_NOTIFICATION".equals(action)) {
            String notificationId = intent
                    .getStringExtra("NOTIFICATION_ID");
            String notificationApiKey = intent
                    .getStringExtra("NOTIFICATION_API_KEY");
            // A missing key extra arrives as null and fails the match.
            if (GlobalConfig.apiKey.equals(notificationApiKey)) {
                String notificationTitle = intent
                        .getStringExtra("NOTIFICATION_TITLE");
                String notificationMessage = intent
                        .getStringExtra("NOTIFICATION_MESSAGE");
                String notificationUri = intent
                        .getStringExtra("NOTIFICATION_URI");
                String notificationPackageName = intent
                        .getStringExtra("NOTIFICATION_PACKAGE_NAME");
                // A fresh helper is built per broadcast.
                NotificationIconUtil notificationIconUtil = new NotificationIconUtil(
                        context);
                notificationIconUtil.showNotification(notificationId,
                        notificationApiKey, notificationTitle,
                        notificationMessage, notificationUri,
                        notificationPackageName);
            }
        }
    }
}
