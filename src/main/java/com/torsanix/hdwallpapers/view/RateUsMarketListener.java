package com.torsanix.hdwallpapers.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torsanix.hdwallpapers.util.Preferences;
import com.torsanix.hdwallpapers.nature.R;
import com.torsanix.hdwallpapers.view.dialog.DialogBuilder;

/**
 * Positive button: records that the user chose to rate, then opens the store page.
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
        // Stored first, so the flag is kept even if opening the store fails.
        preferences.putBoolean(context.getString(R.string.isUserRateUs), Boolean.valueOf(true));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Store URI for this app's own package name.
        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        // Closes the dialog before leaving for the store.
        dialog.cancel();
        context.startActivity(intent);
    }
}
