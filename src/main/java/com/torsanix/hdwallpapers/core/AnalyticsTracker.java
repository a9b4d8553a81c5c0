package com.torsanix.hdwallpapers.core;

import android.content.Context;

import com.google.android.gms.analytics.j;
import com.google.android.gms.analytics.m;
import com.torsanix.hdwallpapers.HDWallpapersApp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AnalyticsTracker {
    private final DateFormat dateFormat = new SimpleDateFormat("MMM dd, HH:mm:ss", Locale.getDefault());

    private m tracker;

    /**
     * The tracker comes from the application object, so the context's application must be
     * HDWallpapersApp or the cast throws.
     */
    public AnalyticsTracker(Context context) {
        this.tracker = ((HDWallpapersApp) context.getApplicationContext()).getTracker();
    }

    public void trackEvent(String category, String action) {
        // A null tracker turns every event into a no-op.
        if (tracker != null) {
            tracker.c(new j().ae(category).af(action).jz());
        }
    }

    /**
     * Also attaches the current time, formatted without a year.
     */
    public void trackEventWithTime(String category, String action) {
        if (tracker != null) {
            tracker.c(new j()
                    .ae(category)
                    .af(action)
                    .ag(dateFormat.format(new Date()))
                    .p(0L)
                    .jz());
        }
    }
}
