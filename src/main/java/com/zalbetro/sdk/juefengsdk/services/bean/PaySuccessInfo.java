/*
 * An immutable record of a finished payment, set once through the constructor. Only the game's
 * order id and the SDK's order id have getters, and those are the two values MainActivity sends to
 * the page.
 */
package com.zalbetro.sdk.juefengsdk.services.bean;

public class PaySuccessInfo {
    private final String cpOrderId;
    private final String code;
    private final String status;
    private final String sdkOrderId;
    private final String productDesc;
    private final String extrasParams;

    /**
     * All six arguments are strings, so the compiler cannot catch swapped positions; pass them in
     * the order of the fields above.
     */
    public PaySuccessInfo(String cpOrderId, String code, String status, String sdkOrderId, String productDesc, String extrasParams) {
        this.cpOrderId = cpOrderId;
        this.code = code;
        this.status = status;
        this.sdkOrderId = sdkOrderId;
        this.productDesc = productDesc;
        this.extrasParams = extrasParams;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getSdkOrderId() {
        return sdkOrderId;
    }
}
