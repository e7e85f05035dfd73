/*
 * Stand-in for the WeChat SDK (WeChat, the host app, is not rebuilt here). registerApp and sendReq
 * print one line each; sendReq prints the request as WeChat would get it. WeChat's reply to a
 * share starts the app's wxapi.WXEntryActivity with the int extra EXTRA_ERR_CODE, which
 * handleIntent hands to the handler as a BaseResp.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

public class WXAPIFactory {
	public static final String EXTRA_ERR_CODE = "wechat_errCode";

	public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				System.out.println("wechat registerApp " + id);
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				SendMessageToWX.Req share = (SendMessageToWX.Req) req;
				WXMediaMessage msg = share.message;
				String media = "";
				if (msg.mediaObject instanceof WXWebpageObject)
					media = " webpageUrl=" + ((WXWebpageObject) msg.mediaObject).webpageUrl;
				else if (msg.mediaObject instanceof WXImageObject)
					media = " image=" + ((WXImageObject) msg.mediaObject).imageData.length + " bytes";
				System.out.println("wechat sendReq transaction=" + share.transaction + " scene="
						+ share.scene + " title=" + msg.title + " description="
						+ msg.description + media + " thumb="
						+ (msg.thumbData == null ? 0 : msg.thumbData.length) + " bytes");
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE))
					return false;
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
