/*
 * Drives the device-side jobs through Robolectric shadows: the daily push notifications posted
 * when the repeating alarm fires, the client-update link, the Android id and toasts. Because
 * alarmAt runs the main looper through printed(), whatever the broadcast posts can be checked
 * right after it.
 */
package com.nortator.fate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;

import com.cybeno.myjlbt.cyqq.R;

import java.time.OffsetDateTime;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DeviceJobsTest extends FateTestCase {
	/** Sets the clock, then the alarm delivers its broadcast as AlarmManager does. */
	private void alarmAt(String time) throws Exception {
		SystemClock.setCurrentTimeMillis(OffsetDateTime.parse(time).toInstant().toEpochMilli());
		AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		shadowOf(am).peekNextScheduledAlarm().operation.send();
		printed();
	}

	private static String text(Notification notification) {
		return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	@Test
	public void dailyPushShowsEachSlotAtItsGmt8MinuteUnlessSwitchedOff() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// The default zone is set far from GMT+8, so the slots can only match if they are reckoned
		// in GMT+8. The finally block restores it for other tests.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
			alarmAt("2026-03-02T12:00:00+08:00");
			// As checked here, the lunch slot posts id 1, the 18:00 slot id 2 and the 20:50 pvp
			// slot id 3, and tapping each notification opens Fate.
			Notification lunch = shadowOf(nm).getNotification(1);
			assertEquals(activity.getString(R.string.app_name), lunch.extras.getString(Notification.EXTRA_TITLE));
			assertEquals(activity.getString(R.string.notification_lunch),
					text(lunch));
			assertEquals(Fate.class.getName(),
					shadowOf(lunch.contentIntent).getSavedIntent().getComponent().getClassName());
			FateNotification.removeNotification(activity, 1);
			// One minute past the slot nothing is posted, so a slot shows only on its own minute.
			alarmAt("2026-03-02T12:01:00+08:00");
			assertEquals(0, shadowOf(nm).size());

			alarmAt("2026-03-02T18:00:00+08:00");
			assertEquals(activity.getString(R.string.notification_super),
					text(shadowOf(nm).getNotification(2)));

			// Switching pvp off stores android_pvp false in the "setting" preferences, which holds
			// back the 20:50 notification until it is switched on again.
			FateReceiver.setPushState("{\"type\":\"pvp\",\"isPush\":false}");
			assertFalse(activity.getSharedPreferences("setting", 0).getBoolean("android_pvp", true));
			alarmAt("2026-03-02T20:50:00+08:00");
			assertNull(shadowOf(nm).getNotification(3));
			FateReceiver.setPushState("{\"type\":\"pvp\",\"isPush\":true}");
			alarmAt("2026-03-03T20:50:00+08:00");
			assertEquals(activity.getString(R.string.notification_pvp),
					text(shadowOf(nm).getNotification(3)));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void updateClientToastsAndOpensTheUrlWithItsPlatform() {
		// The platform is appended to the url as a query and one toast is shown; with an empty url
		// no activity is started.
		Fate.updateClient("{\"url\":\"http://h/apk\",\"platform\":2}");
		printed();
		Intent view = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://h/apk?platform=2", view.getDataString());
		assertEquals(1, ShadowToast.shownToastCount());
		Fate.updateClient("{\"url\":\"\",\"platform\":2}");
		printed();
		assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
	}

	@Test
	public void androidIdIsTheDevicesAndToastsShowFromAnyThread() throws Exception {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		assertEquals("9774d56d682e549c", Fate.getAndroidId());

		// The toast is made off the main thread and the thread is joined for at most 5 s. The
		// toast only shows once printed() runs the main looper.
		Thread lua = new Thread(() -> LogUtil.showToast("saved"));
		lua.start();
		lua.join(5000);
		printed();
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
	}
}
