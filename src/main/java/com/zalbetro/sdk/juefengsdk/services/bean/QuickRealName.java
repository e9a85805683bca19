/*
 * A read-only view of a channel's real-name answer: user id, age, whether real-name is done,
 * whether the game may resume, an untyped extra and pi. There are no setters or constructor, so
 * each field keeps its default (null, 0 or false) unless something outside this class fills it.
 */
package com.zalbetro.sdk.juefengsdk.services.bean;

/**
 * The channel's real-name query answer (function 105).
 */
public class QuickRealName {
    private String uid;
    private int age;
    private boolean realName;
    private boolean resumeGame;
    private Object other;
    private String pi;

    public String getUid() {
        return uid;
    }

    public int getAge() {
        return age;
    }

    public boolean isRealName() {
        return realName;
    }

    public boolean isResumeGame() {
        return resumeGame;
    }

    public Object getOther() {
        return other;
    }

    public String getPi() {
        return pi;
    }
}
