/*
 * Runs a two-step payment for one order. checkFcm posts a signed anti-addiction check built from
 * session, channel, timestamp, user, third-party type, price and remark, each Base64 encoded. Code
 * 900 leads to pay(), which builds the order fields and passes them to saveOrderInfo; only a "1"
 * answer there hands the same map to JFSDK.quickPay. Codes 904 to 907 show HealthTipDialog, 908
 * starts forced real-name verification, and other codes, network failures or unparsable bodies
 * report a pay failure with code -1 to the SDK event listener. The instance holds the activity and
 * order for these callbacks.
 */
package com.zalbetro.sdk.juefengsdk.base.utils;

import android.app.Activity;
import android.util.Log;

import com.zalbetro.sdk.juefengsdk.JFSDK;
import com.zalbetro.sdk.juefengsdk.realname.RealNameVerifyUtil;
import com.zalbetro.sdk.juefengsdk.services.bean.FusionBean;
import com.zalbetro.sdk.juefengsdk.services.bean.JfOrderInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.PayFaildInfo;
import com.zalbetro.sdk.juefengsdk.services.myhttp.AsyncHttpClient;
import com.zalbetro.sdk.juefengsdk.services.myhttp.AsyncHttpResponseHandler;
import com.zalbetro.sdk.juefengsdk.services.myhttp.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class FcmPayUtil {
    private AsyncHttpClient mClient = new AsyncHttpClient();
    private static final String TAG = "FcmPayUtil";
    private Activity activity;
    private JfOrderInfo orderInfo;

    public FcmPayUtil(Activity activity, JfOrderInfo orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    public void checkFcm() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", SecurityUtils.encodeBase64String(SessionUtils.getSession()));
        paramsMap.put("appInfo", SecurityUtils.encodeBase64String(SessionUtils.getChannelId(JFSDK.getInstance().getContext())));
        // Milliseconds since the epoch, sent as a decimal string before encoding.
        paramsMap.put("timestamp", SecurityUtils.encodeBase64String(System.currentTimeMillis() + ""));
        paramsMap.put("thirdUserId", SecurityUtils.encodeBase64String(SessionUtils.getThirdUserId()));
        paramsMap.put("thirdType", SecurityUtils.encodeBase64String(JFSDK.getInstance().getQKThirdType()));
        paramsMap.put("money", SecurityUtils.encodeBase64String(orderInfo.getPrice()));
        paramsMap.put("remark", SecurityUtils.encodeBase64String(orderInfo.getRemark()));
        // The sign is computed from the map as it stands here, holding the other seven entries, so
        // it must stay the last entry added.
        paramsMap.put("sign", SignUtil.buildMysign(paramsMap));
        mClient.post("https://api.gamesdk.example/api/finance/antiAddition/pay", new RequestParams(paramsMap), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                Log.d(TAG, "onSuccess() called with: s = [" + s + "]");
                final FusionBean fusionBean = FusionBean.parse(s);
                if (fusionBean == null) {
                    // A body that FusionBean cannot parse is routed to onFailure with the raw
                    // text, so it becomes a -1 pay failure.
                    onFailure(null, s);
                    return;
                }
                // Appending "" gives a string for the switch; a null code becomes "null" and falls
                // to the default branch.
                switch (fusionBean.getCode() + "") {
                    case "900":
                        pay();
                        break;
                    case "904":
                    case "905":
                    case "906":
                    case "907":
                        // The dialog is shown straight from the response callback, on JFSDK's
                        // context, with the server's code and message.
                        new HealthTipDialog(JFSDK.getInstance().getContext(), fusionBean.getCode(), fusionBean.getMsg()).show();
                        break;
                    case "908":
                        // Nothing is reported to the event listener on this path; the outcome is
                        // left to the verification flow.
                        RealNameVerifyUtil.getInstance().forceVerify(activity, null);
                        break;
                    default:
                        // Any unlisted code reports a pay failure with code -1, as an empty or
                        // unparsable answer does through onFailure.
                        JFSDK.getInstance().getSdkEventListener().onPayFaildCallback(new PayFaildInfo("-1", fusionBean.getMsg()));
                        break;
                }

            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                super.onFailure(throwable, s);
                JFSDK.getInstance().getSdkEventListener().onPayFaildCallback(new PayFaildInfo("-1", s));
            }
        });
    }

    private void pay() {
        Map<String, String> params = new HashMap<>();
        // The CP order id and game id are joined with an underscore before encoding, for example
        // "A1" and "77" give "A1_77".
        params.put("cpOrderNo", SecurityUtils.encodeBase64String(orderInfo.getCpOrderId() + "_" + JFSDK.getInstance().getJfGameId()));
        params.put("remarkInfo", SecurityUtils.encodeBase64String(orderInfo.getRemark()));
        // Every space is removed, so "Gold Pack" is sent as "GoldPack"; the description below is
        // treated the same way.
        params.put("productName", SecurityUtils.encodeBase64String(orderInfo.getGoodsName().replaceAll(" ", "")));
        params.put("productDesc", SecurityUtils.encodeBase64String(orderInfo.getGoodsDes().replaceAll(" ", "")));
        params.put("gameServerInfo", SecurityUtils.encodeBase64String(orderInfo.getServerId()));
        params.put("roleName", SecurityUtils.encodeBase64String(orderInfo.getRoleId()));
        params.put("jfGameId", SecurityUtils.encodeBase64String(JFSDK.getInstance().getJfGameId()));
        params.put("thirdType", SecurityUtils.encodeBase64String(JFSDK.getInstance().getQKThirdType()));
        params.put("tradeMoney", SecurityUtils.encodeBase64String(orderInfo.getPrice()));
        params.put("thirdAppId", SecurityUtils.encodeBase64String(JFSDK.getInstance().getThirdGameId()));
        params.put("memId", SecurityUtils.encodeBase64String(SessionUtils.getThirdUserId()));
        saveOrderInfo("https://api.gamesdk.example/api/mix/orderInfoV2", params, activity);
    }

    /**
     * On code "1" the same params map is forwarded unchanged to JFSDK.quickPay, so its keys are
     * what quickPay receives. Any other code reports failure with -1 and shows the server message
     * as a toast.
     */
    public void saveOrderInfo(String url, final Map<String, String> params, final Activity context) {
        mClient.post(url, new RequestParams(params), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                Log.d(TAG, "saveOrderInfo() called with: s = [" + s + "]");

                FusionBean fusionBean = FusionBean.parse(s);
                if (fusionBean == null) {
                    onFailure(null, s);
                    return;
                }
                // Comparing with "1" as the receiver keeps a null code in the failure branch.
                if ("1".equals(fusionBean.getCode())) {
                    JFSDK.getInstance().quickPay(params, context);
                } else {
                    JFSDK.getInstance().getSdkEventListener().onPayFaildCallback(new PayFaildInfo("-1", fusionBean.getMsg()));
                    ToastUtils.show(fusionBean.getMsg(), context);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                super.onFailure(throwable, s);
                JFSDK.getInstance().getSdkEventListener().onPayFaildCallback(new PayFaildInfo("-1", s));
            }
        });
    }

}
