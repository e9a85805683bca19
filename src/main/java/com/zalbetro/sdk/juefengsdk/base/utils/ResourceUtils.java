package com.zalbetro.sdk.juefengsdk.base.utils;

import android.content.Context;

/**
 * Looks up the SDK's resources by name, so the SDK needs no R class of its own.
 */
public class ResourceUtils {

    private ResourceUtils() {
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    private static int getIdentifier(Context context, String name, String type) {
        // Resources are looked up in the host app's package, so the SDK's resources must be merged
        // into it. An unknown name gives 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
