/* Stand-in for the channel SDK's payment listener (the channel SDK is not rebuilt here). */
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {
	void onOderNo(String orderNo);

	void onFailed(String reason);

	void onSuccess(String result);
}
