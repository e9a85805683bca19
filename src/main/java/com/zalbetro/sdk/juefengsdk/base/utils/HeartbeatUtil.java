/*
 * Sends one signed anti-addiction heartbeat per syncHeartbeatUtil call, carrying session token,
 * channel, timestamp, third-party user id and type, each Base64 encoded. Codes 901 to 903 show
 * HealthTipDialog and 908 starts forced real-name verification. Other codes, unparsable bodies and
 * network failures end with no further action, because onFailure only calls super. Nothing here
 * repeats the request; each call sends one.
 */
package com.zalbetro.sdk.juefengsdk.base.utils;

import android.app.Activity;
import android.util.Log;

import com.zalbetro.sdk.juefengsdk.JFSDK;
import com.zalbetro.sdk.juefengsdk.realname.RealNameVerifyUtil;
import com.zalbetro.sdk.juefengsdk.services.bean.FusionBean;
import com.zalbetro.sdk.juefengsdk.services.myhttp.AsyncHttpClient;
import com.zalbetro.sdk.juefengsdk.services.myhttp.AsyncHttpResponseHandler;
import com.zalbetro.sdk.juefengsdk.services.myhttp.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class HeartbeatUtil {
    private AsyncHttpClient mClient = new AsyncHttpClient();
    private static final String TAG = "HeartbeatUtil";


    public void syncHeartbeatUtil(final Activity activity) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", SecurityUtils.encodeBase64String(SessionUtils.getSession()));
        paramsMap.put("appInfo", SecurityUtils.encodeBase64String(SessionUtils.getChannelId(JFSDK.getInstance().getContext())));
        paramsMap.put("timestamp", SecurityUtils.encodeBase64String(System.currentTimeMillis() + ""));
        paramsMap.put("thirdUserId", SecurityUtils.encodeBase64String(SessionUtils.getThirdUserId()));
        paramsMap.put("thirdType", SecurityUtils.encodeBase64String(JFSDK.getInstance().getQKThirdType()));
        // Signed over the five entries above, so it must be added last.
        paramsMap.put("sign", SignUtil.buildMysign(paramsMap));
        mClient.post("https://api.gamesdk.example/api/comment/antiAddtion/heartbeat", new RequestParams(paramsMap), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                Log.d(TAG, "onSuccess() called with: s = [" + s + "]");
                final FusionBean fusionBean = FusionBean.parse(s);
                if (fusionBean == null) {
                    // Routing to onFailure here ends in nothing beyond the base handler, so an
                    // unparsable heartbeat is dropped silently.
                    onFailure(null, s);
                    return;
                }
                switch (fusionBean.getCode() + "") {
                    case "901":
                    case "902":
                    case "903":
                        // The dialog is built through runOnUiThread so it is created on the
                        // activity's UI thread whichever thread delivers the response.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new HealthTipDialog(JFSDK.getInstance().getContext(), fusionBean.getCode(), fusionBean.getMsg()).show();
                            }
                        });
                        break;
                    case "908":
                        RealNameVerifyUtil.getInstance().forceVerify(activity, null);
                        break;
                }

            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                super.onFailure(throwable, s);
            }
        });
    }

}
