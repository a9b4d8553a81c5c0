/*
 * Handles the ad's close button. It hides the overlay, tells the hosting context that the ad
 * closed when that context is an AdEventListener, and starts loading the next ad so a later
 * showAdIfLoaded call can show it.
 */
package com.torsanix.admonster.view;

import android.view.View;

import com.torsanix.admonster.listener.AdEventListener;

class CloseClickListener implements View.OnClickListener {
    final AdView adView;

    CloseClickListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        adView.rootLayout.setVisibility(View.GONE);
        if (adView.getContext() instanceof AdEventListener) {
            ((AdEventListener) adView.getContext()).onClose();
        }

        if (adView.adListener != null) {
            ((AdEventListener) adView.getContext()).onClose();
        }

        adView.loadAd();
    }
}
