package com.torsanix.admonster.loader;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.torsanix.admonster.models.Ad;

/**
 * Raw listener. StringRequest delivers a String, so the cast below holds.
 */
final class AdResponseListener implements Response.Listener {
    final AdCallback adCallback;

    AdResponseListener(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    @Override
    public void onResponse(Object o) {
        parseAd((String)o);
    }


    public void parseAd(String response) {
        Ad ad = new Gson().fromJson(response, Ad.class);
        Log.v("HDP", "Loaded : " + response);

        // Only the exact status "fail" counts as an error. Any other status is passed on as a
        // loaded ad.
        if (ad.getStatus().equals("fail")) {
            adCallback.onAdError();
        } else {
            adCallback.onAdLoaded(ad);
        }

    }
}
