package com.zalbetro.sdk.juefengsdk.realname;

import android.app.Activity;
import android.util.Log;

/**
 * Opens the compulsory real-name dialog.
 */
public class RealNameVerifyUtil {
    private static final String TAG = "RealNameVerifyUtil";
    private static RealNameVerifyUtil instance;

    /**
     * Call from the main thread only, because creating the instance is not synchronized.
     */
    public static RealNameVerifyUtil getInstance() {
        if (instance == null) {
            instance = new RealNameVerifyUtil();
        }
        return instance;
    }

    private RealNameVerifyUtil() {
    }

    /**
     * @param listener runs once the player is verified; may be null
     */
    public void forceVerify(Activity activity, RealNameDialog.VerifyListener listener) {
        Log.d(TAG, "forceVerify() called with: activity = [" + activity + "], listener = [" + listener + "]");
        // Every call shows a new dialog, so two calls show two dialogs.
        new RealNameDialog(activity, listener).show();
    }
}
