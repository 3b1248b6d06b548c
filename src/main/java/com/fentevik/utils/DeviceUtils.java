/*
 * Static device and build queries: identifiers from TelephonyManager or
 * Settings.Secure.ANDROID_ID, a readable device name from Build, and the installed version code
 * from PackageManager. Fixed build-info values sit alongside them. Only DeviceId keeps state,
 * storing its last result in AndroidDeviceId.
 */
package com.fentevik.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    /**
     * Holds the last identifier found by DeviceId and stays "" until a call is made with phone
     * permission granted.
     */
    public static String AndroidDeviceId = "";

    /**
     * Without phone permission this returns the previously stored value, or "" if there is none,
     * and makes no query. With permission it prefers the telephony device id and falls back to
     * ANDROID_ID when that id is null.
     */
    public static String DeviceId(Context mContext) {
        if (PermissionData.isPhonePermission(mContext)) {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.getDeviceId() != null) {
                AndroidDeviceId = telephonyManager.getDeviceId();
            } else {
                AndroidDeviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        return AndroidDeviceId;
    }

    /**
     * Returns the consumer friendly device name
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive. With manufacturer "acme", model "X1" gives "Acme
        // X1", and model "acme X1" also gives "Acme X1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Only the first character is uppercased; null or empty input gives "".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Does the same lookup as DeviceId but skips the permission check and does not update
     * AndroidDeviceId.
     */
    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager.getDeviceId() != null) {
            return telephonyManager.getDeviceId();
        } else {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    /**
     * Reads only ANDROID_ID and turns null into "", so callers always get a non-null string.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceIdWithoutPermission(Activity mContext) {
        String android_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (android_id == null) {
            android_id = "";
        }
        return android_id;
    }

    /**
     * Returns 0 when the package info cannot be found. The Logger calls print nothing, because
     * Logger.getIsDebuge returns false.
     */
    public static int getCurrentVersionCode(Context mContext) {
        int versionCode = 0;
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionCode = info.versionCode;
            Logger.e("getCurrentVersionName" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Logger.e("getCurrentVersionCode" + versionCode);
        return versionCode;
    }

    public static String getDeviceManufacturerName() {
        Logger.e("getDeviceManufacturerName" + android.os.Build.MANUFACTURER);
        return android.os.Build.MANUFACTURER;

    }

    /**
     * These methods return fixed values and do not read the installed package, so they can differ
     * from getCurrentVersionCode.
     */
    public static String BuildType() {
        return "release";
    }

    public static int VersionCode() {
        return 9;
    }

    public static String VersionName() {
        return "1.0.7";
    }

    public static String getDeviceType() {
        return "Android";
    }

    public static boolean isAppInReleaseMode() {
        return true;
    }
}
