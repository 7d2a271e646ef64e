/*
 * Runs the plugin under Robolectric, which records alarms and notifications so tests can inspect
 * them and fire alarms by hand.
 */
package jp.my.localnotifyplugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
	localNotification plugin = new localNotification();
	/**
	 * Stored in UnityPlayer.currentActivity so the plugin gets this activity.
	 */
	Activity activity = UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
	ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));

	String fire(int key){
		// Fires only the next scheduled alarm, and idling the looper delivers its broadcast before
		// the notification is read by key.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(key);
		return notification.extras.get(Notification.EXTRA_TITLE) + "\n" + notification.extras.get(Notification.EXTRA_TEXT) + "\n" + notification.tickerText;
	}

	@Test
	public void sendNotification(){
		plugin.sendNotification("m", "t", "ti", 60, 7);
		// 60 seconds gives a trigger 60000 ms ahead, with 1000 ms of tolerance.
		assertEquals(System.currentTimeMillis() + 60000, alarms.peekNextScheduledAlarm().getTriggerAtMs(), 1000);
		// The message comes before the title, so "m", "t", "ti" reads back as t, m, ti.
		assertEquals("t\nm\nti", fire(7));
	}

	@Test
	public void sendNotificationRepeatAndCancelNotification(){
		plugin.sendNotification("m", "t", "ti", 5, 1);
		plugin.sendNotificationRepeat("m", "t", "ti", 30, 2);
		plugin.CancelNotification(1);
		// With alarm 1 cancelled, the next alarm is the repeating one: 30 seconds gives 30000 ms.
		assertEquals(30000, alarms.peekNextScheduledAlarm().getIntervalMs());
		plugin.CancelNotification(2);
		assertEquals(0, alarms.getScheduledAlarms().size());
	}
}
