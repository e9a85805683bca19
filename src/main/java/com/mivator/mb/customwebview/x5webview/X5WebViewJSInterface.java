/*
 * Bridges page JavaScript in an X5WebView and the native MainActivity. Methods marked
 * @JavascriptInterface are called from page scripts, turn their string or JSON arguments into
 * native values, and queue the matching MainActivity.ins call through x5WebView.post: a switch
 * flag, SDK login, logout, pay or role info. The callJs overloads go the other way and run a named
 * JS function by loading a javascript: URL. One shared instance is kept, and its context and web
 * view are those of the most recent getInstance call.
 */
package com.mivator.mb.customwebview.x5webview;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.mivator.mb.MainActivity;
import com.zalbetro.sdk.juefengsdk.services.bean.JfOrderInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class X5WebViewJSInterface {

    /**
     * Created on the first getInstance call and never cleared afterwards.
     */
    private static X5WebViewJSInterface instance;
    private Context context;
    private X5WebView x5WebView;

    private static final String TAG = "X5WebViewJSInterface";

    /**
     * Both fields are overwritten on every call, even when the instance already exists, so every
     * earlier holder now posts to and calls back into the newest web view.
     */
    public static X5WebViewJSInterface getInstance(Context context, X5WebView x5WebView) {
        if (instance == null) {
            instance = new X5WebViewJSInterface();
        }
        instance.context = context;
        instance.x5WebView = x5WebView;
        return instance;
    }


    @JavascriptInterface
    public void sin(final int switchIn) {
        try {
            // The try only guards the post call itself; an exception thrown later, when the
            // Runnable runs, is not caught here.
            x5WebView.post(new Runnable() {
                @Override
                public void run() {
                    MainActivity.ins.switchIn = switchIn;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void sdkLogin() {
        try {

            Log.d(TAG, "[微端][安卓]sdk:sdkLogin");
            x5WebView.post(new Runnable() {
                @Override
                public void run() {
                    MainActivity.ins.sdkLogin();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void sdkLogout() {
        try {

            Log.d(TAG, "[微端][安卓]sdk:sdkLogout");
            x5WebView.post(new Runnable() {
                @Override
                public void run() {
                    MainActivity.ins.sdkLogout();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing JSON keys become empty strings through optString, so {"price":"6","goodsId":"g1"}
     * yields an order whose other ten fields are "". Malformed JSON throws inside the try, is
     * printed, and then no pay call is made and the page gets no reply.
     */
    @JavascriptInterface
    public void reqPay(String params) {
        try {
            Log.d(TAG, "[微端][安卓]sdk:reqPay\n\r" + params);
            JSONObject payParams = new JSONObject(params);
            final String level = payParams.optString("level");
            final String goodsId = payParams.optString("goodsId");
            final String goodsName = payParams.optString("goodsName");
            final String goodsDes = payParams.optString("goodsDes");
            final String price = payParams.optString("price");
            final String serverId = payParams.optString("serverId");
            final String serverName = payParams.optString("serverName");
            final String roleId = payParams.optString("roleId");
            final String roleName = payParams.optString("roleName");
            final String vip = payParams.optString("vip");
            final String remark = payParams.optString("remark");
            final String cpOrderId = payParams.optString("cpOrderId");
            // Declared final so the posted Runnable can capture it; it is fully filled before it
            // is posted.
            final JfOrderInfo orderInfo = new JfOrderInfo();
            orderInfo.setCpOrderId(cpOrderId);
            orderInfo.setGoodsDes(goodsDes);
            orderInfo.setGoodsName(goodsName);
            orderInfo.setGoodsId(goodsId);
            orderInfo.setLevel(level);
            orderInfo.setPrice(price);
            orderInfo.setRemark(remark);
            orderInfo.setRoleId(roleId);
            orderInfo.setRoleName(roleName);
            orderInfo.setServerId(serverId);
            orderInfo.setServerName(serverName);
            orderInfo.setVip(vip);

            x5WebView.post(new Runnable() {
                @Override
                public void run() {
                    MainActivity.ins.sdkPay(orderInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @JavascriptInterface
    public void reqUpInfo(String params) {
        try {
            Log.d(TAG, "[微端][安卓]sdk:reqUpInfo\n\r" + params);
            JSONObject infoParams = new JSONObject(params);
            // optInt returns 0 when OPTYPE is absent or not numeric, and that 0 is passed on as
            // the operation type.
            final int opType = infoParams.optInt("OPTYPE");
            final String level = infoParams.optString("LEVEL");
            final String roleName = infoParams.optString("ROLENAME");
            final String roleId = infoParams.optString("ROLEID");
            final String experience = infoParams.optString("EXPERIENCE");
            final String attach = infoParams.optString("ATTACH");
            final String serverName = infoParams.optString("SERVERNAME");
            final String serverId = infoParams.optString("SERVERID");
            // Renames the upper-case keys sent by the page to the camel-case keys handed to
            // sdkSetGameRoleInfo; absent ones map to "".
            final Map<String, String> roleInfo = new HashMap<>();
            roleInfo.put("level", level);
            roleInfo.put("roleName", roleName);
            roleInfo.put("roleId", roleId);
            roleInfo.put("experience", experience);
            roleInfo.put("attach", attach);
            roleInfo.put("serverName", serverName);
            roleInfo.put("serverId", serverId);

            x5WebView.post(new Runnable() {
                @Override
                public void run() {
                    MainActivity.ins.sdkSetGameRoleInfo(roleInfo, opType);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Js回调函数
     */
    public void callJs(String jsMethodName, Map<String, String> result) {
        // The map is serialised and then quoted, so the JS function gets one string argument. For
        // {"code":"0"} the call becomes f("{\"code\":\"0\"}"), and the page must parse that string
        // itself.
        String json = new JSONObject(result).toString();
        // pass the JSON as a properly escaped JS string literal
        x5WebView.loadUrl("javascript:" + jsMethodName + "(" + JSONObject.quote(json) + ")");
    }

    /**
     * Calls the named JS function with no arguments; the name is inserted into the URL unescaped.
     */
    public void callJs(String jsMethodName) {
        x5WebView.loadUrl("javascript:" + jsMethodName + "()");
    }
}
