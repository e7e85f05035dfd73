/*
 * Holds the WeChat app id and app secret as string constants.
 */
package com.nortator.fate;

public class WeChatConfig {
	//微信
	public static final String wx_appid = "YOUR_WX_APPID";
	public static final String wx_AppSecret = "YOUR_WX_APP_SECRET";
}
