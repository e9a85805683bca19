/*
 * Converts text to and from the Base64 of its UTF-8 bytes with no line breaks. A null input gives
 * an empty string in both directions.
 */
package com.zalbetro.sdk.juefengsdk.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of UTF-8 text, as the backend's request values are sent.
 */
public class SecurityUtils {

    private SecurityUtils() {
    }

    public static String encodeBase64String(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeBase64String(String text) {
        if (text == null) {
            return "";
        }
        // Base64.decode throws IllegalArgumentException on malformed input, and nothing here
        // catches it.
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
