/*
 * Signs a logout report and posts it synchronously on a worker thread, waiting a bounded time for
 * it to finish.
 */
package com.zalbetro.sdk.juefengsdk.base.utils;

import android.util.Log;

import com.zalbetro.sdk.juefengsdk.services.myhttp.AsyncHttpClient;
import com.zalbetro.sdk.juefengsdk.services.myhttp.RequestParams;

import java.util.Map;

/**
 * Reports a logout. The game exits right after, so the report is sent before this returns.
 */
public class LogoutUtli {
    private static final String TAG = "LogoutUtli";
    private static final String URL = "https://api.sdkhost.example/api/mix/logoutReport";

    private LogoutUtli() {
    }

    public static void logoutLogin(final Map<String, String> map) {
        // The sign is computed before the "sign" key is added, so it never covers itself. The
        // caller's map is changed in place.
        map.put("sign", SignUtil.buildMysign(map));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "logoutLogin result = " + new AsyncHttpClient().postSync(URL, new RequestParams(map)));
                } catch (Exception e) {
                    Log.d(TAG, "logoutLogin failed: " + e);
                }
            }
        });
        thread.start();
        try {
            // The caller blocks until the post ends or 3000 ms pass, whichever comes first. If the
            // wait is interrupted, the interrupt flag is set again and the method returns at once.
            thread.join(3000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
