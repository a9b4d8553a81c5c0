/*
 * Outcome of a geo request: the raw reply text, or an error.
 */
package com.torsanix.admonster.loader;

interface GeoCallback {
    void onGeoResponse(String response);
    void onGeoError();
}
