package com.torsanix.hdwallpapers.core;

import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.o;

final class FetchErrorListener implements o {

    final AnalyticsTracker analytics;

    FetchErrorListener(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public void e(VolleyError error) {
        analytics.trackEvent("Users bd update fail:", error.getMessage());
        Log.e("HDP", "Users bd update fail:" + error.getMessage());
    }
}
