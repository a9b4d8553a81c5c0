/*
 * Stand-in for Google Analytics (com.google.android.gms.analytics), whose client sends each hit to
 * an outside server: here a Tracker writes each hit to the log.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    public static GoogleAnalytics getInstance(Context context) {
        // A new instance on every call, unlike the real client's single shared one.
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
