/*
 * Reads one meta-data value of the running application as text, and builds a short device
 * description from Build fields.
 */
package com.zalbetro.sdk.juefengsdk.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

/**
 * Application meta-data and a description of the device.
 */
public class SystemUtils {

    private SystemUtils() {
    }

    /**
     * 读取application的meta-data，没有时返回空串
     */
    public static String getMetaData(String key, Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A value of any type is turned into text, so an integer 123 gives "123". A missing
            // bundle or key, or an unknown package, falls through to "".
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDeviceInfo() {
        // Manufacturer, model and OS release joined by spaces, for example "Acme X1 Android 13".
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
