/*
 * Tells the user that a wallpaper fetch failed. MainActivity passes this listener to
 * WallpaperFetcher.fetchDay, and on an error it shows a cancelable alert with a fixed error title
 * and connection message, closed by an OK button. The details of the VolleyError are not shown.
 */
package com.torsanix.hdwallpapers;

import android.support.v7.app.AlertDialog;

import com.android.volley.VolleyError;
import com.torsanix.hdwallpapers.core.ErrorCallback;
import com.torsanix.hdwallpapers.nature.R;

class ErrorDialogListener implements ErrorCallback {

    final MainActivity activity;

    ErrorDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        new AlertDialog.Builder(activity, R.style.AlertDialogStyle)
                .setTitle(activity.getString(R.string.error_lbl))
                .setMessage(activity.getString(R.string.connection_error))
                .setCancelable(true)
                .setPositiveButton("OK",
                        new DismissClickListener(this))
                .create()
                .show();
    }
}
