/*
 * A mutable description of the signed-in player. MainActivity reads only the user id, user name
 * and token and passes them to the page. Birthday and authenticated have setters but no getters.
 */
package com.zalbetro.sdk.juefengsdk.services.bean;

/**
 * The signed-in player, as handed to the game.
 */
public class LogincallBack {
    private String userId;
    private String userName;
    private String token;
    /**
     * Public, so it can be read or written directly as well as through setAge.
     */
    public int age;
    private String birthday;
    private boolean authenticated;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }
}
