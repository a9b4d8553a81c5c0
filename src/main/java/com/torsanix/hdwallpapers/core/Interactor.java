/*
 * Fetches the wallpaper list as JSON text from the configured server URL with Volley and writes it
 * into the default Realm. It then shows a notification when the stored count grew. Nothing is sent
 * while the device is offline. The response listener opens its own Realm instance and closes it
 * after the write, and the two counts around the transaction measure how many items are new.
 * Success or failure of the write, and any network error, are reported as analytics events.
 */
package com.torsanix.hdwallpapers.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.torsanix.hdwallpapers.nature.R;
import com.torsanix.hdwallpapers.model.WallpaperModel;

import io.realm.Realm;

public class Interactor {

    public static void getImages(final Context context) {
        if (isOnline(context)) {
            final Analytics tracker = new Analytics(context);
            StringRequest request = new StringRequest(context.getString(R.string.server_url), new Response.Listener<String>() {
                @Override
                public void onResponse(final String response) {
                    // The instance is opened on the thread Volley delivers responses on and is
                    // closed at the end of this method, so each response uses one instance of its
                    // own.
                    Realm realm = Realm.getDefaultInstance();
                    // Items that already exist and are only updated by the JSON do not change the
                    // count, so only truly new rows are counted.
                    int sizeBefore = realm.allObjects(WallpaperModel.class).size();
                    try {

                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.createOrUpdateAllFromJson(WallpaperModel.class, response);
                            }
                        });
                        tracker.sendEvent("Users bd update successful", "");
                    } catch (Exception e) {
                        tracker.sendEvent("Users bd update fail: ", e.toString());
                    }
                    int sizeAfter = realm.allObjects(WallpaperModel.class).size();
                    Log.v("new items", String.valueOf(sizeAfter - sizeBefore));
                    // For example, 40 stored before and 46 after gives a notification for 6 items;
                    // a shrink or no change shows none.
                    if (sizeAfter > sizeBefore) {
                        generateNotification(context, sizeAfter - sizeBefore);
                    }
                    realm.close();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // getMessage may be null for some Volley errors, and that null is passed on as
                    // the event action.
                    tracker.sendEvent("Users bd update fail:", error.getMessage());
                }
            });
            RestHelperImpl.getInstance(context).getQueue().add(request);


        }
    }

    private static void generateNotification(Context context, int count) {
        NotificationHelper notificationHelper = new NotificationHelper();
        notificationHelper.show(context, count);
    }

    public static boolean isOnline(Context theContext) {
        final ConnectivityManager cm =
                (ConnectivityManager) theContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Also true while a connection is still being set up, so a request may be queued before
        // the link is fully usable.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
