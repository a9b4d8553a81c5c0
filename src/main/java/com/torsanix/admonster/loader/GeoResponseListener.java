/*
 * Passes the geo reply text to the callback unchanged. Parsing and storing the country happen
 * later in AdLoader.saveCountry, which GeoLoadCallback calls.
 */
package com.torsanix.admonster.loader;

import com.android.volley.Response;

final class GeoResponseListener implements Response.Listener<String> {
    final GeoCallback geoCallback;

    GeoResponseListener(GeoCallback  geoCallback) {
        this.geoCallback = geoCallback;
    }

    @Override
    public void onResponse(String response) {
        deliverGeo(response);
    }


    /**
     * No check is made here, so an empty reply still reaches onGeoResponse.
     */
    public void deliverGeo(String response) {
        geoCallback.onGeoResponse(response);
    }
}
