/*
 * Starts the download of one day's wallpaper list. When online, it queues a JSON array request on
 * the shared RequestManager queue; the reply goes to FetchResponseListener and a failure goes to
 * FetchErrorListener. When offline, it reports a connection error to the optional callback
 * instead. The callback is not called for failures after the request is queued.
 */
package com.torsanix.hdwallpapers.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.torsanix.hdwallpapers.nature.R;

public class WallpaperFetcher {
    public static void fetchDay(final Context context, int day, boolean update, final ErrorCallback errorCallback) {
        if (isNetworkAvailable(context)) {
            Log.v("HDWallpapers", "fetch day" + day);
            AnalyticsTracker ga = new AnalyticsTracker(context);
            String serverUrl = context.getString(R.string.server_url);
            // The server_url resource is a format string; day 3 fills its single placeholder with
            // "3".
            String url = String.format(serverUrl, String.valueOf(day));
            JsonArrayRequest request = new JsonArrayRequest(url, new FetchResponseListener(update, ga, context), new FetchErrorListener(ga));

            // Timeout of 10 s and one retry; with a backoff multiplier of 1, the retry's timeout
            // grows to 20 s.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
            RequestManager.getInstance(context).getRequestQueue().add(request);
        } else if (errorCallback != null) {
            errorCallback.onError(new VolleyError(context.getString(R.string.connection_error)));
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    static void showNewItemsNotification(Context context, int itemsCount) {
        NotificationHelper notificationHelper = new NotificationHelper();
        notificationHelper.show(context, itemsCount);
    }
}
