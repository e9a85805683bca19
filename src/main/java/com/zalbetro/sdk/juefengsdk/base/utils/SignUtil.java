package com.zalbetro.sdk.juefengsdk.base.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request: the MD5 hex of its sorted key=value pairs joined by '&'.
 */
public class SignUtil {

    private SignUtil() {
    }

    public static String buildMysign(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // TreeMap sorts keys case-sensitively, so {b=2, a=1} is signed as "a=1&b=2". A null key
        // throws.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            // Nothing is escaped, so a value containing '&' or '=' is signed as it is. A null
            // value is signed as "null".
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return Md5NumUtils10.md5Hex(builder.toString());
    }
}
