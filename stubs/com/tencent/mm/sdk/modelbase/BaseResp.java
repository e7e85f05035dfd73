/* Stand-in for the WeChat SDK's reply (WeChat is not rebuilt here). */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	public interface ErrCode {
		int ERR_OK = 0;
	}

	public int errCode;
}
