/* Stand-in for TalkingData's ad tracking (not rebuilt here): init prints one line. */
package com.tendcloud.appcpa;

import android.content.Context;

public class TalkingDataAppCpa {
	public static void init(Context context, String appId, String channelId) {
		System.out.println("talkingdata init appId=" + appId + " channelId=" + channelId);
	}
}
