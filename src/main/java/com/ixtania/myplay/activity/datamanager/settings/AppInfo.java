package com.ixtania.myplay.activity.datamanager.settings;

import android.content.Context;

import com.ixtania.myplay.activity.util.AppOEMCofig;

import app.constants.AppConstants;

/**
 * Where the older generation's requests go. Every url is built on the one backend setting
 * ({@link AppConstants#getBackend()}, the ixtania.backend property), under /myplay/.
 */
public class AppInfo {

    private static AppInfo instance;
    private final Context context;

    private AppInfo(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AppInfo getInstance(Context context) {
        if (instance == null) {
            instance = new AppInfo(context);
        }
        return instance;
    }

    private static String backend() {
        return AppConstants.INSTANCE.getBackend();
    }

    /** Base of the catalog endpoints; ends with "/". */
    public String getBaseUrl() {
        return backend() + "/myplay/";
    }

    public String getServerUrl() {
        return getBaseUrl();
    }

    public String getCapiBaseUrl() {
        return getBaseUrl() + "capi/";
    }

    public String getIxtaniaUrl() {
        return getBaseUrl() + "ixtania/";
    }

    public String getUserUrl() {
        return getBaseUrl() + "user/";
    }

    public String getActivityUrl() {
        return getBaseUrl() + "activity/";
    }

    public String getCouponUrl() {
        return getBaseUrl() + "coupon/";
    }

    public String getDownloadUrl() {
        return getBaseUrl() + "download/";
    }

    /** Key the backend expects with each request, from the {@code ixtania.authKey} setting. */
    public String getAuthKey() {
        return System.getProperty("ixtania.authKey", "");
    }

    /** Affiliate the installs are counted for, from the {@code ixtania.affiliateId} setting. */
    public String getAffiliateId() {
        return System.getProperty("ixtania.affiliateId", "");
    }

    public DeviceInfo getDeviceInfo() {
        return DeviceInfo.getInstance(context);
    }

    /** The code of the app's build channel. */
    public String getAppCode() {
        return AppOEMCofig.getAppCode();
    }

    /** The installed version name; "" when the package can't be read. */
    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
