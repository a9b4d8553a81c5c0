/*
 * Fetches one ad from a server through the shared Volley queue, and sends click reports. loadAds
 * first looks for a country stored in shared preferences. If none is stored, loadGeo fetches it,
 * and GeoLoadCallback saves it via saveCountry and then calls loadAds again. That second call
 * finds the stored country and builds the ad URL from the app id, Android id, country and locale.
 * When the device is offline, each public method returns without sending anything and without
 * calling back.
 */
package com.torsanix.admonster.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torsanix.admonster.ResourceStrings;
import com.torsanix.admonster.listener.NetworkUtils;
import com.torsanix.admonster.models.Ad;
import com.torsanix.admonster.models.Geo;

import java.util.Locale;

/**
 * This class is used for loading ad
 */
public class AdLoader {
    /**
     * load geo info
     */
    private static void loadGeo(Context context, GeoCallback geoCallback) {
        // When offline, no request is queued and geoCallback is never invoked, so the waiting ad
        // callback gets no answer either.
        if (NetworkUtils.isOnline(context)) {
            final String adServerUrl = context.getString(ResourceStrings.get_geo_url);

            StringRequest request = new StringRequest(adServerUrl, new GeoResponseListener(
                            geoCallback),

                    new GeoErrorListener(geoCallback)
            );
            // First attempt waits 10 s and one retry is allowed. A backoff multiplier of 1 raises
            // the retry's timeout to 20 s.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            VolleySingleton.getInstance(context).getRequestQueue().add(request);
        }

    }

    /**
     * load an ad, requesting the country first when it is not stored yet
     */
    public static void loadAds(final Context context, final AdCallback adCallback) {
        // When offline, neither onAdLoaded nor onAdError is called, so callers must not rely on
        // getting a callback.
        if (NetworkUtils.isOnline(context)) {
            final String android_id = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            final String appId = context.getString(ResourceStrings.admonster_app_id);
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            final Locale locale = context.getResources().getConfiguration().locale;
            // Locale.toString gives forms such as "en_US", or just "en" when no country is set.
            final String localeName = locale.toString();

            String geoKey = context.getString(ResourceStrings.geo_prefs_key);
            // Null until saveCountry has stored a value under this same key.
            String cachedCountry = prefs.getString(geoKey, null);

            if (cachedCountry == null) {
               // The request restarts through GeoLoadCallback. That callback calls loadAds again
               // only after a country is stored, so the retry takes the else branch rather than
               // looping.
               loadGeo(context, new GeoLoadCallback(context, adCallback));
            } else {
                // The format string must take its placeholders in this order: app id, Android id,
                // country, locale.
                String adUrl = String.format(context.getString(ResourceStrings.ad_server_url),
                        appId, android_id, cachedCountry, localeName);

                Log.v("HDP", "Load ads from" + adUrl);
                StringRequest request = new StringRequest(adUrl,
                        new AdResponseListener(
                                adCallback),
                        new AdErrorListener(adCallback));
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
                VolleySingleton.getInstance(context).getRequestQueue().add(request);
            }
        }
    }

    /**
     * report about offer clicked
     */
    public static void reportClick(final Context context, final Ad ad) {
        // Clicks made while offline are dropped, not kept for later.
        if (NetworkUtils.isOnline(context)) {
            final String android_id = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // Format arguments are the ad id, then the Android id.
            final String url = String.format(context.getString(ResourceStrings.ad_clicked),
                    ad.getId(), android_id);

            Log.v("HDP", "Clicked" + url);
            // The reply and any error are ignored, so the caller never learns whether the report
            // reached the server.
            StringRequest request = new StringRequest(StringRequest.Method.GET, url,
                    new EmptyResponseListener(), new EmptyErrorListener());

            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            VolleySingleton.getInstance(context).getRequestQueue().add(request);
        }
    }

    /**
     * parse and save country info into shared prefs
     */
    static String saveCountry(final Context context, String response) {
        // Called by GeoLoadCallback before it calls loadAds again. The stored value is what stops
        // that second call from requesting geo once more. An empty or unreadable reply stores
        // nothing and gives no country.
        Geo geo;
        try {
            geo = new Gson().fromJson(response, Geo.class);
        } catch (JsonParseException e) {
            geo = null;
        }
        if (geo == null) {
            return null;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // If the parsed geo has no country, null is written and returned, and GeoLoadCallback then
        // reports an error.
        editor.putString(context.getString(ResourceStrings.geo_prefs_key), geo.getCountry());
        // apply writes to disk in the background but updates the in-memory preferences at once.
        // The loadAds call that follows therefore already sees the country.
        editor.apply();

        return geo.getCountry();
    }
}
