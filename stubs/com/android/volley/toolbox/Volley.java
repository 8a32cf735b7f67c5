/* Stand-in for the Volley fork's toolbox.Volley: makes the RequestQueue of the stand-in in stubs/. */
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {

    /**
     * The context is ignored here; Volley's newRequestQueue uses it for a disk cache and starts
     * the queue before returning it.
     */
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
