/*
 * Handles WeChat's reply to a share: onCreate builds the WeChat API with WeChatConfig's app id and
 * hands it the launching intent, which dispatches the reply to onResp. It then finishes at once,
 * so the screen never stays open. Only an OK reply calls Fate.callLuaShareSuccess, and requests
 * are ignored.
 */
package com.cybeno.myjlbt.cyqq.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.nortator.fate.Fate;
import com.nortator.fate.WeChatConfig;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat starts this activity with its reply to a share; an OK reply reaches Lua.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, WeChatConfig.wx_appid, false);
		api.handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			Fate.callLuaShareSuccess();
		}
	}
}
