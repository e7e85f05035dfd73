/*
 * Decides, on each broadcast it receives, whether to post one of three timed notifications, and
 * lets the Lua side switch each kind on or off. The three flags live in static fields backed by
 * the "setting" preferences file. Every path reloads them from the file before use, and
 * setPushState writes all three back, so the file holds the real state across processes. onReceive
 * only checks the clock, so a broadcast must arrive within the matching minute for anything to
 * show.
 */
package com.nortator.fate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class FateReceiver extends BroadcastReceiver{
	public static Boolean isPushLunch;
	public static Boolean isPushSuper;
	public static Boolean isPushPvp;
	
	public static final String key_setting = "setting";		//保存
	public static final String key_lunch = "android_lunch";
	public static final String key_super = "android_super";
	public static final String key_pvp = "android_pvp";
	
	private static void getPushStatesByFile(Context context){
		SharedPreferences prefs = context.getSharedPreferences(key_setting, Context.MODE_PRIVATE);
		// A key never written reads as true, so every notification is on until it is turned off.
		isPushLunch = prefs.getBoolean(key_lunch, true);
		isPushSuper = prefs.getBoolean(key_super, true);
		isPushPvp = prefs.getBoolean(key_pvp, true);
	}
	
	private void onTimer(Context context){
		getPushStatesByFile(context);
		Calendar calen = Calendar.getInstance();
		// The zone is set before the fields are read, so hour and minute are GMT+8 whatever the
		// device zone is; e.g. 04:00 UTC gives h=12, m=0, the lunch case.
		calen.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		calen.setTimeInMillis(System.currentTimeMillis());
		int h = calen.get(Calendar.HOUR_OF_DAY);
		int m = calen.get(Calendar.MINUTE);
		printLog("当前时间h:" + h + "    m:" + m);
		printLog("isLunch:" + isPushLunch + "====isSuper:" + isPushSuper + "====isPvp:" + isPushPvp);
		if(h == 12 && m == 0){
			if(isPushLunch) 
				FateNotification.showDefaultNotification(context, FateNotification.Notification_id_lunch);
		}else if(h == 18 && m == 0){
			if(isPushSuper)
				FateNotification.showDefaultNotification(context, FateNotification.Notification_id_super);
		}else if(h == 20 && m == 50){
			if(isPushPvp)
				FateNotification.showDefaultNotification(context, FateNotification.Notification_id_pvp);
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {  
		onTimer(context);
	}  
	
	private static void printLog(String content){
		Log.e("Fate push log", content);
	}
	
	public static void setPushState(String jsonStr){
		// Reload first so the two flags this call does not touch keep their saved values when all
		// three are written back.
		getPushStatesByFile(Fate.staticFate);
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			String push_type = jsonObject.getString("type");
			Boolean push_isOpen = jsonObject.getBoolean("isPush");
			printLog("setPushState:{type:" + push_type + ",isPush:" + push_isOpen + "}");
			// An unknown type changes no flag but still rewrites the file; a missing "type" or
			// "isPush" throws, and nothing is saved.
			if(push_type.equals("lunch")){
				isPushLunch = push_isOpen;
				printLog("lunch:" + push_isOpen);
			}else if(push_type.equals("super")){
				isPushSuper = push_isOpen;
				printLog("super:" + push_isOpen);
			}else if(push_type.equals("pvp")){
				isPushPvp = push_isOpen;
				printLog("pvp:" + push_isOpen);
			}
			setPushStatesByFile(Fate.staticFate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private static void setPushStatesByFile(Context context){
		SharedPreferences prefs = context.getSharedPreferences(key_setting, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key_lunch, isPushLunch);
		editor.putBoolean(key_super, isPushSuper);
		editor.putBoolean(key_pvp, isPushPvp);
		editor.commit();
	}
}
