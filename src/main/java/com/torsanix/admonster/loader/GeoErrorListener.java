/*
 * Forwards any Volley failure of the geo request to onGeoError, dropping its details.
 * GeoLoadCallback then reports onAdError to the ad caller.
 */
package com.torsanix.admonster.loader;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class GeoErrorListener implements Response.ErrorListener {
    final GeoCallback geoCallback;

    GeoErrorListener(GeoCallback geoCallback) {
        this.geoCallback = geoCallback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        geoCallback.onGeoError();
    }
}
