/*
 * Runs the app's start-up as one Robolectric test: starts SdkBackend, launches MainActivity,
 * grants the phone-state permission, runs the permission page MainActivity started, hands its
 * result back, then idles the main looper, logging the page's last loaded URL before and after.
 */
package com.mivator.mb;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mivator.mb.customwebview.x5webview.X5WebView;
import com.zalbetro.sdk.juefengsdk.ui.activity.InitdataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import sdkbackend.SdkBackend;

/**
 * The app's start on this machine: Robolectric plays the device, stubs/ the channel SDK and the
 * backend. Launches MainActivity, passes the permission page and logs what the page receives.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Sends Log output, including the two lines below, to standard output.
        ShadowLog.stream = System.out;
        SdkBackend.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView page = (WebView) ((X5WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getView();
        Log.i("StartApp", "MainActivity up, page " + shadowOf(page).getLastLoadedUrl());
        // Granted first so InitdataActivity finishes at once with 888 instead of asking.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowActivity.IntentForResult permissionPage = shadowOf(activity).getNextStartedActivityForResult();
        InitdataActivity initdata = Robolectric.buildActivity(InitdataActivity.class, permissionPage.intent).setup().get();
        shadowOf(activity).receiveResult(permissionPage.intent, shadowOf(initdata).getResultCode(), null);
        // A single idle runs only what is already queued on the main looper; a backend answer
        // still in flight on a worker thread is not waited for, so the last log may show an
        // earlier call.
        shadowOf(Looper.getMainLooper()).idle();
        Log.i("StartApp", "the page received: " + shadowOf(page).getLastLoadedUrl());
    }
}
