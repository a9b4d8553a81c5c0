/*
 * Answers the OK button of the connection error dialog built by ErrorDialogListener by cancelling
 * that dialog.
 */
package com.torsanix.hdwallpapers;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final ErrorDialogListener errorListener;

    DismissClickListener(ErrorDialogListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
