/*
 * An immutable login failure made of an int code and a message. MainActivity turns the code into
 * text for the page.
 */
package com.zalbetro.sdk.juefengsdk.services.bean;

public class LoginErrorMsg {
    private final int code;
    private final String msg;

    public LoginErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
