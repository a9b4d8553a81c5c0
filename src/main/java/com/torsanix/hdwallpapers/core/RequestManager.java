/*
 * Holds one Volley request queue for the whole process behind a lazily created singleton;
 * getInstance creates it under a lock on the first call and returns that same instance afterwards.
 */
package com.torsanix.hdwallpapers.core;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestManager {
    protected final RequestQueue requestQueue;

    protected Context context;

    private static RequestManager instance;

    private static final Object lock = new Object();

    protected RequestManager(Context context) {
        this.context = context;
        requestQueue = Volley.newRequestQueue(context);
    }

    public static RequestManager getInstance(Context context) {
        synchronized (lock) {
            if (instance != null) {
                return instance;
            }

            // Only the first caller's context is kept; contexts passed later are ignored.
            instance = new RequestManager(context);
            return instance;
        }
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
