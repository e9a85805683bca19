/*
 * Static wrappers over PreferUtils storage for login, user, payment and game-role data, with each
 * getter and setter pair sharing one fixed key. Getters supply a default when nothing is stored,
 * and the boolean getters compare the stored string with "0" or "1". Login state comes from the
 * session being non-empty, so putSession and clearSession together decide isLogin.
 */
package com.zalbetro.sdk.juefengsdk.base.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 本地数据缓存工具类
 */
public class SessionUtils {

    /**
     * Private so the class is used only through its static methods.
     */
    private SessionUtils() {
    }

    /**
     * 保存用户ID
     */
    public static void putUserId(String userId) {
        PreferUtils.put("userId", userId);
    }

    /**
     * 获取用户ID
     */
    public static String getUserId() {
        return PreferUtils.getString("userId", "");
    }

    /**
     * 保存三方用户ID
     */
    public static void putThirdUserId(String userId) {
        PreferUtils.put("thirdUserId", userId);
    }

    /**
     * 获取三方用户ID
     */
    public static String getThirdUserId() {
        return PreferUtils.getString("thirdUserId", "");
    }

    /**
     * 保存quickToken
     */
    public static void putQuickToken(String quickToken) {
        PreferUtils.put("quickToken", quickToken);
    }

    /**
     * 获取quickToken
     */
    public static String getQuickToken() {
        return PreferUtils.getString("quickToken", "");
    }

    /**
     * 保存渠道token
     */
    public static void putChannelToken(String channelToken) {
        PreferUtils.put("channelToken", channelToken);
    }

    /**
     * 获取渠道token
     */
    public static String getChannelToken() {
        return PreferUtils.getString("channelToken", "");
    }

    /**
     * 获取用户账号
     */
    public static String getUserAccount() {
        return PreferUtils.getString("userAccount", "");
    }


    /**
     * 获取用户是否有支付密码
     * 0-未设置，1-已设置
     */
    public static boolean isPayPasswordFlag() {
        // True unless the stored value is exactly "0", so an unset flag, read as "", counts as
        // set.
        return !TextUtils.equals(PreferUtils.getString("payPasswordFlag", ""), "0");
    }

    /**
     * 保存passport用户实名认证信息状态
     * 0-未提交，1-已提交
     */
    public static void putRealFlag(String realFlag) {
        PreferUtils.put("realFlag", realFlag);
    }

    /**
     * 获取passport用户实名认证信息状态
     * 0-未提交，1-已提交
     */
    public static boolean isRealFlag() {
        // Only a stored "1" gives true; "0", "" or anything else gives false.
        return TextUtils.equals(PreferUtils.getString("realFlag", ""), "1");
    }

    /**
     * 保存passport用户实名认证是否强制
     * 0-不是强制，1-强制
     */
    public static void putForceRealFlag(String realForceFlag) {
        PreferUtils.put("realForceFlag", realForceFlag);
    }

    /**
     * 获取passport用户实名认证是否强制
     * 0-不是强制，1-强制
     */
    public static boolean isForceRealFlag() {
        // Same rule: only "1" means forced, and an unset key means not forced.
        return TextUtils.equals(PreferUtils.getString("realForceFlag", ""), "1");
    }

    /**
     * 保存实名用户显示名称
     */
    public static void putRealNameDisplay(String realNameDisplay) {
        PreferUtils.put("realNameDisplay", realNameDisplay);
    }

    /**
     * 获取实名用户显示名称
     */
    public static String getRealNameDisplay() {
        return PreferUtils.getString("realNameDisplay", "");
    }

    /**
     * 保存用户上次登录是否选中自动登录
     */
    public static void putAutomaticLogin(boolean isAutomaticLogin) {
        PreferUtils.put("automaticLogin", isAutomaticLogin);
    }

    /**
     * 获取用户上次登录是否选中自动登录
     */
    public static boolean getAutomaticLogin() {
        // Defaults to true when the choice was never saved.
        return PreferUtils.getBoolean("automaticLogin", true);
    }

