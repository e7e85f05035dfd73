/* Stand-in for the WeChat SDK's shared webpage (WeChat is not rebuilt here). */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
