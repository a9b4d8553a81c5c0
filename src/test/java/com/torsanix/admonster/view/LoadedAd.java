package com.torsanix.admonster.view;

import com.torsanix.hdwallpapers.AppTest;

/** For tests outside this package: waits until an ad overlay holds an ad with icon and image. */
public final class LoadedAd {
    /**
     * The overlay loads an ad when it is inflated and the main screen loads another: when the
     * second one's images are dropped as a repeat of the first's, it never counts as loaded, so
     * this loads again after each second without one.
     */
    public static void await(AdView adView) {
        long[] retry = {System.currentTimeMillis() + 1000};
        AppTest.waitFor(() -> {
            if (System.currentTimeMillis() > retry[0]) {
                adView.loadAd();
                retry[0] += 1000;
            }
            return adView.ad != null && adView.ad.isLoaded();
        });
    }
}
