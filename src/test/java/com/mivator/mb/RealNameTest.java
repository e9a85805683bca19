/*
 * Logs in a player without real-name data so the RealNameDialog appears, then fills and submits
 * it: a valid name and ID card complete the login and store the real-name state, while an empty
 * field or an ID card failing SdkBackend's checksum leaves the dialog up and the page without
 * onLoginSuccess.
 */
package com.mivator.mb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.quicksdk.User;
import com.zalbetro.sdk.juefengsdk.base.utils.ResourceUtils;
import com.zalbetro.sdk.juefengsdk.base.utils.SessionUtils;
import com.zalbetro.sdk.juefengsdk.realname.RealNameDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RealNameTest extends AppTestBase {

    /** An unverified player logs in from the page and the real-name dialog stands in the way. */
    private Dialog realNameDialog() throws Exception {
        initApp();
        // nanoTime makes a new uid on each call, so SdkBackend's players map, which lives for the
        // whole JVM, holds no earlier record for it.
        User.getInstance().setPlayer("unverified-" + System.nanoTime(), "", "");
        bridge.sdkLogin();
        await(() -> ShadowDialog.getLatestDialog() instanceof RealNameDialog);
        return ShadowDialog.getLatestDialog();
    }

    private void submit(Dialog dialog, String name, String idCard) {
        ((EditText) dialog.findViewById(ResourceUtils.getId(activity, "jfsdk_real_name"))).setText(name);
        ((EditText) dialog.findViewById(ResourceUtils.getId(activity, "jfsdk_id_card"))).setText(idCard);
        dialog.findViewById(ResourceUtils.getId(activity, "jfsdk_submit")).performClick();
    }

    @Test
    public void verifiedPlayerIsLoggedIn() throws Exception {
        Dialog dialog = realNameDialog();
        // Passes SdkBackend's check: the weighted sum of the first 17 digits is 167, 167 mod 11 is
        // 2, and position 2 of "10X98765432" is X.
        submit(dialog, "张三", "11010519491231002X");
        awaitPage("onLoginSuccess");
        assertFalse(dialog.isShowing());
        assertTrue(SessionUtils.isRealFlag());
        assertEquals("张三", SessionUtils.getRealNameDisplay());
    }

    @Test
    public void emptyFieldOrRefusalKeepsDialog() throws Exception {
        Dialog dialog = realNameDialog();
        // An empty field is refused in the dialog before any post, so the toast is checked without
        // waiting.
        submit(dialog, "张三", "");
        assertEquals("请输入姓名和身份证号", ShadowToast.getTextOfLatestToast());
        // Same digits with check character 1 instead of X, so SdkBackend's checksum refuses it and
        // answers code 0.
        submit(dialog, "张三", "110105194912310021");
        await(() -> "姓名或身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertFalse(pageCall().contains("onLoginSuccess"));
    }
}
