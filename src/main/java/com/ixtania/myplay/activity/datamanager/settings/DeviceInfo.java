package com.ixtania.myplay.activity.datamanager.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.xender_encryption.DeviceName;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * What the backend is told about the device: its hardware id, build and OS, as query parameters
 * appended to request urls, plus the url encoding helpers the requests use for user values.
 */
public class DeviceInfo {

    private static DeviceInfo instance;
    private final Context context;

    private DeviceInfo(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    /** The device's Android id; "unknown" where the platform gives none. */
    @SuppressLint("HardwareIds")
    public static String getHardwareId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "unknown" : id;
    }

    public String getHardwareId() {
        return getHardwareId(context);
    }

    public static String getDeviceId(Context context) {
        return getHardwareId(context);
    }

    public String getDeviceId() {
        return getHardwareId(context);
    }

    /** A new id each time the app starts; play and error events of one run carry the same. */
    public String getSessionId() {
        return SESSION_ID;
    }

    private static final String SESSION_ID = java.util.UUID.randomUUID().toString();

    public String getUserId() {
        return UserPreferences.getInstance(context).getUserId();
    }

    public String getDeviceModel() {
        return getBuildModel();
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getOsName() {
        return "Android";
    }

    /** Maker and model as people name the device, e.g. "Acme X1". */
    public String getDeviceName() {
        return DeviceName.getDeviceName();
    }

    public static String getBuildProduct() {
        return Build.PRODUCT;
    }

    public static String getBuildDevice() {
        return Build.DEVICE;
    }

    public static String getBuildModel() {
        return Build.MODEL;
    }

    public static String getBuildManufacturer() {
        return Build.MANUFACTURER;
    }

    /** Device parameters for a url that already has a query: each starts with "&". */
    public static String getDeviceParams(Context context) {
        return "&hardware_id=" + encode(getHardwareId(context))
                + "&manufacturer=" + encode(Build.MANUFACTURER)
                + "&model=" + encode(Build.MODEL)
                + "&os=android&os_version=" + encode(Build.VERSION.RELEASE);
    }

    /** The device parameters plus the app version, for the social endpoints. */
    public static String getCommonParams(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // no package info: the version stays empty
        }
        return getDeviceParams(context) + "&app_version=" + encode(version);
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    /** Drops the characters that would break a form or query value (line breaks, "&", "="). */
    public static String sanitizeValue(String value) {
        if (value == null) {
            return "";
        }
        return value.replaceAll("[\\r\\n&=]", " ").trim();
    }

    /** A person's name with each word capitalised ("aNNa maria" gives "Anna Maria"). */
    public static String formatName(String name) {
        if (TextUtils.isEmpty(name) || TextUtils.getTrimmedLength(name) == 0) {
            return name;
        }
        StringBuilder sb = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return sb.toString();
    }
}
