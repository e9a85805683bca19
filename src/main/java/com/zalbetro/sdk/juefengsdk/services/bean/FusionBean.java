package com.zalbetro.sdk.juefengsdk.services.bean;

/**
 * The backend's answer.
 */
public class FusionBean {
    private String code;
    private String msg;
    private String data;
    private String token;
    private RealNameInfo realNameInfo;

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
