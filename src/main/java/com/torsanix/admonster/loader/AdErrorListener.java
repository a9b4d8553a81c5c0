/*
 * Turns any Volley failure of the ad request into onAdError. The VolleyError and its details are
 * dropped, so callers cannot tell a timeout from a server error.
 */
package com.torsanix.admonster.loader;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AdErrorListener implements Response.ErrorListener {
    final AdCallback adCallback;

    AdErrorListener(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        adCallback.onAdError();
    }
}
