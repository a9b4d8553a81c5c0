/*
 * Neutral-button handler for the rating dialog: it increments the counter stored under the
 * dialog_counts key, then closes the dialog.
 */
package com.torsanix.hdwallpapers.view;

import android.content.Context;
import android.view.View;

import com.torsanix.hdwallpapers.util.Preferences;
import com.torsanix.hdwallpapers.nature.R;
import com.torsanix.hdwallpapers.view.dialog.DialogBuilder;

final class RateUsLaterListener implements View.OnClickListener {

    final Preferences preferences;
    final Context context;
    final DialogBuilder dialog;

    RateUsLaterListener(Preferences preferences, Context context, DialogBuilder dialog) {
        this.preferences = preferences;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A missing counter reads as 0, so the first later click stores 1 and the next stores 2.
        int showCount = preferences.getInt(context.getString(R.string.dialog_counts), 0);
        preferences.putInt(context.getString(R.string.dialog_counts), showCount + 1);
        dialog.cancel();
    }
}
