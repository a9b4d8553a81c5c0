/*
 * Receives a Volley error; fetchDay calls it when no network is available.
 */
package com.torsanix.hdwallpapers.core;

import com.android.volley.VolleyError;

public interface ErrorCallback {
    void onError(VolleyError error);
}
