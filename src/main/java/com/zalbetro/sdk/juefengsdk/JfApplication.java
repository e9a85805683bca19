/*
 * Application subclass that leaves startup and configuration handling to QuickSdkApplication,
 * adding only a debug log of the current thread id when the application is created.
 */
package com.zalbetro.sdk.juefengsdk;

import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.util.Log;

import com.quicksdk.QuickSdkApplication;

public class JfApplication extends QuickSdkApplication {
    private static final String TAG = "JFSDK";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "JfApplication onCreate() called" + android.os.Process.myTid());

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
