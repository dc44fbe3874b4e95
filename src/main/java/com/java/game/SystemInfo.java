package com.java.game;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Device fields that getSystemInfo reports, each read from the device as it is now.
 */
public class SystemInfo {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su",
            "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"};

    public static String SystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int SystemSDK() {
        return Build.VERSION.SDK_INT;
    }

    public static String SystemFrom() {
        return Build.MANUFACTURER;
    }

    public static String SystemModel() {
        return Build.MODEL;
    }

    public static String SystemLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /** "wifi", "mobile" or another network kind, and "none" without a connected network. */
    public static String getNetWorkStates(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                return "other";
        }
    }

    /** Width by height in pixels, e.g. "1080x1920". */
    public static String getScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static int isRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return 1;
            }
        }
        return 0;
    }

    public static String SystemTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /** "" when there is no SIM or the platform refuses the subscriber id to this app. */
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The system's proxy as host:port, "" when none is set. */
    public static String NetConfig() {
        String host = System.getProperty("http.proxyHost");
        if (host == null || host.isEmpty()) {
            return "";
        }
        return host + ":" + System.getProperty("http.proxyPort", "80");
    }

    public static String AndroidID() {
        return Settings.Secure.getString(Global.App.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The same on every call on one device, as it is made from the build's properties only. */
    public static String UID() {
        String props = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(props.getBytes()).toString();
    }
}
