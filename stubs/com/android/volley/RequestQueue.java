/* Stand-in for the Volley fork's RequestQueue: sends each request over HttpURLConnection on a worker thread
   and hands its answer, or the error, to the request's listeners on the main thread. */
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.VolleyError;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class RequestQueue {

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * Each request gets its own thread and a single try with no cache, whereas Volley's queue
     * feeds requests to its dispatcher threads and retries them by the policy.
     */
    public Request add(final Request request) {
        new Thread(() -> {
            try {
                String body = send(request);
                mainThread.post(() -> request.deliverResponse(body));
            } catch (IOException | VolleyError e) {
                VolleyError error = e instanceof VolleyError ? (VolleyError) e : new VolleyError(e);
                mainThread.post(() -> request.errorListener.onErrorResponse(error));
            }
        }).start();
        return request;
    }

    private static String send(Request request) throws IOException, VolleyError {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setConnectTimeout(request.retryPolicy.timeoutMs);
        connection.setReadTimeout(request.retryPolicy.timeoutMs);
        connection.setRequestMethod(request.method == Request.Method.POST ? "POST" : "GET");
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        Map<String, String> params = request.getParams();
        if (params != null) {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        // Any non-2xx status becomes a plain VolleyError here, where Volley throws subclasses such
        // as ServerError.
        if (status / 100 != 2) throw new VolleyError("HTTP " + status);
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
