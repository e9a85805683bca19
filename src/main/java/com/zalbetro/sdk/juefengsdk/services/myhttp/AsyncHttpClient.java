/*
 * Sends form posts over HttpURLConnection. post starts a new thread that runs postSync, then
 * passes the body to the handler's onSuccess, or the caught exception to onFailure, through a
 * Handler bound to the main looper, so callbacks run on the UI thread in the order they were
 * posted. postSync blocks its caller and can be called directly; it throws for any status other
 * than 200.
 */
package com.zalbetro.sdk.juefengsdk.services.myhttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Form posts on a worker thread; the answer reaches the handler on the main looper.
 */
public class AsyncHttpClient {
    private static final String TAG = "AsyncHttpClient";
    /**
     * In milliseconds, used both as the connect timeout and as the read timeout, which applies to
     * each wait for data separately.
     */
    private static final int TIMEOUT = 15000;

    public void post(final String url, final RequestParams params, final AsyncHttpResponseHandler handler) {
        // The Handler is bound to the main looper rather than the caller's, so post works when
        // called from any thread, including one without a looper.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // One new thread per call, with no pool and no way to cancel a post once started.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any Exception is caught here, so a null params (a NullPointerException inside
                // postSync) or a malformed url also ends in onFailure; the handler must not be
                // null, since it is first used on the main thread.
                try {
                    final String body = postSync(url, params);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onSuccess(body);
                        }
                    });
                } catch (final Exception e) {
                    Log.d(TAG, "post failed: " + url + " " + e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // content is the exception's message, not a response body; for a
                            // refused status it reads like "HTTP 404 from <url>".
                            handler.onFailure(e, e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Posts the form on the calling thread and returns the answer's body.
     */
    public String postSync(String url, RequestParams params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            // The body is sent as UTF-8, matching the charset named in the Content-Type header.
            out.write(params.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            // getResponseCode completes the exchange and reads the status; only 200 passes, so 201
            // or 204 also count as failures, while an empty 200 answer returns "".
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the answer in 4 KB chunks until read returns -1, so the whole body is held in
            // memory.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // Decoded as UTF-8 whatever charset the response declares.
            return body.toString("UTF-8");
        } finally {
            // Runs whether the post succeeded or threw, releasing the connection in both cases.
            connection.disconnect();
        }
    }
}
