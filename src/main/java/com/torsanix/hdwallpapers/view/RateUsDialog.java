/*
 * Builds and shows a rate-the-app dialog with three buttons. Each button gets its own listener
 * sharing one Preferences, Context and dialog: negative sets a never-show-again flag, neutral
 * increments a stored counter, and positive opens the app's store listing. The shown dialog is
 * returned so the caller keeps a handle to it.
 */
package com.torsanix.hdwallpapers.view;

import android.content.Context;
import android.graphics.Color;

import com.torsanix.hdwallpapers.util.Preferences;
import com.torsanix.hdwallpapers.nature.R;
import com.torsanix.hdwallpapers.view.dialog.DialogBuilder;
import com.torsanix.hdwallpapers.view.dialog.Effectstype;

public class RateUsDialog {

    public static DialogBuilder showRateUsDialog(Context context) {

        Preferences pref = new Preferences(context);
        // Created before the listeners so the same instance can be passed to each of them, letting
        // every button cancel this dialog.
        DialogBuilder dialog = DialogBuilder.newInstance(context);

        // setCancelable(false) makes the three buttons the way to close the dialog, and each
        // listener calls cancel on it.
        dialog.setMessage(context.getString(R.string.rate_us_dialog_message))
                .setDuration(700)
                .setEffect(Effectstype.SlideBottom)
                .setMessage(context.getString(R.string.rate_us_dialog_message))
                .setMessageColor(Color.GRAY)
                .setDialogColor(Color.WHITE)
                .setTitle(context.getString(R.string.rate_us_dialog_title))
                .setTitleColor(Color.DKGRAY)
                .setNegativeText(context.getString(R.string.rate_us_dialog_negative))
                .setNeutralText(context.getString(R.string.rate_us_dialog_neutral))
                .setPositiveText(context.getString(R.string.rate_us_dialog_positive))
                .setCancelable(false)
                .setNegativeClick(new RateUsNeverListener(pref, context, dialog))
                .setNeutralClick(new RateUsLaterListener(pref, context, dialog))
                .setPositiveClick(new RateUsMarketListener(pref, context, dialog))
                .show();

        return dialog;
    }

}
