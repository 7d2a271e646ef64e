/*
 * Schedules local notifications from a Unity game by setting AlarmManager alarms that broadcast to
 * NotificationReceiver with the message, title, ticker and key as extras. Each alarm is identified
 * by primary_key, used as the PendingIntent request code, so scheduling and cancelling with the
 * same key act on the same alarm. Every method reads UnityPlayer.currentActivity, so it needs a
 * live Unity activity.
 */
package jp.my.localnotifyplugin;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

public class localNotification {
	
	public void sendNotification(String message,String title,String ticker,int sec,int primary_key){
		Log.i("Unity", "SendNotificationStart");
		
		Activity activity = UnityPlayer.currentActivity;
		Context context = activity.getApplicationContext();
		
		Intent intent = new Intent(context, NotificationReceiver.class);	
		
		// インテントに値を設定
		intent.putExtra("MESSAGE", message);
		intent.putExtra("PRIMARY_KEY",primary_key);
		intent.putExtra("TITLE",title);
		intent.putExtra("TICKER", ticker);
		
		
		// 現在時刻を取得
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		// secぶん加算する
		cal.add(Calendar.SECOND, sec);
		// With FLAG_UPDATE_CURRENT, if a PendingIntent already exists for this key, its extras are
		// replaced by the new ones.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, primary_key, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		
		// Setting an alarm for an existing PendingIntent replaces its earlier alarm, so calling
		// again with the same key reschedules it.
		alarmManager.set(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(),pendingIntent);

	}
	public void sendNotificationRepeat(String message,String title,String ticker,int sec,int primary_key){
		Log.i("Unity", "SendNotificationStart");
		
		Activity activity = UnityPlayer.currentActivity;
		Context context = activity.getApplicationContext();
		
		Intent intent = new Intent(context, NotificationReceiver.class);	
		
		// インテントに値を設定
		intent.putExtra("MESSAGE", message);
		intent.putExtra("PRIMARY_KEY",primary_key);
		intent.putExtra("TITLE",title);
		intent.putExtra("TICKER", ticker);
		
		// sec秒ごとに実行
		long interval = 1000L * sec;
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, primary_key, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// システム起動からの経過時間を取得
		long firstTime = SystemClock.elapsedRealtime();
		// With sec = 10, the interval is 10000 ms and the first firing is elapsedRealtime plus
		// 10000 ms.
		firstTime += 1000L * sec;
		
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, interval, pendingIntent);
		
		
	}

	public void CancelNotification(int primary_key){
		
		
		Activity activity = UnityPlayer.currentActivity;
		Context context = activity.getApplicationContext();
		Intent intent = new Intent(context, NotificationReceiver.class);
		// The Intent carries no extras, but PendingIntent matching ignores extras, so this finds
		// alarms set by either scheduling method with this key.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context,primary_key,intent,PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
	
	}
}
