/*
 * Turns each alarm into one look-ahead fetch, handled on the IntentService worker thread with the
 * intent Alarm passed in.
 */
package com.torsanix.hdwallpapers.core.alarm;

import android.app.IntentService;
import android.content.Intent;

import com.torsanix.hdwallpapers.HDWallpapersApp;
import com.torsanix.hdwallpapers.core.WallpaperFetcher;
import com.torsanix.hdwallpapers.util.Preferences;

/**
 * Started by Alarm while it holds a wake lock: asks the server for the day after the current one
 * without storing it, so only the notification of new items comes of it, then sets the next alarm
 * and releases the wake lock.
 */
public class AlarmService extends IntentService {

    public AlarmService() {
        super("AlarmService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // With no stored current_day this reads 0, so day 1 is asked for.
        int currentDay = new Preferences(this).getInt("current_day", 0);
        WallpaperFetcher.fetchDay(this, currentDay + 1, false, null);
        ((HDWallpapersApp) getApplication()).scheduleAlarm();
        // Comes last so the wake lock stays held through the fetch and the rescheduling.
        Alarm.completeWakefulIntent(intent);
    }
}
