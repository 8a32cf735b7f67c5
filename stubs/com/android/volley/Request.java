/* Stand-in for the Volley fork's Request, which no registry serves: an HTTP request that RequestQueue sends. */
package com.android.volley;

import com.android.volley.error.AuthFailureError;

import java.util.Collections;
import java.util.Map;

public abstract class Request {

    /**
     * Only POST is defined here, while Volley's Request.Method also has GET and other methods.
     */
    public interface Method {
        int POST = 1;
    }

    final int method;
    final String url;
    final Response.ErrorListener errorListener;
    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 1, 1f);

    protected Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    protected abstract void deliverResponse(String body);
}
