/*
 * Checks what launching SDKFate does. It sets both static instance fields to the activity and
 * schedules a repeating RTC_WAKEUP alarm every 60 s aimed at FateReceiver. It also initialises
 * WeChat and TalkingData, as their printed lines show.
 */
package com.nortator.fate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class StartTest extends FateTestCase {
	@Test
	public void startSetsStaticsSchedulesTheMinuteAlarmAndInitsTheSdks() {
		assertSame(activity, SDKFate.staticSDKFate);
		assertSame(activity, Fate.staticFate);
		AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(60 * 1000, alarm.interval);
		assertEquals(FateReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		String printed = printed();
		// The registered WeChat app id is WeChatConfig's, the same one WXEntryActivity uses.
		assertTrue(printed, printed.contains("wechat registerApp " + WeChatConfig.wx_appid));
		assertTrue(printed, printed.contains("talkingdata init"));
	}
}
