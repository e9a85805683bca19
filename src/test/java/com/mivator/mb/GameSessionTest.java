/*
 * Drives a signed-in session through the page bridge: a role report, a minor shut out by the
 * play-time rule, the back key's exit dialog, and the channel's real-name queries, checking the
 * channel classes, SessionUtils and SdkBackend's player records.
 */
package com.mivator.mb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.quicksdk.Extend;
import com.quicksdk.User;
import com.zalbetro.sdk.juefengsdk.JFSDK;
import com.zalbetro.sdk.juefengsdk.base.utils.HealthTipDialog;
import com.zalbetro.sdk.juefengsdk.base.utils.ResourceUtils;
import com.zalbetro.sdk.juefengsdk.base.utils.SessionUtils;
import com.zalbetro.sdk.juefengsdk.services.bean.UserInfo;

import java.security.Permission;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import sdkbackend.SdkBackend;

public class GameSessionTest extends AppTestBase {

    @Test
    public void roleReportReachesBackendAndChannel() throws Exception {
        login("roleplayer", "30");
        // The assertions below expect LEVEL "0" to reach the channel as "1".
        bridge.reqUpInfo(new JSONObject().put("OPTYPE", 1).put("LEVEL", "0").put("ROLENAME", "勇者").put("ROLEID", "r1")
                .put("SERVERNAME", "一服").put("SERVERID", "3").toString());
        // The report reaches the channel asynchronously, so the test waits for its role info
        // before asserting.
        await(() -> User.getInstance().getGameRoleInfo() != null);
        assertEquals("勇者", User.getInstance().getGameRoleInfo().getGameRoleName());
        assertEquals("1", User.getInstance().getGameRoleInfo().getGameUserLevel());
        assertTrue(User.getInstance().isRoleCreated());
        // SdkBackend stores roleName only for a known, verified player, so this also shows the
        // login left "roleplayer" verified.
        assertEquals("勇者", SdkBackend.players.get("roleplayer").roleName);
        assertEquals("3", SessionUtils.getGameServerId());
        // A report with an empty role name and server 9; the server id asserted below stays "3",
        // so this report does not replace it.
        bridge.reqUpInfo(new JSONObject().put("ROLENAME", "").put("SERVERID", "9").toString());
        bridge.sin(2);
        // Lets main-looper posts from sin run before switchIn is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", SessionUtils.getGameServerId());
        assertEquals(2, activity.switchIn);
    }

    @Test
    public void minorOutsidePlayTimeIsSentOff() throws Exception {
        // Fixed at noon on a Tuesday; SdkBackend's play-time rule admits minors only on Friday,
        // Saturday and Sunday during hour 20, so this player is refused.
        SdkBackend.clock = Clock.fixed(Instant.parse("2026-12-15T12:00:00Z"), ZoneOffset.UTC); // a Tuesday
        Extend.getInstance().setRealNameInfo(new JSONObject().put("age", 12));
        login("minor", "");
        await(() -> ShadowDialog.getLatestDialog() instanceof HealthTipDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        // In this case the tip offers only the exit button.
        assertEquals(View.GONE, tip.findViewById(ResourceUtils.getId(activity, "jfsdk_confirm")).getVisibility());
        tip.findViewById(ResourceUtils.getId(activity, "jfsdk_exit")).performClick();
        awaitPage("onLogoutLogin");
    }

    @Test
    public void backKeyAsksThenReportsLogoutAndExits() throws Exception {
        login("leaver", "30");
        // The first back press only opens a question dialog.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog without exiting.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // checkExit throws, so the exit the positive button leads to surfaces as a
        // SecurityException instead of ending the test JVM; the empty checkPermission lets every
        // other check pass, including putting the old manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The exit work runs only when the main looper idles, which is when the exception is
            // expected.
            assertThrows(SecurityException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        } finally {
            // Cleared in finally so later tests are not blocked by the exit check.
            System.setSecurityManager(null);
        }
        // SdkBackend counts one logoutReport for this player before the exit.
        assertEquals(1, SdkBackend.players.get("leaver").logouts);
        assertEquals("javascript:onExit()", pageCall());
    }

    @Test
    public void channelRealNameCalls() throws Exception {
        String userId = login("asker", "30").getString("userId");
        UserInfo known = JFSDK.getInstance().getVerifiedInfo();
        assertEquals(30, known.age);
        assertEquals("是", known.realName);
        assertEquals(userId, known.uid);
        List<UserInfo> answers = new ArrayList<>();
        // The first call is made before any channel real-name info is set and the second after;
        // answers is read with no wait, so each callback must run within its verified call.
        JFSDK.getInstance().verified(activity, true, answers::add);
        Extend.getInstance().setRealNameInfo(new JSONObject().put("uid", "asker").put("age", 30).put("realName", true)
                .put("resumeGame", true).put("other", "channel-data"));
        JFSDK.getInstance().verified(activity, true, answers::add);
        assertEquals(20, answers.get(0).age);
        assertEquals(19, answers.get(1).age);
        assertEquals("channel-data", answers.get(1).other);
        assertEquals(userId, answers.get(1).uid);
    }
}
