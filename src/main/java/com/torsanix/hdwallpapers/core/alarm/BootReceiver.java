/*
 * Works out the next 11:00 or 18:00 wall-clock time and registers one device-waking alarm that
 * broadcasts to Alarm. onReceive ignores the intent's action, so any broadcast this receiver gets
 * reschedules the alarm.
 */
package com.torsanix.hdwallpapers.core.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Date;

public class BootReceiver extends BroadcastReceiver {


    // Schedules the alarm for the next 11:00 or 18:00, whichever comes first.
    public void scheduleNextAlarm(Context context) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // At 14:30 the hour is 14, so the alarm goes to 18:00 today. At 18:00 exactly or later,
        // the last branch picks 11:00 tomorrow.
        if ((calendar.get(Calendar.HOUR_OF_DAY) >= 11) && calendar.get(Calendar.HOUR_OF_DAY) < 18){
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                    18, 0, 0);
        } else if (calendar.get(Calendar.HOUR_OF_DAY) < 11){
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                    11, 0, 0);
        } else {
            // A day past the month's end, such as the 31st plus one, is rolled into the next month
            // by the default lenient Calendar.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)+1,
                    11, 0, 0);
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The request code and target are the same on every call, so the PendingIntent matches the
        // earlier one. set then replaces any pending alarm instead of adding a second.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                0, new Intent(context, Alarm.class), PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      scheduleNextAlarm(context);
    }
}
