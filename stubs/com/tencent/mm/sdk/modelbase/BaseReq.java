/* Stand-in for the WeChat SDK's request base (WeChat is not rebuilt here). */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;
}
