/*
 * Gathers values that identify this install and device: a random per-install id kept in
 * PreferUtils, the Android ID, the wlan0 MAC, the serial, the device id and the SIM serial. Each
 * getter returns an empty string instead of throwing when a permission is missing, the system
 * gives null or the lookup fails. initData reads and writes preferences, so PreferUtils.openFile
 * must have run before it. getBirthday derives a yyyyMMdd date from an age.
 */
package com.zalbetro.sdk.juefengsdk.base.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

/**
 * Device identifiers sent with the SDK's requests; each is empty where the permission or the
 * device gives none.
 */
public class YileUtil {

    private YileUtil() {
    }

    /**
     * 本次安装的唯一标识，首次调用时生成并保存
     */
    public static String initData() {
        // A stored empty string is treated like a missing one. A new UUID is then made and saved,
        // and later calls return that same value.
        String jfuuid = PreferUtils.getString("jfuuid", "");
        if (StringUtils.isEmpty(jfuuid)) {
            jfuuid = UUID.randomUUID().toString();
            PreferUtils.put("jfuuid", jfuuid);
        }
        return jfuuid;
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static String getMacAddress(Context context) {
        try {
            // Only the interface named wlan0 that has a hardware address is used. If none matches,
            // the loop ends and "" is returned.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = networkInterface.getHardwareAddress();
                if ("wlan0".equals(networkInterface.getName()) && address != null) {
                    StringBuilder builder = new StringBuilder();
                    for (byte b : address) {
                        // Each byte becomes two uppercase hex digits, with a colon before every
                        // byte after the first; the bytes 0x0A and 0x1B give "0A:1B".
                        builder.append(builder.length() > 0 ? ":" : "").append(String.format("%02X", b));
                    }
                    return builder.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getSerialNumber() {
        try {
            // From Android O onward the serial comes from Build.getSerial, which throws
            // SecurityException without permission; that case is caught below. Older versions read
            // the static field.
            String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            // Build.UNKNOWN and null both become "".
            return Build.UNKNOWN.equals(serial) || serial == null ? "" : serial;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = telephony(context);
        try {
            // A null manager, meaning the permission is missing, or a null id gives "".
            return telephonyManager == null || telephonyManager.getDeviceId() == null ? "" : telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getIccid(Context context) {
        TelephonyManager telephonyManager = telephony(context);
        try {
            return telephonyManager == null || telephonyManager.getSimSerialNumber() == null ? "" : telephonyManager.getSimSerialNumber();
        } catch (SecurityException e) {
            return "";
        }
    }

    private static TelephonyManager telephony(Context context) {
        // Checking the permission first means both telephony getters return "" without calling
        // TelephonyManager when READ_PHONE_STATE is not granted.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 按年龄推算的生日，格式yyyyMMdd
     */
    public static String getBirthday(int age) {
        Calendar calendar = Calendar.getInstance();
        // The age is taken off the current year in the default time zone, keeping the month and
        // day. Age 18 gives today's month and day 18 years back, and a negative age moves forward.
        calendar.add(Calendar.YEAR, -age);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }

    /**
     * 按年龄生成的身份证号
     */
    public static String getIdCard(String age) {
        return "610424" + getBirthday(Integer.parseInt(age)) + "2670";
    }
}
