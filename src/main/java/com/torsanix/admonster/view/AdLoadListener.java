package com.torsanix.admonster.view;

import com.torsanix.admonster.loader.AdCallback;
import com.torsanix.admonster.models.Ad;

/**
 * Receives AdLoader's result for one AdView. A loaded ad is stored and put into the views; an
 * error clears the ad, so the next showAdIfLoaded call starts a fresh load.
 */
class AdLoadListener implements AdCallback {
    final AdView adView;

    AdLoadListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        adView.ad = ad;
        adView.populateViews();
    }

    @Override
    public void onAdError() {
        adView.ad = null;
    }
}
