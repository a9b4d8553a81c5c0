/*
 * Sends analytics event hits through the tracker that the application object supplies, taken once
 * at construction from the application context, which must be an HDWallpapersApp. Each send is
 * skipped while the tracker is null.
 */
package com.torsanix.hdwallpapers.core;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torsanix.hdwallpapers.HDWallpapersApp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AnalyticsTracker {
    private final DateFormat dateFormat = new SimpleDateFormat("MMM dd, HH:mm:ss", Locale.getDefault());

    private Tracker tracker;

    public AnalyticsTracker(Context context) {
        this.tracker = ((HDWallpapersApp) context.getApplicationContext()).getTracker();
    }

    public void trackEvent(String category, String action) {
        if (tracker != null) {
            tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
        }
    }

    /**
     * Same hit as trackEvent, plus a label holding the current time in the pattern above for the
     * default locale, and a value of 0.
     */
    public void trackEventWithTime(String category, String action) {
        if (tracker != null) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(dateFormat.format(new Date()))
                    .setValue(0L)
                    .build());
        }
    }
}
