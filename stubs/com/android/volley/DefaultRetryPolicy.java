/* Stand-in for the Volley fork's DefaultRetryPolicy: the timeout of a request (one try; retries are not kept). */
package com.android.volley;

public class DefaultRetryPolicy {

    final int timeoutMs;

    /**
     * maxRetries and backoffMultiplier are ignored here; Volley's DefaultRetryPolicy uses them to
     * retry with growing timeouts.
     */
    public DefaultRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
    }
}
