package com.zalbetro.sdk.juefengsdk.interf;

import com.zalbetro.sdk.juefengsdk.services.bean.UserInfo;

/**
 * Receives the player's real-name state.
 */
public interface VerifiedListener {
    /**
     * Called with the player's data once verification has finished.
     */
    void verifiedSuccess(UserInfo userInfo);
}
