/*
 * Starts and stops the push client. startPush writes the connection settings into the "configure"
 * preferences, connects, and starts key initialization. It then records the receiver name and
 * notification icon, binds the user and starts the notification service. A single editor, created
 * in the constructor, is reused for every write, and each group of writes ends with commit. Start
 * and stop each report a state code to the server on a background thread: "0" on start, "1" on
 * stop.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.com.lordavo.pinweicn.BaseApplication;

/**
 * 客户端配置
 *
 */
public class PusherSettings {
	
	private Context context;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	public PusherSettings(Context context) {
		this.context = context;
		this.prefs = this.context.getSharedPreferences("configure", Context.MODE_PRIVATE);
		this.editor = this.prefs.edit();
	}
	
	public void initSettings() {
		Log.i("SettingPusher", "初始化... ");
		this.editor.putString("API_KEY", AppInfoProvider.getApiKey(this.context));
		this.editor.putString("VERSION", "1.0.0");
		this.editor.putString("XMPP_HOST", BaseApplication.pushHost);
		// The port comes from a system property, default 5222. A non-numeric value throws
		// NumberFormatException before these settings are committed.
		this.editor.putInt("XMPP_PORT", Integer.parseInt(System.getProperty("pinweicn.pushPort", "5222")));
		this.editor.commit();
		
		GlobalConfig.apiKey = AppInfoProvider.getApiKey(this.context);
		
		ConnectionManager connectionManager = new ConnectionManager(context);
		// connect is called before PusherInit.initialize, so it does not wait for the key exchange
		// started there.
		connectionManager.connect();
		
		PusherInit.initialize(this.context);
	}
	
	/**
	 * 设置通知栏图标
	 */
	public void setNotificationIcon(int icon) {
		this.editor.putInt("NOTIFICATION_ICON", icon);
		this.editor.commit();
	}
		
	/**
	 * 绑定用户信息
	 */
	public void bindUser(String userId) {
		Log.i("SettingPusher", "绑定用户 ... ");
		UserBinder.bindUser(this.context, userId);
	}
	
	/**
	 * 开始Push服务
	 */
	public void startPush(String userId, int notificationIcon) {
		// A null or empty userId skips every step, including the settings and the service start.
		if (!TextUtils.isEmpty(userId)) {
			Log.i("SettingPusher", "往来推送服务开始[" + userId + "]... ");
			this.initSettings();
			this.setReceiverName("MessageComeBroadcast");
			this.setNotificationIcon(notificationIcon);
			this.bindUser(userId);
			// UserBinder waits on its own thread for the public key, so the service can start
			// before the binding is sent.
			this.startService();
		} else {
			Log.i("SettingPusher", "往来推送服务『无用户信息』");
		}
	}
	
	/**
	 * 启动服务
	 */
	public void startService() {
		Log.i("SettingPusher", "启动服务 ... ");
		// setPackage limits the intent to a service in this app's own package.
		this.context.startService(new Intent("cn.lordavo.and.pusher.client.NotificationService").setPackage(this.context.getPackageName()));
		ServiceStateReporter.reportServiceState(this.context, "0");
	}
	
	/**
	 * 设置消息处理类
	 */
	public void setReceiverName(String receiverName) {
		this.editor.putString("RECEIVER_NAME", receiverName);
		this.editor.commit();
	}
	
	/**
	 * 停止服务
	 */
	public void stopService() {
		Log.i("SettingPusher", "停止服务... ");
		this.context.stopService(new Intent("cn.lordavo.and.pusher.client.NotificationService").setPackage(this.context.getPackageName()));
		ServiceStateReporter.reportServiceState(this.context, "1");
	}
}
