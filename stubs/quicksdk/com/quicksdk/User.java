// Stand-in for the channel SDK (com.quicksdk): a sign-in and billing service that is not rebuilt here.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/** Stand-in: signs in one local player; a test may set the player's id, age and extra. */
public class User {
    private static User instance;
    private String uid = "player1";
    private String age = "";
    private String extra = "";
    private GameRoleInfo gameRoleInfo;
    private boolean roleCreated;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public void setPlayer(String uid, String age, String extra) {
        this.uid = uid;
        this.age = age;
        this.extra = extra;
    }

    /** The local player with a fresh token. */
    public UserInfo signIn() {
        String token = UUID.randomUUID().toString();
        return new UserInfo(uid, token, "channel-" + token, "user_" + uid, age, extra);
    }

    public void login(Activity activity) {
        // Answers inside login itself; the real channel answers after its sign-in screen.
        QuickSDK.getInstance().getLoginNotifier().onSuccess(signIn());
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        this.gameRoleInfo = gameRoleInfo;
        this.roleCreated = isCreate;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isRoleCreated() {
        return roleCreated;
    }
}
