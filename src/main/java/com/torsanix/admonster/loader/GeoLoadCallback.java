package com.torsanix.admonster.loader;

import android.content.Context;

/**
 * Links the geo request to the ad request. It saves the country and then retries the ad load.
 */
final class GeoLoadCallback implements GeoCallback {
    final Context context;
    final AdCallback adCallback;

    GeoLoadCallback(Context context, AdCallback adCallback) {
        this.context = context;
        this.adCallback = adCallback;
    }

    @Override
    public void onGeoResponse(String result) {
        String country = AdLoader.saveCountry(context, result);
        // A null country stops here with an error. Calling loadAds would find nothing stored and
        // request geo again.
        if (country != null)
            AdLoader.loadAds(context, adCallback);
        else
            adCallback.onAdError();
    }

    @Override
    public void onGeoError() {
        adCallback.onAdError();
    }
}
