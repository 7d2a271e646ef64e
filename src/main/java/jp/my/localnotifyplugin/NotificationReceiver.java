/*
 * Turns a received broadcast into a posted notification: the title, message and ticker come from
 * the intent's string extras, and the notification id comes from its PRIMARY_KEY extra.
 */
package jp.my.localnotifyplugin;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent){
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		// Android 8 and later drop notifications that have no channel; re-creating the same
		// channel id on each broadcast adds no duplicate.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(new NotificationChannel("localNotification", "localNotification", NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId("localNotification");
		}
		builder.setSmallIcon(context.getApplicationInfo().icon)
			.setContentTitle(intent.getStringExtra("TITLE"))
			.setContentText(intent.getStringExtra("MESSAGE"))
			.setTicker(intent.getStringExtra("TICKER"));
		// Without a PRIMARY_KEY extra the id is 0, and posting an id that is already showing
		// replaces that notification.
		notificationManager.notify(intent.getIntExtra("PRIMARY_KEY", 0), builder.build());
	}
}
