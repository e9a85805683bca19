package com.zalbetro.sdk.juefengsdk.services.bean;

/**
 * The player's real-name state, as handed to the game.
 */
public class UserInfo {
    /**
     * Nothing is set here, so an unset age reads 0 and the strings read null.
     */
    public int age;
    public String uid;
    public String other;
    public String realName;
}
