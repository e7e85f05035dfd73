/*
 * Cocos2d-x Lua activity whose static methods are called from Lua through the Java bridge. Each
 * forwards to the single instance that onCreate stores in staticFate, so none of them may run
 * before the activity is created. onCreate also schedules a repeating alarm broadcast to
 * FateReceiver, registers the WeChat API and initialises the CPA tracker. Results go back to Lua
 * as JSON strings passed to Lua global functions. Subclasses can change behaviour through the
 * protected on* hooks.
 */
package com.nortator.fate;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.cybeno.myjlbt.cyqq.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class Fate extends AppActivity{

    /**
     * Created and registered in initWeChat during onCreate; onShareWeChat sends through it, so
     * sharing needs onCreate to have run first.
     */
    protected IWXAPI	wx_api;

	private final int THUMB_SIZE = 150;
	/**
	 * Set in onCreate and read by every static entry point here and by DownloadHelper to reach the
	 * GL thread; it stays null until the first onCreate.
	 */
	public static Fate staticFate = null;

	public static   void callLuaShareSuccess(){		
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onShareWeChatSuccess", "");
	}

	// 设置角色信息
	public static void setUserInfo(String strRet){
		staticFate.onSetUserInfo(strRet);
	}
	// 分享到微信	
	public static void shareToWeChat(String strRet){
		staticFate.onShareWeChat(strRet);
	}
	// 退出游戏
	public static int checkSDKExit(){
		return staticFate.onSDKExit();
	}
	/**
	 * Lua's onSDKPayResult receives {"payResult": iResult}; a JSON failure is only printed.
	 */
	protected static void callLuaPayResult(int iResult){
		JSONObject j = new JSONObject();
		try {
			j.put("payResult", iResult);
		
			Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onSDKPayResult", j.toString() );
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	// 获取AndroidId
	public static String getAndroidId(){
		return Settings.Secure.getString(staticFate.getContentResolver(),  Settings.Secure.ANDROID_ID);
	}
	// 更新客户端
	public static void updateClient(String strRet){
		staticFate.onUpdateClient(strRet);
	}
	// 登录成功回调
	protected static void callLuaLoginCallback(String roleId, String userName,
			String sessionId) {
		JSONObject j = new JSONObject();
		try {
			j.put("NikeName", userName );
			j.put("RoleID", roleId );
			j.put("accessToken", sessionId);
		
			Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onSDKLoginSuccess", j.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	// 游戏推送初始化
	protected void pushInit(){
		// Request code 0 and flags 0 return the same PendingIntent each time pushInit runs, so a
		// new setRepeating replaces the earlier alarm instead of adding a second one.
		final AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		
		Intent i = new Intent(Fate.this,FateReceiver.class);
		PendingIntent pi = PendingIntent.getBroadcast(Fate.this, 0, i, 0);
		
		// The first broadcast is due at once, then every 60 * 1000 = 60000 ms; RTC_WAKEUP wakes
		// the device for each one.
		am.setRepeating(AlarmManager.RTC_WAKEUP,Calendar.getInstance().getTimeInMillis(),60*1000,pi);	
	}

	// 微信api初始化
	protected void initWeChat(){
    	wx_api = WXAPIFactory.createWXAPI(this, WeChatConfig.wx_appid, true);
    	wx_api.registerApp(WeChatConfig.wx_appid);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);                   	      
        staticFate = this;
        // schedules FateReceiver every minute
        pushInit();
        // init weChat api
        initWeChat();
        // init TDAD
		initTDAD();
    }
	
	protected void initTDAD(){
    	TalkingDataAppCpa.init(this, "", "");
	}

	private String buildTransaction(final String type) {
		  // Example: type "share_fate_img" at time 12345 ms gives "share_fate_img12345"; a null
		  // type gives "12345" alone.
		  return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}	
	
	/**
	 * Base version always returns 0, and checkSDKExit passes that value straight to Lua; a
	 * subclass can return its own value.
	 */
	protected int onSDKExit(){
		return 0;
	}
	
	protected void onSetUserInfo(final String buff){	
        try {
            JSONObject jsObj = new JSONObject(buff);	                           
			jsObj.getString("name");
			jsObj.getInt("lv");	
		 } catch (JSONException e) {
            e.printStackTrace();
		}
	}
	
	// 分享到微信
	/*
		buff	{title=,desc=,type=,url=};
	 */
	protected void onShareWeChat(final String buff){
		String		title;
		String		desc;
		String		type	=	"";
		String		url	=	"http://www.sharegame.example";	
		
		// If a key is missing, the catch sets title and desc to fixed text but keeps type and url
		// as read before the failure. Example: without "type", type stays "" and the webpage
		// branch runs with the default url.
		try {
            JSONObject jsObj = new JSONObject(buff);	                           
			title = jsObj.getString("title");			
			desc = jsObj.getString("desc");
			type = jsObj.getString("type");
			url = jsObj.getString("url");
		} catch (JSONException e) {
			title = "誓约之剑 ";
			desc = "誓约之剑分享活动";
            e.printStackTrace();
		}
		
		if(type.equals("img")){
			Bitmap bmp = null;
			// A leading '/' is read as an absolute file path; any other url is opened from the APK
			// assets.
			if( url.startsWith("/") ){
				bmp = BitmapFactory.decodeFile(url);			
			}else{				
				try {
					// strip the 7-character scheme prefix to get the asset path
					String assetPath = url.substring(7, url.length());
					InputStream i = getAssets().open(assetPath);				
					bmp = BitmapFactory.decodeStream(i);	
					i.close();
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(this,"打开图片："+url+"失败", Toast.LENGTH_LONG).show();					
				}			
			}				
			
			// When decoding fails in either branch, bmp stays null and nothing is sent.
			if(bmp!=null){
				WXImageObject imgObj = new WXImageObject(bmp); 
		        WXMediaMessage msg = new WXMediaMessage();  
		        msg.title = title;
		        msg.description = desc;
		        msg.mediaObject = imgObj;		         
		         
		        // The thumbnail is always the app icon, not a scaled copy of the shared image.
		        Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon);          
		        bmp.recycle();  
		        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);  
		         
		        SendMessageToWX.Req req = new SendMessageToWX.Req();  
		        req.transaction = buildTransaction("share_fate_img");  
		        req.message = msg;  
		        // Both branches post to the Timeline scene rather than a single chat.
		        req.scene = SendMessageToWX.Req.WXSceneTimeline;  
		         
		        wx_api.sendReq(req);
			}			
		}else{			
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;			 
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = desc;
			
			Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon);  												  
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);  
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("share_fate_web");
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneTimeline;	
			
			wx_api.sendReq(req);
		}
	}
	
	// 更新客户端
	private void onUpdateClient(final String buff){
		// Posted to the UI thread, where the toast and startActivity run, because the caller is
		// not on that thread.
		this.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				try {
		            JSONObject jsObj = new JSONObject(buff);	                           
					String url = jsObj.getString("url");
					int platform = jsObj.getInt("platform");

					LogUtil.makeToast(getApplicationContext(), "package name:" + getClass().toString());
					if(url != null && !url.equals("") ){
						// Example: a url U with platform 2 opens U?platform=2 in whichever app
						// handles ACTION_VIEW.
						Uri uri = Uri.parse(url + "?platform=" + platform);
						Fate.this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}			
		});		
	}

}
