/*
 * Checks the game's channel-SDK code through its printed lines: 'sdk ...' lines come from SDK
 * calls and 'lua NAME VALUE' lines are what Lua receives, across login, pay, role reports and
 * exit. The sfonline.uid and sfonline.channel properties choose the account and the channel. Each
 * check calls printed() first to drop older output.
 */
package com.nortator.fate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ChannelSdkTest extends FateTestCase {
	/**
	 * The pay test expects foreign_money 6 to reach the SDK as price=600, and callBackInfo to join
	 * serverId 7 and productId 101 with '*'.
	 */
	private static final String PAY = "{\"serverId\":\"7\",\"user_id\":\"u\",\"roleName\":\"r\","
			+ "\"roleLv\":3,\"productId\":101,\"productName\":\"gems\",\"productDesc\":\"d\","
			+ "\"foreign_money\":6,\"orderID\":\"o\"}";

	private String login(String uid) {
		System.setProperty("sfonline.uid", uid);
		SDKFate.onSDKLogin();
		return printed();
	}

	@Test
	public void loginSendsTheUserOnceAndAnotherUidLogsOut() throws Exception {
		// isLogin is static, so it is cleared to make the first login count as new.
		SDKFate.isLogin = false;
		System.setProperty("sfonline.channel", "ch1");
		printed();
		String first = login("u1");
		// 22 is the length of "lua onSDKLoginSuccess ", so parsing starts at the user JSON. It
		// must hold eight keys, with the uid as both role id and name and the token repeated as
		// U9_uuid.
		JSONObject user = new JSONObject(first.substring(first.indexOf("lua onSDKLoginSuccess ") + 22).trim());
		assertEquals("u1", user.getString("RoleID"));
		assertEquals("u1", user.getString("NikeName"));
		assertFalse(user.getString("accessToken").isEmpty());
		assertEquals(user.getString("accessToken"), user.getString("U9_uuid"));
		assertEquals("chuyou", user.getString("U9_channel"));
		assertEquals("ch1", user.getString("U9_subchannel"));
		assertEquals("ch1", user.getString("ext1"));
		assertEquals("android", user.getString("U9_plat"));
		assertEquals(8, user.length());

		// The same uid again sends nothing, while a different uid makes the game send onLoginOut.
		assertEquals("", login("u1"));
		assertTrue(login("u2").contains("lua onLoginOut"));
	}

	@Test
	public void payAsksTheSdkAndOnlyAPaidAnswerReachesLua() throws Exception {
		printed();
		SDKFate.onSDKPay(PAY);
		String unpaid = printed();
		assertTrue(unpaid, unpaid.contains("sdk pay price=600 itemName=gems count=1 callBackInfo=7*101"));
		assertFalse(unpaid.contains("lua"));

		Field paid = SFOnlineHelper.class.getDeclaredField("paid");
		paid.setAccessible(true);
		// The SDK's private static paid flag is set by reflection for one call and reset in
		// finally, so later checks get unpaid answers again.
		paid.setBoolean(null, true);
		try {
			SDKFate.onSDKPay(PAY);
			assertTrue(printed().contains("lua onSDKPayResult {\"payResult\":1}"));
		} finally {
			paid.setBoolean(null, false);
		}

		// Without an orderID key nothing is printed, not even the call into the SDK.
		SDKFate.onSDKPay(PAY.replace("\"orderID\":\"o\"", "\"order\":\"o\""));
		assertEquals("", printed());
	}

	private String report(String channel, int type) {
		System.setProperty("sfonline.channel", channel);
		printed();
		Fate.setUserInfo("{\"type\":" + type + ",\"player_id\":\"p1\",\"name\":\"n\",\"lv\":5,"
				+ "\"serverId\":\"s1\",\"serverName\":\"S\",\"create_time\":\"1700000000\"}");
		return printed();
	}

	@Test
	public void roleReportSendsRoleDataAndEachChannelsEvent() {
		String created = report("", 1);
		assertTrue(created, created.contains("sdk setRoleData p1 n 5 s1 S"));
		assertTrue(created.contains("sdk setData createrole {\"roleId\":\"p1\""));
		String levelup = report("", 3);
		assertFalse(levelup.contains("setRoleData"));
		assertTrue(levelup.contains("sdk setData levelup"));
		assertEquals("", report("", 4));

		// The channel ids are used as given. For type 2, two channels send gamestart and
		// enterGame, and one of them sends nothing for type 1. Another channel puts create_time
		// into roleCTime as a number, and the last skips type 2 but still sends levelup.
		assertTrue(report("{CBD29905-6C9CC89B}", 2).contains("sdk setData gamestart"));
		assertTrue(report("{2BE115F0-3999EFA6}", 2).contains("sdk setData enterGame"));
		assertFalse(report("{2BE115F0-3999EFA6}", 1).contains("setData"));
		assertTrue(report("{F52F35C5-A04A1876}", 1).contains("\"roleCTime\":1700000000"));
		assertFalse(report("{0D53A0FE-08911F7D}", 2).contains("setData"));
		assertTrue(report("{0D53A0FE-08911F7D}", 3).contains("sdk setData levelup"));
	}

	@Test
	public void exitAsksInADialogAndItsButtonTellsLua() {
		report("{CBD29905-6C9CC89B}", 2);
		// The SDK offers no exit screen, so checkSDKExit returns 1, prints nothing and shows the
		// game's own dialog. Only its positive button sends gameexit with the reported role, and
		// then onGameExit.
		assertEquals(1, Fate.checkSDKExit());
		assertEquals("", printed());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出游戏", org.robolectric.Shadows.shadowOf(dialog).getTitle());
		assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		String exit = printed();
		assertTrue(exit, exit.contains("sdk setData gameexit {\"roleId\":\"p1\""));
		assertTrue(exit.contains("lua onGameExit"));
	}
}
