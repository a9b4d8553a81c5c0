package com.torsanix.hdwallpapers.core;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torsanix.hdwallpapers.HDWallpapersApp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *
 * Helper class to manage the sending of screen views and Custom Events
 * to Google Analytics.
 *
 */
public class Analytics {
    private Tracker mTracker;
    /**
     * SimpleDateFormat keeps mutable state, so one Analytics instance must not format labels from
     * several threads at once.
     */
    private final DateFormat formatter = new SimpleDateFormat("MMM dd, HH:mm:ss",
            Locale.getDefault());

    public Analytics(final Context context) {
        // The application context must be an HDWallpapersApp, or this cast throws. The tracker may
        // still be null, so every send method checks it first.
        mTracker = ((HDWallpapersApp) context.getApplicationContext()).getTracker();
    }

    /**
     * Track screen views. For each view in the application, call this method.
     *
     * @param screenName The name of the screen.
     */
    public void logScreen(final String screenName) {
        // Without a tracker, the hit is dropped silently.
        if (mTracker != null) {
            // The screen name stays set on the tracker, so later hits through the same tracker
            // carry it too.
            mTracker.setScreenName(screenName);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Send an event to the Google Analytics server for the given Category and
     * Action string.
     */
    public void sendEvent(final String eventCategory,
                          final String action) {
        if (mTracker != null) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(eventCategory)
                    .setAction(action)
                    .build());
        }
    }

    /**
     * The label is the current time, not paramName. paramName and paramVal travel as an extra
     * field.
     */
    public void sendEvent(final String eventCategory,
                          final String action,
                          final String paramName,
                          final String paramVal) {
        if (mTracker != null) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(eventCategory)
                    .setAction(action)
                    .setLabel(formatter.format(new Date()))
                    .set(paramName, paramVal)
                    .build());
        }
    }

    /**
     * The action carries the given value string. The numeric event value is always 0.
     */
    public void sendEventWithDate(final String eventCategory,
                                  final String value) {
        if (mTracker != null) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(eventCategory)
                    .setAction(value)
                    .setLabel(formatter.format(new Date()))
                    .setValue(0)
                    .build());
        }
    }
}
