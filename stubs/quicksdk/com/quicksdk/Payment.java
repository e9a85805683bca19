// Stand-in for the channel SDK (com.quicksdk): a sign-in and billing service that is not rebuilt here.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

/** Billing stand-in: answers unpaid unless a test's own call has set it to pay. */
public class Payment {
    private static Payment instance;
    private boolean pays;
    private OrderInfo orderInfo;

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    /** For tests only: whether the next payments go through. */
    public void setPays(boolean pays) {
        this.pays = pays;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        this.orderInfo = orderInfo;
        if (pays) {
            // Answers inside pay itself; the real channel answers after its payment screen.
            QuickSDK.getInstance().getPayNotifier().onSuccess("QK" + UUID.randomUUID().toString().replace("-", ""),
                    orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "the stand-in bills nothing");
        }
    }
}
