/*
 * Copies form fields into insertion order and renders them as an application/x-www-form-urlencoded
 * body for AsyncHttpClient.postSync.
 */
package com.zalbetro.sdk.juefengsdk.services.myhttp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields of a post; toString gives the url-encoded body.
 */
public class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    /**
     * A null source leaves no fields, and toString then gives "", an empty body.
     */
    public RequestParams(Map<String, String> source) {
        if (source != null) {
            params.putAll(source);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                // A null value is sent as an empty one, for example "key=".
                String value = entry.getValue() == null ? "" : entry.getValue();
                // Both sides are percent-encoded, so {"a b": "x&y"} gives "a+b=x%26y".
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this is not reached in practice.
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }
}
