/*
 * Logging and toast helpers: getLog writes to the error log only while isOpenLog is true, and the
 * toast methods show text either directly or by posting to the main thread.
 */
package com.nortator.fate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

public class LogUtil {
	/**
	 * 是否输出log
	 */
	public static boolean isOpenLog = true;
	
	/**
	 * log
	 * @param showString
	 */
	public static void getLog(String showString){
		if(isOpenLog)
		Log.e("==========makeLog for Fate===========", showString);
	}
	/**
	 * 显示Toast提示,时间比较长
	 */
	public static void makeToast(Context mContext,String content){
		Toast.makeText(mContext, content, Toast.LENGTH_LONG).show();
	}
	/**
	 * 显示Toast提示,时间比较短(安全)
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper()){
		public void handleMessage(android.os.Message msg) {			
			switch(msg.what){
			case 0:Toast.makeText(Fate.staticFate, (String)msg.obj, Toast.LENGTH_SHORT).show();
			break;
			}
		};
	};
	/**
	 * Callable from any thread; the toast is shown on the main thread.
	 */
	public static void showToast(String content){
		Message msg = mHandler.obtainMessage(0);
		msg.obj = content;
		mHandler.sendMessage(msg);
	}
}
