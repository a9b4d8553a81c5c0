/*
 * Negative-button handler for the rating dialog: it stores true under the
 * isUserClickNeverShowAgain key, then closes the dialog.
 */
package com.torsanix.hdwallpapers.view;

import android.content.Context;
import android.view.View;

import com.torsanix.hdwallpapers.util.Preferences;
import com.torsanix.hdwallpapers.nature.R;
import com.torsanix.hdwallpapers.view.dialog.DialogBuilder;

final class RateUsNeverListener implements View.OnClickListener {

    final Preferences preferences;
    final Context context;
    final DialogBuilder dialog;

    RateUsNeverListener(Preferences preferences, Context context, DialogBuilder dialog) {
        this.preferences = preferences;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only true is ever written here, so a repeated click just stores the same value again.
        preferences.putBoolean(context.getString(R.string.isUserClickNeverShowAgain), true);
        dialog.cancel();
    }
}
