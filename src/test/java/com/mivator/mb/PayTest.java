/*
 * Drives payments from the page's reqPay: orders the channel does not pay and pays, a repeated
 * cpOrderId, the pay block for a child, a malformed order, an order without login and an empty
 * backend answer, checking the channel's OrderInfo, SdkBackend's order records and the page
 * callbacks.
 */
package com.mivator.mb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.entity.OrderInfo;
import com.zalbetro.sdk.juefengsdk.base.utils.HealthTipDialog;
import com.zalbetro.sdk.juefengsdk.base.utils.ResourceUtils;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sdkbackend.SdkBackend;

public class PayTest extends AppTestBase {

    /**
     * The remark is tied to the order id so the extras check below can tell orders apart.
     */
    private static String order(String cpOrderId, String price) throws Exception {
        return new JSONObject().put("cpOrderId", cpOrderId).put("price", price).put("goodsName", "60 钻石")
                .put("goodsDes", "一袋钻石").put("goodsId", "g1").put("remark", "extra-" + cpOrderId).toString();
    }

    @Test
    public void paidOrUnpaidOrderReachesPage() throws Exception {
        login("payer", "30");
        bridge.reqPay(order("A1", "6"));
        // Before setPays(true) the channel does not pay, so this order ends in onPayFaildCallback.
        awaitPage("onPayFaildCallback");
        OrderInfo order = Payment.getInstance().getOrderInfo();
        // The asserts record how fields reach the channel: the order id gains "_80001", the space
        // in the goods name is dropped and price "6" becomes 6.0.
        assertEquals("A1_80001", order.getCpOrderID());
        assertEquals("60钻石", order.getGoodsName());
        assertEquals("一袋钻石", order.getGoodsDesc());
        assertEquals(6.0, order.getAmount(), 0);
        assertEquals("extra-A1", order.getExtrasParams());
        // SdkBackend keys orders by cpOrderNo, so the suffixed id shows the order was placed there
        // too.
        assertTrue(SdkBackend.orders.containsKey("A1_80001"));
        Payment.getInstance().setPays(true);
        bridge.reqPay(order("A2", "6"));
        awaitPage("onPaySuccessCallback");
        assertEquals("A2_80001", pageArgs().getString("cpOrderId"));
        // "A1" again maps to the same key, so SdkBackend's putIfAbsent finds it and answers code 0
        // with its repeated-order message, which shows as a toast.
        bridge.reqPay(order("A1", "6"));
        awaitPage("onPayFaildCallback");
        assertEquals("订单号重复", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void minorUnderEightGetsHealthTipThatFailsPay() throws Exception {
        // Friday 20:30 falls inside the hour SdkBackend allows minors to play, so only the pay
        // rule applies: age 7 is under 8, which gives code 904.
        SdkBackend.clock = Clock.fixed(Instant.parse("2026-12-11T20:30:00Z"), ZoneOffset.UTC); // a minor's play time
        Extend.getInstance().setRealNameInfo(new JSONObject().put("age", 7));
        login("child", "");
        bridge.reqPay(order("B1", "6"));
        await(() -> ShadowDialog.getLatestDialog() instanceof HealthTipDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        // This tip shows only the confirm button, the reverse of the play-time tip.
        assertEquals(View.GONE, tip.findViewById(ResourceUtils.getId(activity, "jfsdk_exit")).getVisibility());
        tip.findViewById(ResourceUtils.getId(activity, "jfsdk_confirm")).performClick();
        awaitPage("onPayFaildCallback");
        assertEquals("904", pageArgs().getString("code"));
    }

    @Test
    public void malformedOrderDoesNothingAndUnknownCodeOrEmptyAnswerFailsPay() throws Exception {
        initApp();
        // Invalid JSON: nothing reaches the page, so its last call is still onInitSuccess.
        bridge.reqPay("{cpOrderId");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onInitSuccess()", pageCall());
        // Without a login SdkBackend holds no session; the page gets code "-1" with the
        // expired-login message.
        bridge.reqPay(order("C1", "6"));
        awaitPage("onPayFaildCallback");
        assertEquals("-1", pageArgs().getString("code"));
        assertEquals("登录已失效", pageArgs().getString("msg"));
        // Every post now gets an empty 200 answer, which still fails the payment with code "-1"
        // but with another message.
        pointBackendAt(true);
        bridge.reqPay(order("C2", "6"));
        await(() -> !pageCall().contains("登录已失效"));
        assertEquals("-1", pageArgs().getString("code"));
    }
}
