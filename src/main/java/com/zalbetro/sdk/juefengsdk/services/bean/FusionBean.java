/*
 * Holds the backend's JSON reply, with fields filled by Gson by matching names. Missing fields
 * stay null, or 0 for age.
 */
package com.zalbetro.sdk.juefengsdk.services.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The backend's answer.
 */
public class FusionBean {
    private String code;
    private String msg;
    private String data;
    private String token;
    private RealNameInfo realNameInfo;

    /**
     * The answer read from a response body, or null when the body is empty or not JSON.
     */
    public static FusionBean parse(String body) {
        try {
            // Gson returns null for empty input, and malformed JSON or a type mismatch throws a
            // JsonParseException subclass, caught here. Either way the caller gets null.
            return new Gson().fromJson(body, FusionBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    public RealNameInfo getRealNameInfo() {
        return realNameInfo;
    }

    /**
     * The real-name part of a reply: age is 0 and isAdult is null when the backend omits them.
     */
    public static class RealNameInfo {
        private int age;
        private String isAdult;

        public int getAge() {
            return age;
        }

        public String getIsAdult() {
            return isAdult;
        }
    }
}
