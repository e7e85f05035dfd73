/*
 * Stand-in for the channel SDK's utilities (the channel SDK is not rebuilt here). The channel id
 * is the setting (system property) sfonline.channel, "" when unset.
 */
package com.snowfish.cn.ganga.base;

import android.app.Activity;

public class IUtils {
	public static String getChannelId(Activity activity) {
		return System.getProperty("sfonline.channel", "");
	}
}
