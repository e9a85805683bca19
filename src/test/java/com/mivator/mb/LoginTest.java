/*
 * Covers sign-in as the page sees it: the player data after login, logging in again while signed
 * in, a channel account switch, the failure paths (cancel, missing sign-in data, unreachable
 * backend), real-name data carried in channel extras for two channel types, and a refused request
 * reaching onFailure.
 */
package com.mivator.mb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.zalbetro.sdk.juefengsdk.base.utils.SessionUtils;
import com.zalbetro.sdk.juefengsdk.services.myhttp.AsyncHttpClient;
import com.zalbetro.sdk.juefengsdk.services.myhttp.AsyncHttpResponseHandler;
import com.zalbetro.sdk.juefengsdk.services.myhttp.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sdkbackend.SdkBackend;

public class LoginTest extends AppTestBase {

    @Test
    public void loginGivesPageThePlayer() throws Exception {
        JSONObject player = login("adult1", "30");
        // The page's userId is SdkBackend's generated sdkUserId, not the channel uid.
        assertEquals(SdkBackend.players.get("adult1").sdkUserId, player.getString("userId"));
        assertEquals("user_adult1", player.getString("userName"));
        assertEquals(SessionUtils.getSession(), player.getString("token"));
    }

    @Test
    public void loginWhileLoggedInLogsOutFirstAndLogoutReachesPage() throws Exception {
        String firstToken = login("adult2", "30").getString("token");
        // While signed in, sdkLogin first sends the page onLogoutLogin; only the next sdkLogin
        // signs in again.
        bridge.sdkLogin();
        awaitPage("onLogoutLogin");
        bridge.sdkLogin();
        awaitPage("onLoginSuccess");
        // SdkBackend issues a new random session token on each login, so the two tokens differ.
        assertTrue(!firstToken.equals(pageArgs().getString("token")));
        bridge.sdkLogout();
        awaitPage("onLogoutLogin");
    }

    @Test
    public void switchedAccountSignsInWithoutNewChannelLogin() throws Exception {
        login("adult3", "30");
        User.getInstance().setPlayer("adult4", "40", "");
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(User.getInstance().signIn());
        awaitPage("onLogoutLogin");
        // The channel player is changed to one that never signed in, so the userId checked below
        // being adult4's shows the switched account was used without a new channel login.
        User.getInstance().setPlayer("not-signed-in", "40", "");
        bridge.sdkLogin();
        awaitPage("onLoginSuccess");
        assertEquals(SdkBackend.players.get("adult4").sdkUserId, pageArgs().getString("userId"));
    }

    @Test
    public void cancelledRefusedOrUnreachableLoginFails() throws Exception {
        initApp();
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        awaitPage("onLoginFailed");
        // A cancelled channel login reaches the page with code "200".
        assertEquals("200", pageArgs().getString("code"));
        QuickSDK.getInstance().getLoginNotifier().onSuccess(new UserInfo("noToken", "", "", "user", "30", ""));
        // SdkBackend refuses a login with an empty userId or token and answers with this message,
        // which the app shows as a toast.
        await(() -> "登录信息缺失".equals(ShadowToast.getTextOfLatestToast()));
        // From here posts go to a closed port and are refused, so the page gets a call with code
        // "-1".
        pointBackendAt(false);
        QuickSDK.getInstance().getLoginNotifier().onSuccess(User.getInstance().signIn());
        await(() -> pageCall().contains("-1"));
        assertEquals("登录失败，请重新登录", pageArgs().getString("msg"));
    }

    @Test
    public void channelExtraCarriesRealName() throws Exception {
        initApp();
        Extend.getInstance().setChannelType(664);
        // Channel 664 carries the real-name data under "Id"; SdkBackend records the age 25 from
        // it.
        User.getInstance().setPlayer("ch664", "", "{\"Id\":\"11010519491231002X\",\"age\":25,\"pi\":\"pi664\"}");
        bridge.sdkLogin();
        awaitPage("onLoginSuccess");
        assertEquals(25, SdkBackend.players.get("ch664").age);
        // The extras are not valid JSON, yet the login still reaches SdkBackend and creates the
        // player.
        User.getInstance().setPlayer("ch664bad", "", "{Id");
        QuickSDK.getInstance().getLoginNotifier().onSuccess(User.getInstance().signIn());
        await(() -> SdkBackend.players.containsKey("ch664bad"));
        Extend.getInstance().setChannelType(1659);
        // Channel 1659 carries the ID card under "idcard" instead.
        User.getInstance().setPlayer("ch1659", "", "{\"idcard\":\"11010519491231002X\",\"age\":30,\"pi\":\"pi1659\"}");
        QuickSDK.getInstance().getLoginNotifier().onSuccess(User.getInstance().signIn());
        // Waits for both, since the player is recorded before the page receives its userId.
        await(() -> SdkBackend.players.containsKey("ch1659") && pageCall().contains(SdkBackend.players.get("ch1659").sdkUserId));
        assertEquals(1, SdkBackend.players.get("ch1659").logins);
    }

    @Test
    public void refusedRequestReachesOnFailure() throws Exception {
        List<Throwable> failures = new ArrayList<>();
        // SdkBackend answers an unknown path with an empty body and status 404, so postSync throws
        // and onFailure runs.
        new AsyncHttpClient().post("https://api.sdkhost.example/api/none", new RequestParams(null), new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(Throwable error, String content) {
                failures.add(error);
            }
        });
        await(() -> !failures.isEmpty());
    }
}
