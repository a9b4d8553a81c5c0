/*
 * Volley error listener that ignores every failure; click reports use it.
 */
package com.torsanix.admonster.loader;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EmptyErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
