/*
 * Receives the scheduled alarm broadcast, logs an "alarm"/"start_at" analytics event with the
 * time, then hands the work to AlarmService.
 */
package com.torsanix.hdwallpapers.core.alarm;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.torsanix.hdwallpapers.core.AnalyticsTracker;

public class Alarm extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Intent serviceIntent = new Intent(context, AlarmService.class);
        AnalyticsTracker tracker = new AnalyticsTracker(context);
        tracker.trackEventWithTime("alarm", "start_at");
        // The wakeful start holds a wake lock so the device cannot sleep before the service runs.
        startWakefulService(context, serviceIntent);
    }

}
