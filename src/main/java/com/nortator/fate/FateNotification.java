/*
 * Shows and cancels status-bar notifications for three fixed ids, each mapped to a string resource
 * for its text, with the app name as title. The same id is passed to NotificationManager, so
 * showing an id again replaces its earlier notification, and removeNotification cancels it.
 * Tapping a notification opens Fate.
 */
package com.nortator.fate;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cybeno.myjlbt.cyqq.R;

public class FateNotification {
	
	public static final int Notification_id_lunch = 1;
	public static final int Notification_id_super = 2;
	public static final int Notification_id_pvp = 3;
	
	
	private static String getNotificationContent(int notificationId,Context context){
		String strRet = "";	
		// Ids other than 1 to 3 leave the content empty, and the notification is still posted.
		switch(notificationId){
			case Notification_id_lunch:				
				strRet = context.getResources().getString( R.string.notification_lunch);				
				break;
			case Notification_id_super:				
				strRet = context.getResources().getString( R.string.notification_super);
				break;
			case Notification_id_pvp:				
				strRet = context.getResources().getString( R.string.notification_pvp);
				break;
		}
		return strRet;
	}
	
	public static void showDefaultNotification(Context context,int notificationId){
		long when = System.currentTimeMillis(); 
		String title = context.getResources().getString(R.string.app_name);
		String content = getNotificationContent(notificationId,context);
		
        NotificationManager  mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    	Intent mIntent = new Intent(context, Fate.class);
    	// Request code 0 and flags 0 make every notification share one PendingIntent that opens
    	// Fate.
    	PendingIntent mContentIntent = PendingIntent.getActivity(context, 0, mIntent, 0); 
    	Notification mNotification = new Notification(R.drawable.icon,title, when); 

        // DEFAULT_ALL adds the default sound, vibration and lights; FLAG_AUTO_CANCEL removes the
        // notification when it is tapped.
        mNotification.defaults = Notification.DEFAULT_ALL; 
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;	
        
        mNotification.setLatestEventInfo(context, title, content, mContentIntent);         
        mNotificationManager.notify(notificationId, mNotification);  
	}
	
	public static void removeNotification(Context context,int notificationId){
		NotificationManager  mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(notificationId);		
	}
	
}
