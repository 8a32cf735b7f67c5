/* Stand-in for the Volley fork's Response listeners; both are called on the main thread. */
package com.android.volley;

import com.android.volley.error.VolleyError;

public class Response {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
