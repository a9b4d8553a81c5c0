/*
 * Handles a successful day reply. With replace set, it writes the reply into Realm through
 * SaveItemsTransaction and reports success or failure to analytics. It then compares the stored
 * WallpaperModel count before and after, and a positive difference raises the new-items
 * notification with that count. It opens the default Realm itself and closes it once counting is
 * done.
 */
package com.torsanix.hdwallpapers.core;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.torsanix.hdwallpapers.model.WallpaperModel;

import io.realm.Realm;

import org.json.JSONArray;

final class FetchResponseListener implements Response.Listener<JSONArray> {

    final boolean replace;

    final AnalyticsTracker analytics;

    final Context context;

    FetchResponseListener(boolean replace, AnalyticsTracker analytics, Context context) {
        this.replace = replace;
        this.analytics = analytics;
        this.context = context;
    }

    @Override
    public void onResponse(JSONArray response) {
        saveItems(response);
    }

    public void saveItems(final JSONArray response) {
        Realm realm = Realm.getDefaultInstance();
        int oldSize = realm.allObjects(WallpaperModel.class).size();
        // Without a write, the day's reply (that day and the days before it) tells what it would
        // bring.
        int newSize = response.length();

        if (replace) {
            try {
                // Stored items whose primary key matches are updated rather than added, so with 40
                // stored and a 43-item reply of which 40 are already stored, the count reaches 43
                // and the notification says 3.
                realm.executeTransaction(new SaveItemsTransaction(this, response));
                analytics.trackEvent("Users bd update successful", "");
            } catch (Exception exc) {
                analytics.trackEvent("Users bd update fail: ", exc.toString());
            }
            // After the write, what the store gained; nothing when the write failed.
            newSize = realm.allObjects(WallpaperModel.class).size();
        }

        Log.v("new items", String.valueOf(newSize - oldSize));

        if (newSize > oldSize) {
            WallpaperFetcher.showNewItemsNotification(context, newSize - oldSize);
        }
        realm.close();

        Log.v("HDP", "Request sended");
    }
}
