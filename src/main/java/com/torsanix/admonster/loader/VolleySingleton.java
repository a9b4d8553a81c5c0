/*
 * Keeps one Volley request queue for the whole process, created on the first getInstance call. Ad,
 * geo and click requests all share it.
 */
package com.torsanix.admonster.loader;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Singleton.
 * Holds the request queue used for loading ads
 */
public class VolleySingleton {

    private static final Object instanceLock = new Object();
    private static VolleySingleton instance;

    protected Context context;
    protected final RequestQueue requestQueue;

    protected VolleySingleton(Context context) {
        // The context is used to build the queue once; later getInstance calls do not replace it.
        this.context = context;
        requestQueue = Volley.newRequestQueue(this.context);
    }

    public static VolleySingleton getInstance(Context context) {
        // The lock ensures that concurrent first calls create only one instance. Contexts passed
        // after the first call are ignored.
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new VolleySingleton(context);
            }

            return instance;
        }
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

}
