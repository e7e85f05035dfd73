/* Stand-in for the channel SDK's init listener (the channel SDK is not rebuilt here). */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineInitListener {
	void onResponse(String status, String desc);
}
