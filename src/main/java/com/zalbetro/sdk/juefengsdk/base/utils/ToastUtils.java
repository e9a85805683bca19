package com.zalbetro.sdk.juefengsdk.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts, from the context given at init or from the caller's.
 */
public class ToastUtils {
    /**
     * Set by init. show(String) relies on init having run first.
     */
    private static Context appContext;

    private ToastUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        show(msg, appContext);
    }

    public static void show(String msg, Context context) {
        // Must be called on a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
