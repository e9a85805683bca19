package com.zalbetro.sdk.juefengsdk.services.bean;

/**
 * The "other" part of the channel's real-name answer.
 */
public class QuickRealNameOther {
    /**
     * No setters: only reflective parsing fills these; otherwise null and 0.
     */
    private String pi;
    private int age;

    public String getPi() {
        return pi;
    }

    public int getAge() {
        return age;
    }
}
