/*
 * Each start command runs _service_start once with its Intent and then asks the service to stop.
 * START_NOT_STICKY means the system does not restart the service after killing it.
 */
package com.garverel.jahad;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONObject;

/**
 * The push service's receiver: a pushed message arrives as an Intent whose extra "com.parse.Data"
 * is JSON holding "alert", and is shown as a notification that opens the menu.
 */
public class notification extends Service {
	public static notification mostCurrent;

	public static Class<?> getObject() {
		return notification.class;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Set before _service_start, which reaches the context only through mostCurrent.
		mostCurrent = this;
		try {
			_service_start(intent);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Stops only if no later start has arrived, since stopSelf with a startId ignores older
		// ids.
		stopSelf(startId);
		return START_NOT_STICKY;
	}
public static String  _service_start(Intent _startingintent) throws Exception{
String _data = _startingintent.getStringExtra("com.parse.Data");
if (_data == null) {
return "";
}
// A payload without alert throws JSONException, which onStartCommand rethrows as a
// RuntimeException.
String _alert = new JSONObject(_data).getString("alert");
CharSequence _title = mostCurrent.getApplicationInfo().loadLabel(mostCurrent.getPackageManager());
NotificationManager _nm = mostCurrent.getSystemService(NotificationManager.class);
_nm.createNotificationChannel(new NotificationChannel("push", _title, NotificationManager.IMPORTANCE_DEFAULT));
PendingIntent _open = PendingIntent.getActivity(mostCurrent, 0, new Intent(mostCurrent, aval.getObject()), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
Notification _n = new Notification.Builder(mostCurrent, "push")
        .setSmallIcon(android.R.drawable.ic_dialog_info)
        .setContentTitle(_title)
        .setContentText(_alert)
        .setContentIntent(_open)
        .setAutoCancel(true)
        .build();
// The fixed id 1 makes each new push replace the one still showing.
_nm.notify(1, _n);
return "";
}
}
