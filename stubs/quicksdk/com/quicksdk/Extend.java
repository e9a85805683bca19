// Stand-in for the channel SDK (com.quicksdk): a sign-in and billing service that is not rebuilt here.
package com.quicksdk;

import android.app.Activity;

import org.json.JSONObject;

/** Stand-in: the channel type and the channel's real-name query (function 105), both set by tests. */
public class Extend {
    public static final int REAL_NAME_QUERY = 105;
    private static Extend instance;
    private int channelType = 1;
    private JSONObject realNameInfo;

    public static Extend getInstance() {
        if (instance == null) {
            instance = new Extend();
        }
        return instance;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    /** For tests: the JSON the channel's real-name query gives; null when the channel has no such query. */
    public void setRealNameInfo(JSONObject realNameInfo) {
        this.realNameInfo = realNameInfo;
    }

    public boolean isFunctionSupported(int function) {
        return function == REAL_NAME_QUERY && realNameInfo != null;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int function, BaseCallBack callBack) {
        if (isFunctionSupported(function)) {
            callBack.onSuccess(realNameInfo);
        } else {
            callBack.onFailed("function " + function + " not supported");
        }
    }
}
