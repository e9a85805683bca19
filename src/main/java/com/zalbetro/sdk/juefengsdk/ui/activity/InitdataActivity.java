/*
 * Requests READ_PHONE_STATE at runtime only on API 23 and later when it is not yet held, and
 * finishes with result code 888 either at once or after the permission answer arrives.
 */
package com.zalbetro.sdk.juefengsdk.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

/**
 * Permission page that JFSDK.init opens for request 777: asks for the phone-state permission, then
 * finishes with result 888, whichever the answer.
 */
public class InitdataActivity extends Activity {
    private static final String TAG = "InitdataActivity";
    private static final int RESULT_INIT = 888;
    private static final int REQUEST_PHONE_STATE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 23 permissions are granted at install, so no runtime request is made there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_STATE);
        } else {
            finishInit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode is not checked and grantResults are ignored, so any answer, a denial
        // included, finishes the page.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult() called with: requestCode = [" + requestCode + "]");
        finishInit();
    }

    private void finishInit() {
        // 888 only tells the caller the page is done; it does not say whether the permission was
        // granted.
        setResult(RESULT_INIT);
        finish();
    }
}
