package com.zalbetro.sdk.juefengsdk.services.bean;

/**
 * Real-name data some channels put in the player's extra.
 */
public class ChannelUserRealBean {
    /**
     * Field names are kept as they stand, including Id with a capital I.
     */
    public String Id;
    public String idcard;
    public int age;
    public String pi;
}
