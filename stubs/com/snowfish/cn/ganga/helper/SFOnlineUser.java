/* Stand-in for the channel SDK's signed-in user (the channel SDK is not rebuilt here). */
package com.snowfish.cn.ganga.helper;

public class SFOnlineUser {
	private final String channelUserId;
	private final String userName;
	private final String token;
	private final String channelId;

	SFOnlineUser(String channelUserId, String userName, String token, String channelId) {
		this.channelUserId = channelUserId;
		this.userName = userName;
		this.token = token;
		this.channelId = channelId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getUserName() {
		return userName;
	}

	public String getToken() {
		return token;
	}

	public String getChannelId() {
		return channelId;
	}
}
