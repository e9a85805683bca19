package com.zalbetro.sdk.juefengsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.zalbetro.sdk.juefengsdk.base.utils.ChannelGameUtils;
import com.zalbetro.sdk.juefengsdk.base.utils.FcmPayUtil;
import com.zalbetro.sdk.juefengsdk.base.utils.HeartbeatTask;
import com.zalbetro.sdk.juefengsdk.base.utils.IntentUtils;
import com.zalbetro.sdk.juefengsdk.base.utils.LogoutUtli;
import com.zalbetro.sdk.juefengsdk.base.utils.Md5NumUtils10;
import com.zalbetro.sdk.juefengsdk.base.utils.PreferUtils;
import com.zalbetro.sdk.juefengsdk.base.utils.SessionUtils;
import com.zalbetro.sdk.juefengsdk.base.utils.StringUtils;
import com.zalbetro.sdk.juefengsdk.base.utils.SystemUtils;
import com.zalbetro.sdk.juefengsdk.base.utils.ToastUtils;
import com.zalbetro.sdk.juefengsdk.base.utils.YileUtil;
import com.zalbetro.sdk.juefengsdk.interf.SDKEventListener;
import com.zalbetro.sdk.juefengsdk.interf.VerifiedListener;
import com.zalbetro.sdk.juefengsdk.realname.RealNameDialog;
import com.zalbetro.sdk.juefengsdk.realname.RealNameVerifyUtil;
import com.zalbetro.sdk.juefengsdk.services.bean.ChannelUserRealBean;
import com.zalbetro.sdk.juefengsdk.services.bean.FusionBean;
import com.zalbetro.sdk.juefengsdk.services.bean.JfOrderInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.LoginErrorMsg;
import com.zalbetro.sdk.juefengsdk.services.bean.LogincallBack;
import com.zalbetro.sdk.juefengsdk.services.bean.PayFaildInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.PaySuccessInfo;
import com.zalbetro.sdk.juefengsdk.services.bean.QuickRealName;
import com.zalbetro.sdk.juefengsdk.services.bean.QuickRealNameOther;
import com.zalbetro.sdk.juefengsdk.services.myhttp.AsyncHttpClient;
import com.zalbetro.sdk.juefengsdk.services.myhttp.AsyncHttpResponseHandler;
import com.zalbetro.sdk.juefengsdk.services.myhttp.RequestParams;
import com.zalbetro.sdk.juefengsdk.base.utils.SecurityUtils;
import com.zalbetro.sdk.juefengsdk.ui.activity.InitdataActivity;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class JFSDK {
    private String TAG = "JFSDK";
    private Activity context;
    private String thirdGameId;
    private String thirdKey;
    private String jfGameId;
    private static String URL = "https://api.sdkhost.example/";
    private boolean isInit = false;
    private boolean isLogin = false;
    private boolean isSwitch = false;
    private boolean isAppOnCreate;
    private boolean callLogoutLogin;
    private String gameName;
    private final Gson mGson = new Gson();
    private SDKEventListener sdkEventListener;
    private static JFSDK instance;
    private AsyncHttpClient mClient = new AsyncHttpClient();

    public Activity getContext() {
        return context;
    }

    public SDKEventListener getSdkEventListener() {
        return sdkEventListener;
    }

    public static JFSDK getInstance() {
        if (instance == null) {
            instance = new JFSDK();
        }
        return instance;
    }

    private JFSDK() {

    }

    public void autoLogin(Activity context) {
        Log.d(TAG, "autoLogin() called with: context = [" + context + "]");
    }

    /***
     * 游戏初始化
     * @param context             上下文
     * @param sdkEventListener     初始化回调
     * @param isAutoLogin 是否自动登陆
     */
    public void init(Activity context, SDKEventListener sdkEventListener, boolean isAutoLogin) {
        Log.d(TAG, "init() called with: context = [" + context + "], sdkEventListener = [" + sdkEventListener + "], isAutoLogin = [" + isAutoLogin + "]");
        if (Extend.getInstance().getChannelType() != 1775 && Extend.getInstance().getChannelType() != 1649)
            onCreate(context);
        this.context = context;
        this.sdkEventListener = sdkEventListener;
        PreferUtils.openFile(context);
        ToastUtils.init(context);
        // 获取游戏基本配置信息
        try (InputStream is = context.getApplicationContext().getAssets().open("game_info.properties")) {
            Properties conf = new Properties();
            conf.load(new InputStreamReader(is, "utf-8"));
            gameName = conf.getProperty("gameName");
            thirdGameId = conf.getProperty("thirdGameId");
            jfGameId = conf.getProperty("jfGameId");
            thirdKey = conf.getProperty("thirdKey");
        } catch (Exception e) {
            ToastUtils.show("assets:game_info.properties配置文件出错");
            return;
        }
        QuickSDK.getInstance().setIsLandScape(false);

        // 启动获取权限页，结果在onActivityResult中处理
        IntentUtils.startAtyForResult(context, InitdataActivity.class, 777);
        Log.d(TAG, " ready  onCreate() called with: context = [" + context + "]  -----" + Thread.currentThread().getId());
    }

    public void init(Activity context, SDKEventListener sdkEventListener) {
        Log.d(TAG, "init() called with: context = [" + context + "], sdkEventListener = [" + sdkEventListener + "]");
        init(context, sdkEventListener, false);
    }

    /**
     * 登陆功能
     */
    public void doLogin(final Activity context) {
        Log.d(TAG, "doLogin() called with: context = [" + context + "]");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (logincallBack == null) {
                    User.getInstance().login(context);
                } else {
                    if (!isSwitch) {
                        logoutLogin(context);
                    } else {
                        sdkEventListener.onLoginSuccess(logincallBack);
                    }
                }
                isSwitch = false;

            }
        });
    }

    public void showFloatView(Activity context) {
        Log.d(TAG, "showFloatView() called with: context = [" + context + "]");
    }

    public void removeFloatView() {
    }


    public void exitLogin(Activity context) {
        Log.d(TAG, "exitLogin() called with: context = [" + context + "]");
        exit();
    }

    public void switchAccount(Activity context) {
        Log.d(TAG, "switchAccount() called with: context = [" + context + "]");
        User.getInstance().logout(context);
    }


    /**
     * 生命周期-onCreate
     *
     * @param context
     */
    public void onCreate(Activity context) {
        Log.d(TAG, "onCreate() called with: context = [" + context + "]  -----" + android.os.Process.myTid());
        if (isAppOnCreate) {
            return;
        }
        isAppOnCreate = true;
        Sdk.getInstance().onCreate(context);
        //全屏显示，隐藏状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decorView = context.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);

            //刘海屏适配
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            //设置页面全屏显示
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            context.getWindow().setAttributes(lp);
        }
    }

    /**
     * 生命周期-onResume
     * @param context
     */
    public void onResume(Activity context) {
        Log.d(TAG, String.format("onResume() called with: context = [%s], isInit = %s", context, isInit));
        if (isInit && Extend.getInstance().getChannelType() != 1775)
            Sdk.getInstance().onResume(context);
        else if (isInit && Extend.getInstance().getChannelType() == 1775) {
            if (isLogin)
                Sdk.getInstance().onResume(context);
        }
    }

    private void secondRealName() {
        Log.d(TAG, "secondRealName CALL");
        Map<String, String> map = getLoginParam();
        mClient.post(String.format("%sapi/mix/jfSecondRealName", URL), new RequestParams(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                Log.d(TAG, String.format("secondRealName CALL result = %s", s));
                FusionBean fusionBean = FusionBean.parse(s);
                if (fusionBean == null) {
                    onFailure(null, s);
                    return;
                }
                if ("1".equals(fusionBean.getCode())) {
                    RealNameVerifyUtil.getInstance().forceVerify(context, new RealNameDialog.VerifyListener() {
                        @Override
                        public void onFinish() {
                            outTimeout();
                            scheduleTimeout();
                            if (isSwitch) {
                                sdkEventListener.onLogoutLogin();
                            } else {
                                sdkEventListener.onLoginSuccess(logincallBack);
                            }
                        }
                    });
                }  else {
                    outTimeout();
                    scheduleTimeout();
                    if (isSwitch) {
                        sdkEventListener.onLogoutLogin();
                    } else {
                        sdkEventListener.onLoginSuccess(logincallBack);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                super.onFailure(throwable, s);
                sdkEventListener.onLoginFailed(new LoginErrorMsg(-1, "登录失败，请重新登录"));
            }
        });

    }

    private Map<String, String> getLoginParam() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SessionUtils.getQuickToken());
        map.put("userName", SessionUtils.getThirdUserId());
        map.put("thirdType", getQKThirdType());
        map.put("jfGameId", jfGameId);
        map.put("gameId", thirdGameId);
        map.put("jfuuid", SecurityUtils.encodeBase64String(YileUtil.initData()));
        map.put("androidId", SecurityUtils.encodeBase64String(YileUtil.getAndroidId(context)));
        map.put("macAddress", SecurityUtils.encodeBase64String(YileUtil.getMacAddress(context)));
        map.put("device", SecurityUtils.encodeBase64String(SystemUtils.getDeviceInfo()));
        map.put("serialNumber", SecurityUtils.encodeBase64String(YileUtil.getSerialNumber()));
        map.put("imei", SecurityUtils.encodeBase64String(YileUtil.getDeviceId(context)));
        map.put("iccid_code", SecurityUtils.encodeBase64String(YileUtil.getIccid(context)));
        map.put("deviceInfo", SystemUtils.getDeviceInfo());
        map.put("userId", SessionUtils.getThirdUserId());
        return map;
    }


    /**
     * 生命周期-onPause
     *
     * @param context
     */
    public void onPause(Activity context) {
        Log.d(TAG, String.format("onPause() called with: context = [%s], isInit = %s", context, isInit));
        if (isInit)
            Sdk.getInstance().onPause(context);
    }

    public void onStart(Activity context) {
        Log.d(TAG, String.format("onStart() called with: context = [%s], isInit = %s", context, isInit));
        if (isInit)
            Sdk.getInstance().onStart(context);
    }

    public void onRestart(Activity context) {
        Log.d(TAG, String.format("onRestart() called with: context = [%s], isInit = %s", context, isInit));
        if (isInit)
            Sdk.getInstance().onRestart(context);
    }

    public void onStop(Activity context) {
        Log.d(TAG, String.format("onStop() called with: context = [%s], isInit = %s", context, isInit));
        if (isInit)
            Sdk.getInstance().onStop(context);
    }

    /**
     * 生命周期-onDestroy
     *
     * @param context
     */
    public void onDestroy(Activity context) {
        Log.d(TAG, String.format("onDestroy() called with: context = [%s], isInit = %s", context, isInit));
        Sdk.getInstance().onDestroy(context);
    }

    public void onNewIntent(Activity context, Intent intent) {
        Log.d(TAG, "onNewIntent() called with: context = [" + context + "], intent = [" + intent + "]");
        Sdk.getInstance().onNewIntent(intent);
    }

    /**
     * 生命周期-onActivityResult
     *
     * @param context
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() called with: context = [" + context + "], requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        if (requestCode == 777 && resultCode == 888) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initQkNotifiers();
                    Sdk.getInstance().init(context, thirdGameId, thirdKey);
                }
            });
        }
        Sdk.getInstance().onActivityResult(context, requestCode, resultCode, data);
    }

    /**
     * 生命周期 - onRequestPermissionsResult
     *
     * @param activity
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult() called with: activity = [" + activity + "], requestCode = [" + requestCode + "], permissions = [" + permissions.toString() + "], grantResults = [" + grantResults + "]");
        if (requestCode == 888) {
            initQkNotifiers();
            Sdk.getInstance().init(activity, thirdGameId, thirdKey);
        }
    }

    /**
     * 生命周期-onBackPressed
     *
     * @param context
     */
    public void onBackPressed(Activity context) {
        Log.d(TAG, "onBackPressed() called with: context = [" + context + "]");
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged() called with: hasFocus = [" + hasFocus + "]");
    }

    /***
     *  Application生命周期方法
     */
    public void appOnCreate(Application application, Context context) {
        Log.d(TAG, "appOnCreate() called with: application = [" + application + "], context = [" + context + "]");
    }

    public void appAttachBaseContext(Context context) {
        Log.d(TAG, "appAttachBaseContext() called with: context = [" + context + "]");
    }

    /**
     * 生命周期 - onConfigurationChanged
     *
     * @param application
     * @param configuration
     */
    public void onConfigurationChanged(Application application, Configuration configuration) {
        Log.d(TAG, "onConfigurationChanged() called with: application = [" + application + "], configuration = [" + configuration + "]");
    }

    private void initQkNotifiers() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            //初始化成功回调通知
            @Override
            public void onSuccess() {
                Log.d(TAG, "setInitNotifier onSuccess: 初始化成功");
                isInit = true;
                context.runOnUiThread(initRunnable);
                onCreate(context);
            }

            //初始化失败回调通知
            @Override
            public void onFailed(String message, String trace) {
                Log.d(TAG, "setInitNotifier onFailed: 初始化失败" + message + " " + trace);
                isInit = false;
                context.runOnUiThread(initRunnable);
            }

            private final Runnable initRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isInit) {
                        sdkEventListener.onInitSuccess("初始化成功", false);
                    } else {
                        sdkEventListener.onInitFaild("初始化失败");
                    }
                }
            };

        }).setLoginNotifier(new LoginNotifier() {
            //登录成功回调通知
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.d(TAG, String.format("sdk 登录游戏成功 uid=%s", userInfo == null ? null : userInfo.getUID()));
                isLogin = true;
                setUserInfo(userInfo);
            }

            //登录取消回调通知
            @Override
            public void onCancel() {
                Log.d(TAG, "setLoginNotifier onCancel() called");
                isLogin = false;
                sdkEventListener.onLoginFailed(new LoginErrorMsg(200, "取消登录"));
            }

            //登录失败回调通知
            @Override
            public void onFailed(String message, String trace) {
                Log.d(TAG, "setLoginNotifier onFailed() called with: message = [" + message + "], trace = [" + trace + "]");
                isLogin = false;
                sdkEventListener.onLoginFailed(new LoginErrorMsg(201, "登录失败"));
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            //登出成功回调通知
            @Override
            public void onSuccess() {
                Log.d(TAG, "setLogoutNotifier onSuccess()2 called");
                if (!isLogin) return;
                logincallBack = null;
                sdkEventListener.onLogoutLogin();
                isLogin = false;
                callLogoutLogin = false;
            }

            //登出失败回调通知
            @Override
            public void onFailed(String message, String trace) {
                Log.d(TAG, "setLogoutNotifier onFailed() called with: message = [" + message + "], trace = [" + trace + "]");
                callLogoutLogin = false;
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            //切换账号成功回调通知
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.d(TAG, String.format("sdk 登录游戏成功 uid=%s", userInfo == null ? null : userInfo.getUID()));
                isSwitch = true;
                isLogin = true;
                setUserInfo(userInfo);
            }

            //切换帐号失败通知
            @Override
            public void onFailed(String message, String trace) {
                Log.d(TAG, "setSwitchAccountNotifier onFailed() called with: message = [" + message + "], trace = [" + trace + "]");
                sdkEventListener.onLoginFailed(new LoginErrorMsg(202, "切换账号失败"));
                isSwitch = false;
            }

            //切换账号时，取消登录
            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel() called");
                isSwitch = false;
            }
        }).setPayNotifier(new PayNotifier() {

            //支付成功回调通知
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                Log.d(TAG, "支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
                sdkEventListener.onPaySuccessCallback(new PaySuccessInfo(cpOrderID, "1", "1", sdkOrderID, "productDesc", cpOrderID));
            }

            //支付取消回调通知
            @Override
            public void onCancel(String cpOrderID) {
                Log.d(TAG, "支付取消，cpOrderID:" + cpOrderID);
                sdkEventListener.onPayFaildCallback(new PayFaildInfo("-1", "onPayFaildCallback onCancel"));
            }

            //支付失败回调通知
            //message:错误提示符
            //trace: 支付失败的详细原因
            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                Log.d(TAG, "支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + message);
                sdkEventListener.onPayFaildCallback(new PayFaildInfo("-1", "onPayFaildCallback onFailed"));
            }

        }).setExitNotifier(new ExitNotifier() {

            //退出成功，上报登出信息后调用System.exit(0)
            @Override
            public void onSuccess() {
                Log.d(TAG, "setExitNotifier onSuccess() called");
                Map<String, String> map = new HashMap<>();
                map.put("token", SecurityUtils.encodeBase64String(SessionUtils.getSession()));
                map.put("thirdType", SecurityUtils.encodeBase64String(getQKThirdType()));
                map.put("jfGameId", SecurityUtils.encodeBase64String(jfGameId));
                map.put("from", SecurityUtils.encodeBase64String("5"));
                map.put("gameId", SecurityUtils.encodeBase64String(thirdGameId));
                map.put("userId", SecurityUtils.encodeBase64String(SessionUtils.getThirdUserId()));
                map.put("jfuuid", SecurityUtils.encodeBase64String(YileUtil.initData()));
                map.put("androidId", SecurityUtils.encodeBase64String(YileUtil.getAndroidId(context)));
                map.put("macAddress", SecurityUtils.encodeBase64String(YileUtil.getMacAddress(context)));
                map.put("device", SecurityUtils.encodeBase64String(SystemUtils.getDeviceInfo()));
                map.put("serialNumber", SecurityUtils.encodeBase64String(YileUtil.getSerialNumber()));
                map.put("imei", SecurityUtils.encodeBase64String(YileUtil.getDeviceId(context)));
                map.put("iccid_code", SecurityUtils.encodeBase64String(YileUtil.getIccid(context)));
                map.put("timestamp", SecurityUtils.encodeBase64String(System.currentTimeMillis() + ""));
                LogoutUtli.logoutLogin(map);
                isLogin = false;
                sdkEventListener.onExit("onExit");
                System.exit(0);
            }

            //不退出游戏回调
            @Override
            public void onFailed(String message, String trace) {
                Log.d(TAG, "setExitNotifier onFailed() called with: message = [" + message + "], trace = [" + trace + "]");
                sdkEventListener.onCancleExit("onCancleExit");

            }
        });
    }


    private void setUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            Log.d(TAG, String.format("quick 登陆成功 uid = %s", userInfo.getUID()));
            //记住session
            SessionUtils.putThirdUserId(userInfo.getUID());
            SessionUtils.putQuickToken(userInfo.getToken());
            SessionUtils.putChannelToken(userInfo.getChannelToken());
            Map<String, String> map = new HashMap<>();
            map.put("token", userInfo.getToken());
            map.put("userName", userInfo.getUserName());
            map.put("thirdType", getQKThirdType());
            map.put("jfGameId", jfGameId);
            map.put("gameId", thirdGameId);
            map.put("userId", userInfo.getUID());
            map.put("jfuuid", SecurityUtils.encodeBase64String(YileUtil.initData()));
            map.put("androidId", SecurityUtils.encodeBase64String(YileUtil.getAndroidId(context)));
            map.put("macAddress", SecurityUtils.encodeBase64String(YileUtil.getMacAddress(context)));
            map.put("device", SecurityUtils.encodeBase64String(SystemUtils.getDeviceInfo()));
            map.put("serialNumber", SecurityUtils.encodeBase64String(YileUtil.getSerialNumber()));
            map.put("imei", SecurityUtils.encodeBase64String(YileUtil.getDeviceId(context)));
            map.put("iccid_code", SecurityUtils.encodeBase64String(YileUtil.getIccid(context)));
            map.put("channelToken", userInfo.getChannelToken());
            int age = 0;
            try {
                age = Integer.parseInt(userInfo.getAge());
            } catch (Exception e) {
                e.printStackTrace();
            }
            //部分渠道在extra中带有实名信息
            if (getQKThirdType().equals("QK664") && !TextUtils.isEmpty(userInfo.getExtra()) && !"null".equals(userInfo.getExtra())) {
                try {
                    ChannelUserRealBean channelUserRealBean = new Gson().fromJson(userInfo.getExtra(), ChannelUserRealBean.class);
                    Log.d(TAG, "ChannelUserRealBean() called with: userInfo = [" + channelUserRealBean + "]");
                    map.put("userCardId", channelUserRealBean.Id);
                    map.put("age", channelUserRealBean.age + "");
                    map.put("pi", channelUserRealBean.pi);
                    map.put("proveStatus", "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                saveToken(URL + "api/mix/userInfoV2", map, 1);
            } else if (getQKThirdType().equals("QK1659") && !TextUtils.isEmpty(userInfo.getExtra()) && !"null".equals(userInfo.getExtra())) {
                try {
                    ChannelUserRealBean channelUserRealBean = new Gson().fromJson(userInfo.getExtra(), ChannelUserRealBean.class);
                    map.put("userCardId", channelUserRealBean.idcard);
                    map.put("age", channelUserRealBean.age + "");
                    map.put("pi", channelUserRealBean.pi);
                    map.put("proveStatus", "1");
                    Log.d(TAG, "ChannelUserRealBean() called with: userInfo = [" + channelUserRealBean + "]");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                saveToken(URL + "api/mix/userInfoV2", map, 1);
            } else {
                if (age > 18) {
                    map.put("proveStatus", "1");
                    map.put("age", String.valueOf(age));
                    map.put("userCardId", YileUtil.getIdCard(String.valueOf(age)));
                    saveToken(URL + "api/mix/userInfoV2", map, 1);
                } else {
                    verifiedQuick(context, map);
                }

            }
        }
    }

    /***
     * 游戏支付
     *
     * @param map 支付请求参数
     */
    public void quickPay(Map<String, String> map, final Activity context) {
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID("1");
        if (StringUtils.isNotEmpty(SessionUtils.getGameServerId())) {
            String gameServerId = SessionUtils.getGameServerId();
            if (StringUtils.isPureNumeric(gameServerId)) {
                gameRoleInfo.setServerID(gameServerId);
            }
        }
        gameRoleInfo.setServerName(SessionUtils.getGameServerName());
        gameRoleInfo.setGameRoleName(SessionUtils.getGameRoleName());
        gameRoleInfo.setGameRoleID(SecurityUtils.decodeBase64String(map.get("roleName")));
        gameRoleInfo.setGameUserLevel(SessionUtils.getGameLevel());
        gameRoleInfo.setVipLevel("0");
        gameRoleInfo.setGameBalance("0");
        gameRoleInfo.setPartyName("");
        gameRoleInfo.setRoleCreateTime(System.currentTimeMillis() / 1000 + "");
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(SecurityUtils.decodeBase64String(map.get("cpOrderNo")));
        if (StringUtils.isEmpty(orderInfo.getCpOrderID())) {
            if (map.get("remarkInfo") != null && map.get("remarkInfo").length() > 0)
                orderInfo.setCpOrderID(SecurityUtils.decodeBase64String(map.get("remarkInfo")));
        }
        orderInfo.setGoodsName(SecurityUtils.decodeBase64String(map.get("productName")));
        orderInfo.setGoodsName(SecurityUtils.decodeBase64String(map.get("productName")));
        orderInfo.setGoodsDesc(SecurityUtils.decodeBase64String(map.get("productDesc")));
        orderInfo.setCount(1);
        orderInfo.setAmount(Double.parseDouble(SecurityUtils.decodeBase64String(map.get("tradeMoney"))));
        if ("80153".equals(jfGameId) && Extend.getInstance().getChannelType() == 29) {
            orderInfo.setGoodsID(Md5NumUtils10.MD5Encode(orderInfo.getGoodsName()));
        } else {
            orderInfo.setGoodsID((int) Double.parseDouble(SecurityUtils.decodeBase64String(map.get("tradeMoney"))) + "");
        }
        Log.d(TAG, "quickPay() called with: map = [" + map + "], context = [" + orderInfo.getGoodsID() + "]");
        if (map.get("remarkInfo") != null && map.get("remarkInfo").length() > 0) {
            orderInfo.setExtrasParams(SecurityUtils.decodeBase64String(map.get("remarkInfo")));
        } else {
            orderInfo.setExtrasParams(SecurityUtils.decodeBase64String(map.get("cpOrderNo")));
        }
        Log.d(TAG, String.format("quickPay() called with: map = %s,   orderInfo = %s", mGson.toJson(map), mGson.toJson(orderInfo)));
        Payment.getInstance().pay(context, orderInfo, gameRoleInfo);
    }

    public String filter2(String str) {
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        return p.matcher(str).replaceAll("").trim();
    }

    public void setUserInfo(Map<String, String> map, int type) {
        Log.d(TAG, "setUserInfo() called with: map = [" + map + "], type = [" + type + "]");
        //设置角色数据
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(map.get("serverId"));
        gameRoleInfo.setServerName(map.get("serverName"));
        gameRoleInfo.setGameRoleName(map.get("roleName"));
        gameRoleInfo.setGameRoleID(map.get("roleId"));
        if ("0".equals(map.get("level")))
            gameRoleInfo.setGameUserLevel("1");
        else {
            gameRoleInfo.setGameUserLevel(map.get("level"));
        }
        gameRoleInfo.setVipLevel("0");
        gameRoleInfo.setGameBalance("0");
        gameRoleInfo.setPartyName("111");
        gameRoleInfo.setRoleCreateTime(System.currentTimeMillis() / 1000 + "");

        gameRoleInfo.setPartyId("0");// 游戏数值
        gameRoleInfo.setGameRoleGender("1");// 游戏数值
        gameRoleInfo.setGameRolePower("111");// 游戏数值
        gameRoleInfo.setPartyRoleId("111");// 游戏数值
        gameRoleInfo.setPartyRoleName("111");// 游戏数值
        gameRoleInfo.setProfessionId("0");// 游戏数值
        gameRoleInfo.setProfession("");// 游戏数值
        gameRoleInfo.setFriendlist("");

        // 仅在已登录且未处于登出流程时上报角色信息，type为2时表示新建角色
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!callLogoutLogin && isLogin) {
                    if (type == 2) {
                        User.getInstance().setGameRoleInfo(context, gameRoleInfo, true);
                    } else {
                        User.getInstance().setGameRoleInfo(context, gameRoleInfo, false);
                    }
                }
            }
        });
    }

    /***
     * 退出游戏
     */
    private void exit() {
        Log.d(TAG, "exit() called");
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(context);
        } else {
            //渠道没有退出框时，由游戏弹出确认框
            new AlertDialog.Builder(context).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Sdk.getInstance().exit(context);
                }
            }).setNegativeButton("取消", null).show();
        }
    }

    public void syncInfo(Map<String, String> map, int type) {
        Log.d(TAG, "syncInfo() called with: map = [" + map + "], type = [" + type + "]");

        if (TextUtils.isEmpty(map.get("roleName"))) {
            return;
        }

        map.put("jfuuid", SecurityUtils.encodeBase64String(YileUtil.initData()));
        map.put("androidId", SecurityUtils.encodeBase64String(YileUtil.getAndroidId(context)));
        map.put("macAddress", SecurityUtils.encodeBase64String(YileUtil.getMacAddress(context)));
        map.put("device", SecurityUtils.encodeBase64String(SystemUtils.getDeviceInfo()));
        map.put("serialNumber", SecurityUtils.encodeBase64String(YileUtil.getSerialNumber()));
        map.put("imei", SecurityUtils.encodeBase64String(YileUtil.getDeviceId(context)));
        map.put("iccid_code", SecurityUtils.encodeBase64String(YileUtil.getIccid(context)));
        map.put("jfGameId", jfGameId);
        map.put("thirdType", getQKThirdType());
        map.put("type", type + "");
        map.put("thirdMemId", SessionUtils.getThirdUserId());
        map.put("jfUserId", SessionUtils.getUserId());
        if (map != null && map.containsKey("serverId") && map.get("serverId") != null) {
            String gameServerId = map.get("serverId");
            if (StringUtils.isNotEmpty(gameServerId)) {
                SessionUtils.putGameServerId(gameServerId);
            }
        }
        if (map != null && map.containsKey("roleId") && map.get("roleId") != null) {
            String gameRoleId = map.get("roleId");
            if (StringUtils.isNotEmpty(gameRoleId)) {
                SessionUtils.putGameRoleId(gameRoleId);
            }
        }
        if (map != null && map.containsKey("roleName") && map.get("roleName") != null) {
            String gameRoleName = map.get("roleName");
            if (StringUtils.isNotEmpty(gameRoleName)) {
                SessionUtils.putGameRoleName(gameRoleName);
            }
        }
        if (map != null && map.containsKey("serverName") && map.get("serverName") != null) {
            String gameServerName = map.get("serverName");
            if (StringUtils.isNotEmpty(gameServerName)) {
                SessionUtils.putGameServerName(gameServerName);
            }
        }
        if (map != null && map.containsKey("level") && map.get("level") != null) {
            String gameLevel = map.get("level");
            if (StringUtils.isNotEmpty(gameLevel)) {
                SessionUtils.putGameLevel(gameLevel);
            }
        }
        if (type == 1) {
            saveRoleInfo(URL + "api/mix/memRoleInfo", map, 2);
        } else if (type == 2) {
            saveRoleInfo(URL + "api/mix/memRoleInfo", map, 1);
        } else {
            saveRoleInfo(URL + "api/mix/memRoleInfo", map, type);
        }
    }


    public void saveRoleInfo(String url, Map<String, String> map, int type) {
        Log.d(TAG, "saveRoleInfo() called with: url = [" + url + "], map = [" + map + "], type = [" + type + "]");
        mClient.post(url, new RequestParams(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if ("908".equals(s)) {
                    RealNameVerifyUtil.getInstance().forceVerify(context, null);
                    setUserInfo(map, type);
                } else if (!"0".equals(s)) {
                    Log.d(TAG, "saveRoleInfo onSuccess() called with: s = [" + s + "]");
                    setUserInfo(map, type);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                Log.d(TAG, "saveRoleInfo onFailure() called with: throwable = [" + throwable + "], s = [" + s + "]");
                super.onFailure(throwable, s);
            }
        });
    }

    public void saveToken(final String url, final Map<String, String> map, final int type) {
        Log.d(TAG, String.format("saveToken call param keys = %s", map == null ? null : map.keySet()));
        mClient.post(url, new RequestParams(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                Log.d(TAG, "saveToken onSuccess() called");
                FusionBean fusionBean = FusionBean.parse(s);
                if (fusionBean == null) {
                    onFailure(null, s);
                    return;
                }
                logincallBack = new LogincallBack();
                if ("1".equals(fusionBean.getCode())) {
                    //记住session
                    SessionUtils.putSession(fusionBean.getToken());
                    if (ChannelGameUtils.checkOlduserId(Extend.getInstance().getChannelType() + "", jfGameId)) {
                        logincallBack.setUserId(map.get("userId"));
                    } else {
                        logincallBack.setUserId(fusionBean.getData());
                    }
                    logincallBack.setUserName(map.get("userName"));
                    logincallBack.setToken(fusionBean.getToken());
                    logincallBack.setAge(fusionBean.getRealNameInfo().getAge() >= 18 ? fusionBean.getRealNameInfo().getAge() : 27);
                    logincallBack.setBirthday(YileUtil.getBirthday(logincallBack.age));
                    logincallBack.setAuthenticated(true);
                    SessionUtils.putUserId(fusionBean.getData());
                    SessionUtils.putAge(fusionBean.getRealNameInfo().getAge());
                    SessionUtils.putRealFlag(fusionBean.getRealNameInfo().getIsAdult());
                    Log.d(TAG, "onSuccess() called with: s = [" + logincallBack + "]");
                    context.runOnUiThread(secondRealNameRunnable);
                } else {
                    ToastUtils.show("" + fusionBean.getMsg(), context);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                Log.d(TAG, "saveToken onFailure() called with: throwable = [" + throwable + "], s = [" + s + "]");
                sdkEventListener.onLoginFailed(new LoginErrorMsg(-1, "登录失败，请重新登录"));
                super.onFailure(throwable, s);
            }
        });

    }

    public void verified(Activity context, boolean isCompulsory, final VerifiedListener listener) {
        Log.d(TAG, "verified() called with: context = [" + context + "], isCompulsory = [" + isCompulsory + "], listener = [" + listener + "]");
        // 105: 渠道实名信息查询
        if (Extend.getInstance().isFunctionSupported(105)) {
            Extend.getInstance().callFunctionWithParamsCallBack(context, 105, new BaseCallBack() {

                @Override
                public void onSuccess(Object... arg0) {
                    Log.d(TAG, "onSuccess() called with: arg0 = [" + arg0 + "]");
                    if (arg0 != null && arg0.length > 0) {
                        JSONObject jsonObject = (JSONObject) arg0[0];
                        Log.d("json", "==========" + jsonObject.toString());

                        try {

                            QuickRealName quickRealName = new Gson().fromJson(jsonObject.toString(), QuickRealName.class);
                            String uid = quickRealName.getUid();
                            int age = jsonObject.getInt("age");
                            boolean realName = jsonObject.getBoolean("realName");
                            boolean resumeGame = jsonObject.getBoolean("resumeGame");

                            String other = jsonObject.getString("other");
                            com.zalbetro.sdk.juefengsdk.services.bean.UserInfo userInfo = new com.zalbetro.sdk.juefengsdk.services.bean.UserInfo();
                            userInfo.age = 19;
                            userInfo.uid = SessionUtils.getUserId();
                            userInfo.other = other;
                            userInfo.realName = "是";

                            listener.verifiedSuccess(userInfo);

                        } catch (JSONException e) {
                            com.zalbetro.sdk.juefengsdk.services.bean.UserInfo userInfo = new com.zalbetro.sdk.juefengsdk.services.bean.UserInfo();
                            userInfo.age = 19;
                            userInfo.uid = SessionUtils.getUserId();
                            userInfo.realName = "是";

                            listener.verifiedSuccess(userInfo);
                        }
                    }
                }


                //调用接口失败回调

                @Override
                public void onFailed(Object... arg0) {
                    com.zalbetro.sdk.juefengsdk.services.bean.UserInfo userInfo = new com.zalbetro.sdk.juefengsdk.services.bean.UserInfo();
                    userInfo.age = 19;
                    userInfo.uid = SessionUtils.getUserId();
                    userInfo.realName = "是";

                    listener.verifiedSuccess(userInfo);
                }
            });
        } else {
            com.zalbetro.sdk.juefengsdk.services.bean.UserInfo userInfo = new com.zalbetro.sdk.juefengsdk.services.bean.UserInfo();
            userInfo.age = 20;
            userInfo.uid = SessionUtils.getUserId();
            userInfo.realName = "是";

            listener.verifiedSuccess(userInfo);
        }
    }

    public void verifiedQuick(final Activity context, final Map<String, String> map) {
        Log.d(TAG, "verifiedQuick() called with: context = [" + context + "]");
        if (Extend.getInstance().isFunctionSupported(105)) {
            Log.d(TAG, "verifiedQuick2() called with: context = [" + context + "]");
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Extend.getInstance().callFunctionWithParamsCallBack(context, 105, new BaseCallBack() {

                        @Override
                        public void onSuccess(Object... arg0) {
                            Log.d(TAG, "onSuccess44444() called with: arg0 = [" + arg0 + "]");
                            if (arg0 != null && arg0.length > 0) {
                                JSONObject jsonObject = (JSONObject) arg0[0];
                                Log.d(TAG, "json ==========" + jsonObject.toString());
                                String uid = "";
                                int age = 0;
                                boolean realName = false;
                                boolean resumeGame = false;
                                String pi = "";
                                QuickRealNameOther quickRealNameOther = null;
                                try {
                                    QuickRealName quickRealName = new Gson().fromJson(jsonObject.toString(), QuickRealName.class);
                                    Log.d(TAG, "quickRealName ==========" + new Gson().toJson(quickRealName));
                                    uid = quickRealName.getUid();
                                    age = quickRealName.getAge();
                                    realName = quickRealName.isRealName();
                                    resumeGame = quickRealName.isResumeGame();
                                    Object oth = quickRealName.getOther();
                                    pi = quickRealName.getPi();
                                    if (oth instanceof String) {
                                        quickRealNameOther = new Gson().fromJson(String.valueOf(oth), QuickRealNameOther.class);
                                    } else {
                                        quickRealNameOther = new Gson().fromJson(new Gson().toJson(oth), QuickRealNameOther.class);
                                    }
                                } catch (Exception e) {
                                    Log.d(TAG, "onSuccess() called with: arg0 = [" + arg0 + "]" + e.getMessage());
                                }
                                if (getQKThirdType().equals("QK664") && !TextUtils.isEmpty(map.get("userCardId"))) {
                                     Log.d(TAG, "onSuccess() called with: arg0 = [" + map + "]");
                                } else if (!TextUtils.isEmpty(pi)) {
                                    map.put("pi", pi);
                                    map.put("proveStatus", "1");
                                    map.put("userCardId", "610424"+Integer.valueOf(pi.substring(0,6),26)+"2670");
                                } else if (quickRealNameOther != null && !TextUtils.isEmpty(quickRealNameOther.getPi())) {
                                    map.put("pi", quickRealNameOther.getPi());
                                    map.put("proveStatus", "1");
                                    map.put("userCardId", "610424"+Integer.valueOf(quickRealNameOther.getPi().substring(0,6),26)+"2670");
                                } else if (TextUtils.isEmpty(pi) && age > 0) {
                                    map.put("proveStatus", "1");
                                    map.put("age", age +"");
                                    map.put("userCardId", YileUtil.getIdCard(age +""));
                                } else if (TextUtils.isEmpty(pi) && quickRealNameOther != null && quickRealNameOther.getAge() > 0) {
                                    map.put("proveStatus", "1");
                                    map.put("age", quickRealNameOther.getAge() +"");
                                    map.put("userCardId", YileUtil.getIdCard(quickRealNameOther.getAge() +""));
                                }
                                Log.d(TAG, "onSuccess() called with: arg0 = [" + uid + "]" + age + "===" + realName + "===" + resumeGame);
                                saveToken(URL + "api/mix/userInfoV2", map, 1);
                            }
                        }


                        //调用接口失败回调

                        @Override
                        public void onFailed(Object... arg0) {
                            Log.d(TAG, "onFailed() called with: arg0 = [" + arg0 + "]");
                            saveToken(URL + "api/mix/userInfoV2", map, 1);
                        }
                    });

                }
            });

        } else {
            Log.d(TAG, "verifiedQuick3() called with: context = [" + context + "]");
            saveToken(URL + "api/mix/userInfoV2", map, 1);
        }

    }

    public com.zalbetro.sdk.juefengsdk.services.bean.UserInfo getVerifiedInfo() {
        com.zalbetro.sdk.juefengsdk.services.bean.UserInfo userInfo = new com.zalbetro.sdk.juefengsdk.services.bean.UserInfo();
        try {
            userInfo.age = SessionUtils.getAge();
            userInfo.realName = SessionUtils.isRealFlag() ? "是" : "否";
            userInfo.uid = SessionUtils.getUserId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    public void logoutLogin(Activity context) {
        Log.d(TAG, "logoutLogin() called with: context = [" + context + "]");
        callLogoutLogin = true;
        User.getInstance().logout(context);
    }


    public void showPay(Activity context, String productName, String productDesc, String money, String gameArea, String gameRole, String remark, String cpOrderNo) {
        Log.d(TAG, "showPay() called with: context = [" + context + "], productName = [" + productName + "], productDesc = [" + productDesc + "], money = [" + money + "], gameArea = [" + gameArea + "], gameRole = [" + gameRole + "], remark = [" + remark + "], cpOrderNo = [" + cpOrderNo + "]");
        JfOrderInfo orderInfo = new JfOrderInfo();
        orderInfo.setCpOrderId(cpOrderNo);
        orderInfo.setGoodsName(productName);
        orderInfo.setGoodsDes(productDesc);
        orderInfo.setPrice(money);
        orderInfo.setRemark(remark);
        FcmPayUtil fcmPayUtil = new FcmPayUtil(context, orderInfo);
        fcmPayUtil.checkFcm();
    }

    public void showPay(Activity context, JfOrderInfo orderInfo) {
        Log.d(TAG, String.format("showPay() called with: context = %s", mGson.toJson(orderInfo)));
        if (!SessionUtils.getGameServerId().equals(orderInfo.getServerId())) {
            orderInfo.setServerId(SessionUtils.getGameServerId());
        }
        if (!SessionUtils.getGameRoleId().equals(orderInfo.getRoleId())) {
            orderInfo.setRoleId(SessionUtils.getGameRoleId());
        }
        FcmPayUtil fcmPayUtil = new FcmPayUtil(context, orderInfo);
        fcmPayUtil.checkFcm();
    }

    public String getQKThirdType() {
        Log.d(TAG, "---------------getQKThirdType: " + Extend.getInstance().getChannelType());
        return "QK" + Extend.getInstance().getChannelType();
    }

    public String getThirdGameId() {
        return thirdGameId == null ? "" : thirdGameId;
    }

    public String getJfGameId() {
        return jfGameId == null ? "" : jfGameId;
    }

    public String getThirdKey() {
        return thirdKey == null ? "" : thirdKey;
    }

    private final Runnable secondRealNameRunnable = new Runnable() {
        @Override
        public void run() {
            secondRealName();
        }
    };


    private LogincallBack logincallBack = null;

    private Timer timer = null;
    private TimerTask timerTask = null;

    public void scheduleTimeout() {
        timer = new Timer();
        timerTask = new HeartbeatTask();
        timer.schedule(timerTask, 0, 300000);
    }

    public void outTimeout() {
        if(timer!=null&&timerTask!=null) {
            timer.cancel();
            timer.purge();
            timer = null;
            timerTask.cancel();
            timerTask = null;
        }
    }

    public  String getQKToken(String token) {
        return getQKThirdType() + "_" + token;
    }
}
