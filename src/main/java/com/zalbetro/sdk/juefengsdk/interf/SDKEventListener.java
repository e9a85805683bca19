/*
 * Callbacks through which the SDK reports init, login, logout, payment and exit results to the
 * game. MainActivity implements each one by calling the page function of the same name.
 */
package com.zalbetro.sdk.juefengsdk.interf;

import com.zalbetro.sdk.juefengsdk.services.bean.LoginErrorMsg;
import com.zalbetro.sdk.juefengsdk.services.bean.LogincallBack;
import com.zalbetro.sdk.juefengsdk.services.bean.PayFaildInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.PaySuccessInfo;

/**
 * The SDK's results, handed to the game.
 */
public interface SDKEventListener {
    /**
     * isAutoLogin comes with the init result; MainActivity forwards neither it nor msg to the
     * page.
     */
    void onInitSuccess(String msg, boolean isAutoLogin);

    void onInitFaild(String msg);

    void onLoginSuccess(LogincallBack logincallBack);

    void onLoginFailed(LoginErrorMsg errorMsg);

    void onLogoutLogin();

    void onPaySuccessCallback(PaySuccessInfo paySuccessInfo);

    void onPayFaildCallback(PayFaildInfo payFaildInfo);

    void onExit(String msg);

    void onCancleExit(String msg);
}
