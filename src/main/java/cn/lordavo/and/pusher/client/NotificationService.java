package cn.lordavo.and.pusher.client;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import unnamed.ConnectionManager;
import unnamed.GlobalConfig;
import unnamed.PusherInit;

/**
 * The push service started by PusherSettings. While it runs it registers the device with the push
 * server once the server's key is known and keeps the push connection open; what arrives goes to the
 * NotificationReceiver the manifest registers for "org.androidpn.client.SHOW_NOTIFICATION".
 */
public class NotificationService extends Service {

	private ConnectionManager connectionManager;

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("NotificationService", "onCreate");
		connectionManager = new ConnectionManager(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// PusherInit registers the device itself after a successful key request; when that has
		// already happened, registering here again is skipped by its IS_REGIST flag.
		if (GlobalConfig.success) {
			PusherInit.registerDevice(this);
		}
		connectionManager.connect();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		Log.i("NotificationService", "onDestroy");
		connectionManager.disconnect();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
