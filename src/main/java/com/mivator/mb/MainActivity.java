/*
 * Loads the game page in an X5 WebView and links it to JFSDK in both directions. onCreate builds
 * the view, registers X5WebViewJSInterface under the JavaScript name "android", loads the game
 * URL, and only then starts the SDK with sdkEventListener. Each listener callback passes its
 * result to the page through jsInterface.callJs, under the callback's own name, with any values in
 * a string map. The public sdk methods hand login, logout, payment and role data to the SDK. Every
 * lifecycle, result, permission and focus callback calls the superclass first, then forwards the
 * same event to JFSDK.
 */
package com.mivator.mb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.mivator.mb.customwebview.x5webview.X5WebView;
import com.mivator.mb.customwebview.x5webview.X5WebViewJSInterface;
import com.zalbetro.sdk.juefengsdk.JFSDK;
import com.zalbetro.sdk.juefengsdk.interf.SDKEventListener;
import com.zalbetro.sdk.juefengsdk.services.bean.JfOrderInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.LoginErrorMsg;
import com.zalbetro.sdk.juefengsdk.services.bean.LogincallBack;
import com.zalbetro.sdk.juefengsdk.services.bean.PayFaildInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.PaySuccessInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the H5 game and joins its page to JFSDK: the page calls the bridge, the SDK's results go
 * back to the page's functions of the same names.
 */
public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    /** The bridge's name in the page's JavaScript. */
    public static final String JS_BRIDGE = "android";
    /**
     * Holds the most recently created instance; onCreate sets it and onDestroy does not clear it.
     */
    public static MainActivity ins;
    public int switchIn;
    private X5WebViewJSInterface jsInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ins = this;
        X5WebView x5WebView = new X5WebView(this);
        setContentView(x5WebView);
        // This assignment comes before the SDK is initialised because every listener callback
        // calls jsInterface. A result delivered earlier would meet a null field.
        jsInterface = X5WebViewJSInterface.getInstance(this, x5WebView);
        x5WebView.addJavascriptInterface(jsInterface, JS_BRIDGE);
        x5WebView.loadUrl(getString(R.string.game_url));
        // Initialisation runs last, after the view, bridge and page load are in place, so results
        // have somewhere to go.
        JFSDK.getInstance().init(this, sdkEventListener);
    }

    /**
     * Every callback builds a fresh map of String values and calls callJs with the callback's
     * name. Callbacks with nothing to report use the one-argument form. For example, a login
     * becomes onLoginSuccess with the keys userId, userName and token.
     */
    private final SDKEventListener sdkEventListener = new SDKEventListener() {
        @Override
        public void onInitSuccess(String msg, boolean isAutoLogin) {
            Log.d(TAG, "onInitSuccess() called with: msg = [" + msg + "]");
            jsInterface.callJs("onInitSuccess");
        }

        @Override
        public void onInitFaild(String msg) {
            Log.d(TAG, "onInitFaild() called with: msg = [" + msg + "]");
            Map<String, String> result = new HashMap<>();
            result.put("msg", msg);
            jsInterface.callJs("onInitFaild", result);
        }

        @Override
        public void onLoginSuccess(LogincallBack logincallBack) {
            Map<String, String> result = new HashMap<>();
            result.put("userId", logincallBack.getUserId());
            result.put("userName", logincallBack.getUserName());
            result.put("token", logincallBack.getToken());
            jsInterface.callJs("onLoginSuccess", result);
        }

        @Override
        public void onLoginFailed(LoginErrorMsg errorMsg) {
            Map<String, String> result = new HashMap<>();
            // The map holds only strings, so the int code is converted to text; a code of -1
            // reaches the page as "-1".
            result.put("code", String.valueOf(errorMsg.getCode()));
            result.put("msg", errorMsg.getMsg());
            jsInterface.callJs("onLoginFailed", result);
        }

        @Override
        public void onLogoutLogin() {
            jsInterface.callJs("onLogoutLogin");
        }

        @Override
        public void onPaySuccessCallback(PaySuccessInfo paySuccessInfo) {
            Map<String, String> result = new HashMap<>();
            result.put("cpOrderId", paySuccessInfo.getCpOrderId());
            result.put("sdkOrderId", paySuccessInfo.getSdkOrderId());
            jsInterface.callJs("onPaySuccessCallback", result);
        }

        @Override
        public void onPayFaildCallback(PayFaildInfo payFaildInfo) {
            Map<String, String> result = new HashMap<>();
            result.put("code", payFaildInfo.getCode());
            result.put("msg", payFaildInfo.getMsg());
            jsInterface.callJs("onPayFaildCallback", result);
        }

        // The msg argument is not sent on; the page gets only the bare onExit call, and
        // onCancleExit below does the same.
        @Override
        public void onExit(String msg) {
            jsInterface.callJs("onExit");
        }

        @Override
        public void onCancleExit(String msg) {
            jsInterface.callJs("onCancleExit");
        }
    };

    public void sdkLogin() {
        JFSDK.getInstance().doLogin(this);
    }

    public void sdkLogout() {
        JFSDK.getInstance().logoutLogin(this);
    }

    public void sdkPay(JfOrderInfo orderInfo) {
        JFSDK.getInstance().showPay(this, orderInfo);
    }

    /**
     * roleInfo and type go to syncInfo unchanged; this method adds no keys and checks nothing.
     */
    public void sdkSetGameRoleInfo(Map<String, String> roleInfo, int type) {
        JFSDK.getInstance().syncInfo(roleInfo, type);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handed to the SDK's exit flow and consumed by returning true, so the
        // system's default back handling does not run. Every other key falls through to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            JFSDK.getInstance().exitLogin(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This and the lifecycle overrides below all share one order: the superclass call first, then
     * the matching JFSDK call with this activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        JFSDK.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JFSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JFSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JFSDK.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JFSDK.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JFSDK.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JFSDK.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JFSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        JFSDK.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        JFSDK.getInstance().onWindowFocusChanged(hasFocus);
    }
}
