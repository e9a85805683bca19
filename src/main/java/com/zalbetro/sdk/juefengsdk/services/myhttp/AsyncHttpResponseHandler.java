package com.zalbetro.sdk.juefengsdk.services.myhttp;

import android.util.Log;

/**
 * The answer of one AsyncHttpClient post, called on the main looper.
 */
public class AsyncHttpResponseHandler {
    private static final String TAG = "AsyncHttpResponse";

    /**
     * These defaults only log; subclasses override what they need. Both run on the main looper.
     */
    public void onSuccess(String content) {
        Log.d(TAG, "onSuccess() called with: content = [" + content + "]");
    }

    public void onFailure(Throwable error, String content) {
        Log.d(TAG, "onFailure() called with: error = [" + error + "], content = [" + content + "]");
    }
}
