package com.torsanix.hdwallpapers.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torsanix.hdwallpapers.util.Preferences;
import com.torsanix.hdwallpapers.nature.R;
import com.torsanix.hdwallpapers.view.dialog.DialogBuilder;

/**
 * Positive button: opens the store page, then records that the user chose to rate.
 */
final class RateUsMarketListener implements View.OnClickListener{

    final Preferences preferences;
    final Context context;
    final DialogBuilder dialog;

    RateUsMarketListener(Preferences preferences, Context context, DialogBuilder dialog) {
        this.preferences = preferences;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Store URI for this app's own package name.
        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        // Closes the dialog before leaving for the store.
        dialog.cancel();
        try {
            context.startActivity(intent);
            // Stored once the store has opened: without a store app the user has not rated.
            preferences.putBoolean(context.getString(R.string.isUserRateUs), true);
        } catch (ActivityNotFoundException e) {
            // No app handles the store link: the dialog comes again at a later swipe.
        }
    }
}
