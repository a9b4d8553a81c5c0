package com.torsanix.admonster.loader;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torsanix.admonster.models.Ad;

final class AdResponseListener implements Response.Listener<String> {
    final AdCallback adCallback;

    AdResponseListener(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    @Override
    public void onResponse(String response) {
        parseAd(response);
    }


    public void parseAd(String response) {
        Ad ad;
        try {
            ad = new Gson().fromJson(response, Ad.class);
        } catch (JsonParseException e) {
            ad = null;
        }
        Log.v("HDP", "Loaded : " + response);

        // An empty or unreadable reply and the exact status "fail" count as an error. Any other
        // status is passed on as a loaded ad.
        if (ad == null || "fail".equals(ad.getStatus())) {
            adCallback.onAdError();
        } else {
            adCallback.onAdLoaded(ad);
        }

    }
}
