/* Stand-in for the Volley fork's AuthFailureError, which getHeaders and getParams may throw. */
package com.android.volley.error;

public class AuthFailureError extends VolleyError {

    public AuthFailureError(String message) {
        super(message);
    }
}
