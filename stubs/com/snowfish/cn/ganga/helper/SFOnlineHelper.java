/*
 * Stand-in for the channel SDK (sign-in and billing; neither is rebuilt here).
 * - login signs in the account named by the setting (system property) sfonline.uid with a fresh
 *   token; with none set, the channel's login screen would stay open, so nothing is answered.
 * - pay answers unpaid (onFailed); only a test may set paid.
 * - the channel has no exit screen (onNoExiterProvide).
 * - setData and setRoleData print one line with what they were handed.
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;

import com.snowfish.cn.ganga.base.IUtils;

import java.util.UUID;

public class SFOnlineHelper {
	private static SFOnlineLoginListener loginListener;
	/** Stays false: the stand-in answers unpaid. Only a test sets it. */
	private static boolean paid = false;

	public static void onCreate(Activity activity, SFOnlineInitListener listener) {
		listener.onResponse("success", "");
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		loginListener = listener;
	}

	public static void login(Activity activity, Object customParams) {
		String uid = System.getProperty("sfonline.uid");
		if (uid == null || uid.isEmpty()) {
			System.out.println("sdk login: no account (set sfonline.uid)");
			return;
		}
		loginListener.onLoginSuccess(new SFOnlineUser(uid, uid, UUID.randomUUID().toString(),
				IUtils.getChannelId(activity)), customParams);
	}

	public static void pay(Activity activity, int price, String itemName, int count,
			String callBackInfo, String payPoint, SFOnlinePayResultListener listener) {
		System.out.println("sdk pay price=" + price + " itemName=" + itemName + " count=" + count
				+ " callBackInfo=" + callBackInfo);
		if (paid)
			listener.onSuccess("paid");
		else
			listener.onFailed("unpaid");
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		listener.onNoExiterProvide();
	}

	public static void setData(Activity activity, String key, String value) {
		System.out.println("sdk setData " + key + " " + value);
	}

	public static void setRoleData(Activity activity, String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName) {
		System.out.println("sdk setRoleData " + roleId + " " + roleName + " " + roleLevel + " "
				+ zoneId + " " + zoneName);
	}

	public static void onRestart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}
}