    /**
     * 保存Session
     */
    public static void putSession(String session) {
        PreferUtils.put("session", session);
    }

    /**
     * 获取Session
     */
    public static String getSession() {
        return PreferUtils.getString("session", "");
    }


    /**
     * 清空Session
     */
    public static void clearSession() {
        // Stores "" rather than removing the key, which is exactly what isLogin treats as logged
        // out.
        PreferUtils.put("session", "");
    }

    /**
     * 判断Session是否非空，即是否已登录
     */
    public static boolean isLogin() {
        // Also false after putSession(""), because only an empty string is checked.
        return !TextUtils.equals(getSession(), "");
    }

    public static void putChannleId(String sChannelId) {
        PreferUtils.put("channelId", sChannelId);
    }

    public static String getChannelId(Context context) {
        // A stored channelId wins; otherwise the default is the manifest meta-data JF_APPID
        // followed by "_654_1", so JF_APPID "123" gives "123_654_1".
        return PreferUtils.getString("channelId", SystemUtils.getMetaData("JF_APPID", context) + "_654_1");
    }

    /**
     * 保存用户当前付款余额
     */
    public static void putRemain(String sRemain) {
        PreferUtils.put("remain", sRemain);
    }

    /**
     * 获取用户当前付款余额
     */
    public static String getRemain() {
        // Kept as a string, with "0" when nothing was stored.
        return PreferUtils.getString("remain", "0");
    }

    /**
     * 保存用户是否有支付密码
     */
    public static void putHasPayPwd(String sPwd) {
        PreferUtils.put("hasPayPwd", sPwd);
    }

    public static boolean getHasPayPwd() {
        // Only "1" is true; the "0" default makes an unset value false.
        return TextUtils.equals("1", PreferUtils.getString("hasPayPwd", "0"));
    }

    /**
     * 保存设备ID
     */
    public static void putDeviceId(String sDeviceId) {
        PreferUtils.put("deviceId", sDeviceId);
    }

    public static String getDeviceId() {
        // Device id, server id, level and role id all fall back to "1" when unset.
        return PreferUtils.getString("deviceId", "1");
    }

    /**
     * 保存服务器ID
     */
    public static void putGameServerId(String sGameServerId) {
        PreferUtils.put("gameServerId", sGameServerId);
    }

    public static String getGameServerId() {
        return PreferUtils.getString("gameServerId", "1");
    }

    /**
     * 保存服务器名称
     */
    public static void putGameServerName(String sGameServerName) {
        PreferUtils.put("gameServerName", sGameServerName);
    }

    public static String getGameServerName() {
        return PreferUtils.getString("gameServerName", "默认值");
    }

    /**
     * 保存用户等级
     */
    public static void putGameLevel(String sGameLevel) {
        PreferUtils.put("gameLevel", sGameLevel);
    }

    public static String getGameLevel() {
        return PreferUtils.getString("gameLevel", "1");
    }

    /**
     * 保存用户ROLEID
     */
    public static void putGameRoleId(String sGameRoleId) {
        PreferUtils.put("gameRoleId", sGameRoleId);
    }

    public static String getGameRoleId() {
        return PreferUtils.getString("gameRoleId", "1");
    }

    /**
     * 保存角色名称
     */
    public static void putGameRoleName(String sGameRoleName) {
        PreferUtils.put("gameRoleName", sGameRoleName);
    }

    public static String getGameRoleName() {
        return PreferUtils.getString("gameRoleName", "");
    }

    /**
     * 保存用户年龄
     */
    public static void putAge(int sAge) {
        PreferUtils.put("age", sAge);
    }

    public static int getAge() {
        // Stored as an int, and an unset age reads as 19.
        return PreferUtils.getInt("age", 19);
    }

    /**
     * 保存userIdMine
     */
    public static void putUserIdMine(String sUserIdMine) {
        PreferUtils.put("userIdMine", sUserIdMine);
    }

    public static String getUserIdMine() {
        return PreferUtils.getString("userIdMine", "");
    }

}
