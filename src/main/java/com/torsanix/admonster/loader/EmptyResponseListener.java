/*
 * Volley response listener that hands the reply body to a handler that does nothing with it.
 */
package com.torsanix.admonster.loader;

import com.android.volley.Response;

final class EmptyResponseListener implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
    }
}
