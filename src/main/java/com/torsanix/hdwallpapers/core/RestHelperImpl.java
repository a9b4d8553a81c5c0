/*
 * Holds one process-wide Volley request queue, created lazily under a lock on first use and handed
 * out to every caller.
 */
package com.torsanix.hdwallpapers.core;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RestHelperImpl {
        private static RestHelperImpl restHelperImpl;

        protected Context context;

        protected final RequestQueue queue;
        private final static Object syncObject = new Object();

        protected RestHelperImpl(Context context) {
            this.context = context;
            // The queue is built once from the context of the first caller; contexts passed on
            // later calls are ignored.
            queue = Volley.newRequestQueue(this.context);
        }

        public static RestHelperImpl getInstance(Context context) {
            // The lock makes concurrent first calls share one instance instead of building two
            // queues.
            synchronized (syncObject) {
                if (restHelperImpl == null) {
                    restHelperImpl = new RestHelperImpl(context);
                }
                return restHelperImpl;
            }
        }

        public RequestQueue getQueue() {
            return queue;
        }

}
