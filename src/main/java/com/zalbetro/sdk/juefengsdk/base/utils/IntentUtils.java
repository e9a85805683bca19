/*
 * Starts an activity of the given class from another activity with a request code. The result
 * comes back to the caller's onActivityResult.
 */
package com.zalbetro.sdk.juefengsdk.base.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts activities.
 */
public class IntentUtils {

    private IntentUtils() {
    }

    public static void startAtyForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }
}
