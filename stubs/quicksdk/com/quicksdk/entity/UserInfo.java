// Stand-in for the channel SDK (com.quicksdk): a sign-in and billing service that is not rebuilt here.
package com.quicksdk.entity;

/** Stand-in: the channel's signed-in player. */
public class UserInfo {
    private final String uid;
    private final String token;
    private final String channelToken;
    private final String userName;
    private final String age;
    private final String extra;

    public UserInfo(String uid, String token, String channelToken, String userName, String age, String extra) {
        this.uid = uid;
        this.token = token;
        this.channelToken = channelToken;
        this.userName = userName;
        this.age = age;
        this.extra = extra;
    }

    public String getUID() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getChannelToken() {
        return channelToken;
    }

    public String getUserName() {
        return userName;
    }

    public String getAge() {
        return age;
    }

    public String getExtra() {
        return extra;
    }
}
