/*
 * Sends a notification built from system properties, fires it and prints what was posted.
 */
package jp.my.localnotifyplugin;

import org.junit.Test;

public class Example extends LocalNotificationTest {

	@Test
	public void run(){
		// If the key property is unset, unboxing it throws NullPointerException.
		int key = Integer.getInteger("key");
		plugin.sendNotification(System.getProperty("message"), System.getProperty("title"), System.getProperty("ticker"), Integer.getInteger("sec"), key);
		System.out.println(fire(key));
	}
}
