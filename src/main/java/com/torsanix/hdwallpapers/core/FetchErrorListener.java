/*
 * Handles a failed day request by recording an analytics event and an error log line, each
 * carrying the Volley error's message.
 */
package com.torsanix.hdwallpapers.core;

import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.Response;

final class FetchErrorListener implements Response.ErrorListener {

    final AnalyticsTracker analytics;

    FetchErrorListener(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        analytics.trackEvent("Users bd update fail:", error.getMessage());
        Log.e("HDP", "Users bd update fail:" + error.getMessage());
    }
}
