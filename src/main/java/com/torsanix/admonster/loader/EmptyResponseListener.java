package com.torsanix.admonster.loader;

import com.android.volley.Response;

/**
 * Discards the response. Used where only sending the request matters.
 */
final class EmptyResponseListener implements Response.Listener {
    @Override
    public void onResponse(Object o) {
        handleResponse((String)o);
    }

    public void handleResponse(String response) {
    }
}
